/*
 * Binds the map_start_eta layout, a FrameLayout root with one required TextView, to a typed field.
 * inflate creates the tree and passes it to bind, which returns a binding only if the text view is
 * found and otherwise throws naming its id.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class MapStartEtaBinding implements ViewBinding
{
	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final TextView tvTripEtaStart;

	private MapStartEtaBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTripEtaStart)
	{
		this.rootView = rootView;
		this.tvTripEtaStart = tvTripEtaStart;
	}

	@Override
	@NonNull
	public FrameLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static MapStartEtaBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	@NonNull
	public static MapStartEtaBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent)
	{
		// Parent supplies LayoutParams only; attaching is separate, so root remains the layout's
		// FrameLayout.
		View root = inflater.inflate(R.layout.map_start_eta, parent, false);
		if (attachToParent)
		{
			// Reached only when attachToParent is true, which requires a non-null parent.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static MapStartEtaBinding bind(@NonNull View rootView)
	{
		int id;
		missingId:
		{
			id = R.id.tv_trip_eta_start;
			TextView tvTripEtaStart = ViewBindings.findChildViewById(rootView, id);
			if (tvTripEtaStart == null)
			{
				break missingId;
			}

			return new MapStartEtaBinding((FrameLayout) rootView, tvTripEtaStart);
		}
		// With a single lookup, the only id that can reach this line is tv_trip_eta_start, turned
		// into its resource name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

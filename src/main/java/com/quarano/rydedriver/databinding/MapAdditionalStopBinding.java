/*
 * Binds the map_additional_stop layout, a FrameLayout root containing an image, a RelativeLayout
 * and a text view, to typed fields. inflate builds the tree and calls bind, which looks up all
 * three children by id in order and throws naming the first missing one. Otherwise it returns a
 * binding whose fields stay fixed.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class MapAdditionalStopBinding implements ViewBinding
{
	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final ImageView imvAdditionalStop;

	@NonNull
	public final RelativeLayout lyImvAdditionalStop;

	@NonNull
	public final TextView tvAdditionalStop;

	private MapAdditionalStopBinding(@NonNull FrameLayout rootView, @NonNull ImageView imvAdditionalStop, @NonNull RelativeLayout lyImvAdditionalStop, @NonNull TextView tvAdditionalStop)
	{
		this.rootView = rootView;
		this.imvAdditionalStop = imvAdditionalStop;
		this.lyImvAdditionalStop = lyImvAdditionalStop;
		this.tvAdditionalStop = tvAdditionalStop;
	}

	@Override
	@NonNull
	public FrameLayout getRoot()
	{
		return rootView;
	}

	@NonNull
	public static MapAdditionalStopBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, null, false);
	}

	@NonNull
	public static MapAdditionalStopBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent)
	{
		// The parent only supplies LayoutParams here; attaching happens separately, so root is
		// always the layout's own FrameLayout.
		View root = inflater.inflate(R.layout.map_additional_stop, parent, false);
		if (attachToParent)
		{
			// Requires a non-null parent whenever attachToParent is true.
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static MapAdditionalStopBinding bind(@NonNull View rootView)
	{
		int id;
		// Each lookup sets id first, so a break leaves id naming the first of the three views that
		// is missing.
		missingId:
		{
			id = R.id.imv_additional_stop;
			ImageView imvAdditionalStop = ViewBindings.findChildViewById(rootView, id);
			if (imvAdditionalStop == null)
			{
				break missingId;
			}

			id = R.id.ly_imv_additional_stop;
			RelativeLayout lyImvAdditionalStop = ViewBindings.findChildViewById(rootView, id);
			if (lyImvAdditionalStop == null)
			{
				break missingId;
			}

			id = R.id.tv_additional_stop;
			TextView tvAdditionalStop = ViewBindings.findChildViewById(rootView, id);
			if (tvAdditionalStop == null)
			{
				break missingId;
			}

			// The cast requires the layout's top element to be a FrameLayout.
			return new MapAdditionalStopBinding((FrameLayout) rootView, imvAdditionalStop, lyImvAdditionalStop, tvAdditionalStop);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

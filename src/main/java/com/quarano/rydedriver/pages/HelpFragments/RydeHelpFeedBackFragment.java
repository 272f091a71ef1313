/*
 * Shows a feedback screen whose single button opens an external feedback form.
 */
package com.quarano.rydedriver.pages.HelpFragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quarano.rydedriver.R;

import xyz.brimerix.commonLibs.common.fragment.BaseFragment;

public class RydeHelpFeedBackFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.help_feedback_layout, container, false);
        setTitleCenter("Feedback");
        initView(view);
        return view;
    }

    private void initView(View view) {
        view.findViewById(R.id.btn_feedback)
            .setOnClickListener(v -> {
                PackageManager manager = mActivity.getPackageManager();
                // The form is opened only when some installed app can handle this ACTION_VIEW
                // intent. Otherwise the tap does nothing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/forms/d/FEEDBACK_FORM_ID/edit"));
                if (intent.resolveActivity(manager) != null)
                    mActivity.startActivity(intent);
            });
    }

    /**
     * Takes no arguments, since the screen needs no input.
     */
    public static RydeHelpFeedBackFragment newInstance() {
        return new RydeHelpFeedBackFragment();
    }
}

/*
 * Inflates the suspended-account screen through view binding, sets its title from a string
 * resource, makes this fragment the click listener of the single support button, and reports the
 * screen name through RydeApplication.trackAppScreen. The binding exists only between onCreateView
 * and onDestroyView, so any code that reads it must run inside that window.
 */
package com.quarano.rydedriver.pages.AuthFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.databinding.AuthSuspendedLayoutBinding;

import xyz.brimerix.commonLibs.common.fragment.BaseFragment;

/**
 * Shown instead of signing in when the server answers that the account is suspended. The driver
 * can only reach support from here; back returns to the login choice.
 */
public class AuthSuspendedFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private AuthSuspendedLayoutBinding binding;

    public static AuthSuspendedFragment newInstance() {
        return new AuthSuspendedFragment();
    }

    @Override
    public void onClick(View v) {
        // Only the support button is wired to this listener; any other id does nothing.
        if (v.getId() == R.id.btn_contact_support) {
            // requireContext throws if the fragment is no longer attached, so this relies on the
            // click arriving while the screen is shown.
            openWebsite(requireContext(), "mailto:support@company.example");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AuthSuspendedLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvName.setText(R.string.pages_auth_suspended_title);
        binding.btnContactSupport.setOnClickListener(this);
        // Runs each time the view is rebuilt, so coming back from the back stack reports the
        // screen again.
        RydeApplication.trackAppScreen("AccountSuspended");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is destroyed while the fragment may stay on the back stack, so the binding is
        // dropped to release the old views.
        binding = null;
    }
}

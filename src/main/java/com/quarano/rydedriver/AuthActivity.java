package com.quarano.rydedriver;

import android.os.Bundle;

import com.quarano.rydedriver.pages.AuthFragments.AuthSelectionFragment;

import xyz.brimerix.commonLibs.common.activity.NavigationActivity;

/**
 * Hosts the sign-in and sign-up screens, starting from the choice of sign-in method.
 */
public class AuthActivity extends NavigationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            openFragmentAsRoot(new AuthSelectionFragment());
        }
    }

    /**
     * The sign-in screens make their own requests and take their own answers.
     */
    @Override
    public void onNetworkResponseSuccess(String requestUrl, Object response) {
    }

    @Override
    public void onNetworkResponseError(String requestUrl, String title, String message, Object error) {
    }

    /**
     * Location is asked for once signed in, on the main screen.
     */
    @Override
    public void openLocationPermission() {
    }
}

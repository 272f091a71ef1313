/*
 * Shows the last registration screen, greeting the user by first name with a confetti effect, and
 * opens the main activity from its next arrow. The registration model comes in through the
 * argument bundle under "authUserModel" and is read in onViewCreated. Only its first name is used.
 * The confetti runs two animations on the same image at once: a zoom_in view animation, and a
 * chain of alpha property animations that flashes the image in and fades it out.
 */
package com.quarano.rydedriver.pages.AuthFragments;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarano.rydedriver.MainActivity;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.model.AuthUserModel;

import xyz.brimerix.commonLibs.common.fragment.BaseFragment;

public class AuthRegisterCompleteFragment extends BaseFragment implements View.OnClickListener{
    private AuthUserModel authUserModel;
    private TextView tvName;
    private ImageView imvNext, imvConfetti;

    public static AuthRegisterCompleteFragment newInstance(AuthUserModel authUserModel){
        AuthRegisterCompleteFragment authRegisterCompleteFragment = new AuthRegisterCompleteFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("authUserModel", authUserModel);
        authRegisterCompleteFragment.setArguments(bundle);

        return authRegisterCompleteFragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imv_next) {
            RydeApplication.customLogEvents("complete_register");
            Bundle bundle = new Bundle();
            // The "register" extra set to true lets MainActivity tell that it was opened at the
            // end of sign-up.
            bundle.putBoolean("register", true);
            openActivity(MainActivity.class, bundle, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.auth_register_complete_layout, container, false);

        imvNext = v.findViewById(R.id.imv_next);
        imvConfetti = v.findViewById(R.id.imv_confetti);
        tvName = v.findViewById(R.id.tv_name);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null) {
            authUserModel = (AuthUserModel) bundle.getSerializable("authUserModel");
        }

        imvNext.setOnClickListener(this);
        // Needs an argument bundle whose model has a non-null firstName, or toUpperCase throws.
        // Case is converted with the default locale, so "ann" shows as "HI ANN".
        tvName.setText("HI " + authUserModel.firstName.toUpperCase());

        Animation animation = AnimationUtils.loadAnimation(navigationActivity, R.anim.zoom_in);
        // Keeps the last frame of the zoom after the animation ends, instead of snapping back to
        // the starting size.
        animation.setFillAfter(true);
        // The alpha reaches 1 in 10 ms, and its end starts a 990 ms fade to 0, about one second in
        // all. A ViewPropertyAnimator keeps its listener between animations, so the fade clears
        // it; otherwise each fade's end would start another fade.
        imvConfetti.animate().alpha(1f).setDuration(10).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                imvConfetti.animate().alpha(0f).setDuration(990).setListener(null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        imvConfetti.startAnimation(animation);

        RydeApplication.trackAppScreen("CompleteSignup");
    }
}

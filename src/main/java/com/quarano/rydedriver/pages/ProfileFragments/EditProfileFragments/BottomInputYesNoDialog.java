/*
 * Shows a question with Yes and No buttons pinned to the bottom. init stores the type and, only
 * when one is given, the stored answer in arguments, and onCreate restores them, treating a
 * missing key as no answer. onCreateView sets the texts, marks the stored answer selected and
 * sends both buttons to sendResult, which reports to the target fragment and then dismisses.
 * onStart and onViewCreated size, pin and animate the window the way the text dialog in this
 * package does, but they open no keyboard.
 */
package com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarano.rydedriver.R;
import com.quarano.rydedriver.databinding.FragmentDialogBottomInputYesnoBinding;

/**
 * Bottom-anchored Yes/No question. A tap sends the answer as the boolean "result" to the target
 * fragment's onActivityResult with RESULT_OK and the request code given to setTargetFragment.
 * Closing it without an answer sends nothing. A target fragment must be set.
 */
public class BottomInputYesNoDialog extends DialogFragment {

    /**
     * Type 1 asks whether the carpool vehicle is the driver's own.
     */
    private interface TYPE {
        /**
         * Any other type leaves the layout's own title text.
         */
        int PERSONAL_VEHICLE = 1;
    }

    private FragmentDialogBottomInputYesnoBinding binding;
    private int type;
    /**
     * A Boolean rather than a boolean, so null can stand for no stored answer.
     */
    private Boolean current;

    /**
     * Used by the framework on recreation; the state comes back from the arguments set by init.
     */
    public BottomInputYesNoDialog() {
    }

    /**
     * current marks the stored answer; null means none is stored yet.
     */
    public static BottomInputYesNoDialog init(int type, Boolean current) {
        BottomInputYesNoDialog frag = new BottomInputYesNoDialog();
        Bundle args = new Bundle();
        args.putInt("type", type);
        // A Bundle cannot hold a null boolean, so the key is left out, and onCreate tells the
        // cases apart with containsKey.
        if (current != null) {
            args.putBoolean("current", current);
        }
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
        if (getArguments().containsKey("current")) {
            current = getArguments().getBoolean("current");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A tap outside closes the dialog with no answer sent.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDialogBottomInputYesnoBinding.inflate(inflater, container, false);

        if (type == TYPE.PERSONAL_VEHICLE) {
            binding.tvTitle.setText("Is this vehicle your personal vehicle?");
        }
        binding.btnYes.setText("Yes");
        binding.btnNo.setText("No");
        // The stored answer is shown selected.
        if (current != null) {
            // For a stored false, Yes is unselected and No selected; with no stored answer neither
            // state is touched.
            binding.btnYes.setSelected(current);
            binding.btnNo.setSelected(!current);
        }

        binding.btnYes.setOnClickListener(v -> sendResult(true));
        binding.btnNo.setOnClickListener(v -> sendResult(false));

        return binding.getRoot();
    }

    /**
     * Both buttons share this path, so each showing sends exactly one answer before it closes.
     */
    private void sendResult(boolean answer) {
        Intent intent = new Intent();
        intent.putExtra("result", answer);
        // The answer goes as a boolean extra, so the target must read "result" as a boolean, not a
        // string.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full width and wrapped height; unlike the text dialog there is no soft input mode,
            // since nothing here is typed.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applied after the window exists so the dialog enters and leaves with the bottom
        // animation style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomInputDialogStyle_Animation;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed views are not held by the dialog.
        binding = null;
    }
}

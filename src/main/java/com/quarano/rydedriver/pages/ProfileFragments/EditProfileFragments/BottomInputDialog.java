/*
 * Shows a dialog with one text field pinned to the bottom. init packs the type and the starting
 * text into arguments, and onCreate reads them back. onCreateView picks the title, hint, keyboard
 * and button label by type, pre-fills the field and wires Save. onStart then sizes, pins and
 * styles the window, and onViewCreated sets the animation and focus. Because the data lives in the
 * arguments Bundle, a recreated dialog rebuilds the same screen without saved state of its own.
 */
package com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarano.rydedriver.R;
import com.quarano.rydedriver.databinding.FragmentDialogBottomInputBinding;

/**
 * Bottom-anchored single text field. Save sends the trimmed text as "result" to the target
 * fragment's onActivityResult with RESULT_OK and the request code given to setTargetFragment.
 * An empty field is not sent; the field shows an error instead. A target fragment must be set.
 */
public class BottomInputDialog extends DialogFragment {

    /**
     * Values of the type given to init. They pick the title, hint, keyboard and button label.
     */
    private interface TYPE {
        /**
         * A type outside these four matches no case in onCreateView, so the layout's own title,
         * hint, input type and button text stay.
         */
        int PLATE_NUMBER = 1;
        int INSURANCE_COMPANY = 2;
        int DECLINE_REASON = 3;
        int POSTAL_CODE = 4;
    }

    private FragmentDialogBottomInputBinding binding;
    /**
     * Read once in onCreate and used only by the switch in onCreateView.
     */
    private int type;
    /**
     * Starting text only; the typed text is read straight from the field on Save and never written
     * back here.
     */
    private String value;

    /**
     * The framework recreates the dialog through this no-argument constructor, which is why init
     * passes everything through arguments.
     */
    public BottomInputDialog() {
    }

    /**
     * The value pre-fills the field; null leaves it empty.
     */
    public static BottomInputDialog init(int type, String initialValue) {
        BottomInputDialog frag = new BottomInputDialog();
        Bundle args = new Bundle();
        args.putInt("type", type);
        // A null value is stored as null, so onCreate reads null back and onCreateView skips the
        // pre-fill.
        args.putString("value", initialValue);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the dialog was built by init; the arguments Bundle is what carries the type
        // across recreation.
        type = getArguments().getInt("type");
        value = getArguments().getString("value");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A tap outside closes the dialog without calling the target, the same as cancelling.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDialogBottomInputBinding.inflate(inflater, container, false);

        switch (type) {
            case TYPE.PLATE_NUMBER:
                binding.tvTitle.setText("Vehicle Plate Number");
                binding.etValue.setHint("Plate number");
                // Capital letters without suggestions, so the keyboard neither lowercases nor
                // autocorrects a plate.
                binding.etValue.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                        | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                binding.btnSave.setText("SAVE");
                break;
            case TYPE.INSURANCE_COMPANY:
                binding.tvTitle.setText("Insurance Company");
                binding.etValue.setHint("Name of insurance company");
                binding.etValue.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                binding.btnSave.setText("SAVE");
                break;
            case TYPE.DECLINE_REASON:
                binding.tvTitle.setText("Reason for Declining");
                binding.etValue.setHint("Let the rider know why");
                // Multi-line input lets a longer reason wrap instead of scrolling on one line.
                binding.etValue.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                        | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                binding.btnSave.setText("SUBMIT");
                break;
            case TYPE.POSTAL_CODE:
                binding.tvTitle.setText("Postal Code");
                binding.etValue.setHint("Enter postal code");
                // Number class opens a digit keyboard for the postal code search.
                binding.etValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                binding.btnSave.setText("SEARCH");
                break;
        }

        if (value != null) {
            binding.etValue.setText(value);
            // Puts the cursor after the pre-filled text; for "ABC123" the selection lands at index
            // 6, ready to append.
            binding.etValue.setSelection(binding.etValue.getText().length());
        }

        binding.btnSave.setOnClickListener(v -> {
            // Trimmed before the check, so "  " counts as empty and shows the error, while " ab "
            // is sent as "ab".
            String input = binding.etValue.getText().toString().trim();
            if (input.isEmpty()) {
                binding.etValue.setError("This field is required");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("result", input);
            // The target is called directly and synchronously, so it has the value before dismiss
            // runs.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            dismiss();
        });

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full width, pinned to the bottom, with the keyboard open on the field.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // The default window background is replaced by transparent, so only the inflated
            // layout draws its edges.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // STATE_VISIBLE opens the keyboard, and ADJUST_RESIZE shrinks the window so the field
            // stays above it.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set on the window attributes here, after the dialog window exists, so showing and
        // closing use the bottom animation style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomInputDialogStyle_Animation;
        // Focus on the field lets the keyboard opened in onStart type straight into it.
        binding.etValue.requestFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view so the dialog does not keep old views alive.
        binding = null;
    }
}

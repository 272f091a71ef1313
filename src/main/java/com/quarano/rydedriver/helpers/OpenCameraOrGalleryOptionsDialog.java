package com.quarano.rydedriver.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.quarano.rydedriver.databinding.FragmentDialogTwoOptionsBinding;

/**
 * Asks where a photo should come from: the camera (first option) or the gallery (second option).
 * The dialog stays open after a choice, so a caller that first has to ask for a permission can let
 * the user pick again; callers dismiss it once the camera or gallery has started.
 */
public class OpenCameraOrGalleryOptionsDialog extends Dialog {

    public interface OptionSelected {
        void onCameraSelected();

        void onGallerySelected();
    }

    private final FragmentDialogTwoOptionsBinding binding;

    public OpenCameraOrGalleryOptionsDialog(Activity activity) {
        super(activity);
        setCanceledOnTouchOutside(true);
        // The window feature has to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = FragmentDialogTwoOptionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnFirstOption.setText("Take Photo");
        binding.btnSecondOption.setText("Choose from Gallery");
        binding.btnCancel.setOnClickListener(view -> dismiss());
    }

    public void show(OptionSelected optionSelected) {
        binding.btnFirstOption.setOnClickListener(view -> optionSelected.onCameraSelected());
        binding.btnSecondOption.setOnClickListener(view -> optionSelected.onGallerySelected());
        show();
    }
}

package com.quarano.rydedriver.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.quarano.rydedriver.databinding.FragmentDialogCallMessageBinding;

/**
 * Asks whether to call or to text a contact. The chosen Action decides what happens next and
 * dismisses the dialog itself; Cancel or a tap outside only closes it.
 */
public class OpenCallOrMessageDialog extends Dialog {

    public interface Action {
        void onChoosingCall();

        void onChoosingMessaging();
    }

    private final FragmentDialogCallMessageBinding binding;

    public OpenCallOrMessageDialog(Activity activity) {
        super(activity);
        setCanceledOnTouchOutside(true);
        // The window feature has to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = FragmentDialogCallMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnCancel.setOnClickListener(view -> dismiss());
    }

    public void show(Action action) {
        binding.btnCall.setOnClickListener(view -> action.onChoosingCall());
        binding.btnMessage.setOnClickListener(view -> action.onChoosingMessaging());
        show();
    }
}

/*
 * Shows a confirmation dialog for refunding a deposit, priced from the stored app config and the
 * current user's transport type. The constructor sets up the window, measures the screen, sizes
 * the dialog to 90% of the screen width and then fills the views. initView derives the processing
 * fee and net refund and wires both buttons. Confirming only dismisses the dialog and posts a
 * DepositRefundEvent on the default EventBus, so the refund itself happens in whatever receives
 * that event.
 */
package com.quarano.rydedriver.helpers;

import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.events.DepositRefundEvent;
import com.quarano.rydedriver.model.AppConfig;

import org.greenrobot.eventbus.EventBus;

public class OpenDepositRefundDialog extends Dialog {
    private int width;
    private int height;

    /**
     * Both are read once, when the dialog is built, so a config change made while it is open does
     * not update the figures shown.
     */
    private final AppDatabase database = AppDatabase.getDatabase(RydeApplication.getContext());
    private final AppConfig config = database.config().get();

    public OpenDepositRefundDialog(FragmentActivity activity) {
        super(activity);
        setCanceledOnTouchOutside(true);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.fragment_dialog_deposit_refund);
        // The screen has to be measured before sizing, because setWidthForDialog multiplies the
        // stored width; if width were still 0, the dialog would get zero width.
        getScreenSize(activity);
        setWidthForDialog(0.9f);
        initView();
    }

    /**
     * Type 3 maps to walker and 2 to bike; 1 and any other value fall back to the car settings.
     */
    private Double getDepositValue(int transport_type) {
        switch (transport_type) {
            case 3:
                return config.getAppSettings().rydeSendConfig.walker.depositAmount;
            case 2:
                return config.getAppSettings().rydeSendConfig.bike.depositAmount;
            case 1:
            default:
                return config.getAppSettings().rydeSendConfig.car.depositAmount;
        }
    }

    /**
     * Uses the same type mapping as getDepositValue; initView treats the returned value as a
     * percentage of the deposit.
     */
    private Double getRefundFee(int transport_type) {
        switch (transport_type) {
            case 3:
                return config.getAppSettings().rydeSendConfig.walker.refundFeeAmount;
            case 2:
                return config.getAppSettings().rydeSendConfig.bike.refundFeeAmount;
            case 1:
            default:
                return config.getAppSettings().rydeSendConfig.car.refundFeeAmount;
        }
    }

    private void getScreenSize(FragmentActivity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
    }

    private void initView() {
        TextView tvAmount = (TextView) findViewById(R.id.txt_refund_amount);
        TextView tvProcessingFee = (TextView) findViewById(R.id.txt_processing_fee);
        TextView tvNetRefund = (TextView) findViewById(R.id.txt_net_refund);

        Double depositValue = getDepositValue(database.user().get().transport_type);
        Double refundFee = getRefundFee(database.user().get().transport_type);
        double depositAmount = (depositValue);
        // For example, a deposit of 50.00 with a fee value of 2 gives 2 / 100 × 50 = 1.00, so the
        // net refund shown is 49.00.
        double processingFee = ((refundFee / 100f) * depositAmount);

        //display values

        tvAmount.setText(String.format("%s %.2f", config.getAppSettings().currency, depositValue));
        tvProcessingFee.setText(String.format("%s - %.2f", config.getAppSettings().currency, processingFee));
        tvNetRefund.setText(String.format("%s %.2f", config.getAppSettings().currency, depositAmount - processingFee));

        Button btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(view -> dismiss());

        Button btnDone = (Button) findViewById(R.id.btn_refund);
        btnDone.setOnClickListener(view -> {
            // Dismissed before posting, so whatever receives the event acts after the dialog has
            // closed.
            dismiss();
            EventBus.getDefault().post(new DepositRefundEvent());
        });
    }

    public void setWidthForDialog(float ratio) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        // For example, a screen 1080 pixels wide with ratio 0.9 gives 972; the height wraps the
        // content.
        int dialogWindowWidth = (int) (width * ratio);
        int dialogWindowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        lp.width = dialogWindowWidth;
        lp.height = dialogWindowHeight;

        getWindow().setAttributes(lp);
    }
}

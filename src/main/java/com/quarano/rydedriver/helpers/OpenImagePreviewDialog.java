/*
 * Shows a title and an image loaded from a URL through CustomImageLoader. The dialog has no title
 * bar, a transparent background and 90% of the screen width, and either the OK button or a touch
 * outside closes it. The constructor runs window setup, screen measurement, sizing and view
 * binding in that order, because sizing needs the measured width.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quarano.rydedriver.R;

import xyz.brimerix.commonLibs.utils.ui.CustomImageLoader;

public class OpenImagePreviewDialog extends Dialog {
    private int width;
    private int height;

    public OpenImagePreviewDialog(FragmentActivity activity, String title, String url) {
        super(activity);
        setCanceledOnTouchOutside(true);
        // The window feature has to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.fragment_dialog_image_preview);
        getScreenSize(activity);
        setWidthForDialog(0.9f);
        initView(title, url);
    }

    private void getScreenSize(FragmentActivity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
    }

    private void initView(String title, String url) {
        TextView tvTitle = (TextView) findViewById(R.id.txt_title);
        ImageView imageView = (ImageView) findViewById(R.id.iv_image);

        tvTitle.setText(title);
        CustomImageLoader.loadImage(url, imageView);

        Button btnOk = (Button) findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(view -> dismiss());
    }

    /**
     * Copies the current window attributes so that only width and height change. The width is the
     * measured screen width times ratio, for example 720 × 0.9 = 648, and the height wraps the
     * content.
     */
    public void setWidthForDialog(float ratio) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        int dialogWindowWidth = (int) (width * ratio);
        int dialogWindowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        lp.width = dialogWindowWidth;
        lp.height = dialogWindowHeight;

        getWindow().setAttributes(lp);
    }
}

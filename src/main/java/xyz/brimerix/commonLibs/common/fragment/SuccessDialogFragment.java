/*
 * A plain Dialog, not a fragment, that shows a title, a message and one OK button on a transparent
 * window with no title bar. The constructor builds and looks up the views, and show(title,
 * content, listener) fills them in and displays the dialog.
 */
package xyz.brimerix.commonLibs.common.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quarano.rydedriver.R;

public class SuccessDialogFragment extends Dialog {

    private Button btnOk;
    private TextView txtTitle;
    private TextView txtContent;

    public SuccessDialogFragment(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        // This is requested before setContentView, because Android accepts window features only
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_success);
        initView();
    }

    private void initView() {
        txtTitle = findViewById(R.id.txt_title);
        txtContent = findViewById(R.id.txt_content);
        btnOk = findViewById(R.id.btn_ok);
    }

    public void show(String title, String content, final View.OnClickListener listener) {
        txtTitle.setText(title);
        txtContent.setText(content);

        // Each call replaces the previous OK handler. The caller's listener runs first, and the
        // dialog then closes even when the listener is null.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null)
                    listener.onClick(view);
                dismiss();
            }
        });
        show();
    }
}

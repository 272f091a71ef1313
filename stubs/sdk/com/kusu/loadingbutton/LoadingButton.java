/*
 * Stand-in for LoadingButton (not served here): while loading, the button is disabled and shows
 * "…" instead of its label; hideLoading restores both.
 */
package com.kusu.loadingbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class LoadingButton extends AppCompatButton {

    private static final String LOADING_TEXT = "\u2026";

    private boolean loading;
    private CharSequence savedText;
    private boolean savedEnabled;

    public LoadingButton(Context context) {
        super(context);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showLoading() {
        if (loading) {
            return;
        }
        loading = true;
        savedText = getText();
        savedEnabled = isEnabled();
        setEnabled(false);
        setText(LOADING_TEXT);
    }

    public void hideLoading() {
        if (!loading) {
            return;
        }
        loading = false;
        setText(savedText);
        setEnabled(savedEnabled);
    }
}

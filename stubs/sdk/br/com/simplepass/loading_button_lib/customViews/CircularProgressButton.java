/*
 * Stand-in for CircularProgressButton of loading-button-android 1.x (not served here): instead of
 * morphing into a spinner, the button shows progress by being disabled with a "…" label, and
 * revertAnimation brings back its label and enabled state.
 */
package br.com.simplepass.loading_button_lib.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CircularProgressButton extends AppCompatButton {

    private static final String PROGRESS_TEXT = "\u2026";

    private boolean morphed;
    private CharSequence savedText;
    private boolean savedEnabled;

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows progress; a second call while it shows progress does nothing. */
    public void startAnimation() {
        if (morphed) {
            return;
        }
        savedText = getText();
        savedEnabled = isEnabled();
        morphed = true;
        setEnabled(false);
        setText(PROGRESS_TEXT);
    }

    /** Stops the progress; with no spinner to stop, the button keeps its progress look until revertAnimation. */
    public void stopAnimation() {
    }

    /** Back to the label and enabled state it had before startAnimation. */
    public void revertAnimation() {
        if (!morphed) {
            return;
        }
        morphed = false;
        setText(savedText);
        setEnabled(savedEnabled);
    }
}

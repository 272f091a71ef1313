/*
 * Writes the given int mode straight into the layout params' display cutout mode field.
 */
package unnamed;

import android.view.WindowManager;

public abstract class LayoutParamsCutoutMode {
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }
}

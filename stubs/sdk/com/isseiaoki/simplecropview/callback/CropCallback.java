/*
 * Stand-in for SimpleCropView (not served here): receives the cropped bitmap, or the failure.
 */
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}

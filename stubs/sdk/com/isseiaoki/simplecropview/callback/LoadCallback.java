/*
 * Stand-in for SimpleCropView (not served here): told whether an image was loaded into the
 * CropImageView.
 */
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError(Throwable e);
}

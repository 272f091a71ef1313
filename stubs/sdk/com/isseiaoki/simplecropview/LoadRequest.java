/*
 * Stand-in for SimpleCropView (not served here): a pending load of an image into a CropImageView.
 */
package com.isseiaoki.simplecropview;

import android.net.Uri;

import com.isseiaoki.simplecropview.callback.LoadCallback;

public class LoadRequest {

    private final CropImageView view;
    private final Uri uri;

    LoadRequest(CropImageView view, Uri uri) {
        this.view = view;
        this.uri = uri;
    }

    public void execute(LoadCallback callback) {
        view.loadNow(uri, callback);
    }
}

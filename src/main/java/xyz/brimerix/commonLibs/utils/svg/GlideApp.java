package xyz.brimerix.commonLibs.utils.svg;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The entry point Glide's annotation processor generates for an app with an AppGlideModule
 * (here SvgModule), written by hand because the processor cannot run before the Kotlin compiler
 * that needs it. Only with(Context) is used.
 */
public final class GlideApp {

    private GlideApp() {
    }

    @NonNull
    public static RequestManager with(@NonNull Context context) {
        return Glide.with(context);
    }
}

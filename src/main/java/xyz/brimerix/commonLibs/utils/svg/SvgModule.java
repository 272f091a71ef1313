package xyz.brimerix.commonLibs.utils.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

/**
 * Teaches Glide to load SVG: InputStream -> SVG (SvgDecoder) -> PictureDrawable
 * (SvgDrawableTranscoder), used through Glide.with(..).as(PictureDrawable.class).
 *
 * Glide's annotation processor is not run in this build, so the module is also a
 * com.bumptech.glide.module.GlideModule and is found through the manifest entry
 * &lt;meta-data android:name="xyz.brimerix.commonLibs.utils.svg.SvgModule" android:value="GlideModule"/&gt;.
 */
@GlideModule
public class SvgModule extends AppGlideModule implements com.bumptech.glide.module.GlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgDecoder());
    }
}

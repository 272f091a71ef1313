/*
 * Static image helpers. One decodes a local file into a Bitmap, scaled down to fit a memory budget
 * and turned upright from its EXIF orientation; the rest start Glide loads of URLs or bitmaps into
 * an ImageView. Loads given no Activity or Fragment use the application context, so they are not
 * tied to a screen's lifecycle. GIF and SVG loads skip the disk cache, while the others cache
 * everything.
 */
package xyz.brimerix.commonLibs.utils.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.PictureDrawable;
import android.media.ExifInterface;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quarano.rydedriver.RydeApplication;

import java.io.IOException;

import xyz.brimerix.commonLibs.utils.svg.SvgSoftwareLayerSetter;

public class CustomImageLoader {

    /**
     * Reads only the image bounds first, estimates the full decode in whole megabytes at 4 bytes
     * per pixel, and doubles the sample size until the estimate fits in a quarter of the app's
     * memory class. E.g. 4000 × 3000 is 45 MB; with a 128 MB class the limit is 32, so sample 2
     * gives 45 / 4 = 11 and the image decodes at 2000 × 1500. An image under 1 MB estimates to 0
     * and decodes at full size.
     */
    public static Bitmap getBitmapFromPath(Context context,final String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int bytesPerPixel = 4;
        long bitmapMemory = (long) (options.outWidth * options.outHeight * bytesPerPixel)/(1024*1024);
        long maxMemoryToUse = getMaxMemoryMB(context)/4;
        long sample = 1;
        while (true) {
            // Doubling keeps the sample a power of two. Decoding shrinks memory by the sample
            // squared, and this check divides by the same amount.
            if (bitmapMemory / (sample * sample) > maxMemoryToUse) {
                sample *= 2;
            } else break;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = (int) sample;
        Bitmap picture = BitmapFactory.decodeFile(filePath, options);
        try {
            ExifInterface ei = new ExifInterface(filePath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            // ExifInterface codes 3, 6 and 8 are the 180, 90 and 270 degree rotations; any other
            // orientation is returned as decoded.
            if (orientation == 3) return rotateImage(picture, 180);
            if (orientation == 6) return rotateImage(picture, 90);
            if (orientation == 8) return rotateImage(picture, 270);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return picture;
    }
    /**
     * Returns the per-app heap limit in megabytes, as reported by ActivityManager.
     */
    private static int getMaxMemoryMB(Context context){
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getMemoryClass();
    }


    public static void loadGif(String url, ImageView imageView) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(RydeApplication.getContext()).asGif()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void loadImage(Activity activity, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity)
                .load(url)
                .apply(options)
                .into(imageView);
    }
    public static void loadImage(Fragment fragment, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(fragment)
                .load(url)
                .apply(options)
                .into(imageView);
    }
    public static void loadImage(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }


    public static void loadImage(String url, ImageView imageView) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(RydeApplication.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Shows a spinning progress ring in the given color until the image arrives, then fits the
     * image inside the view. The ring is started before the request, so it animates while the load
     * is waiting.
     */
    public static void loadImageWithPlaceholder(String url, ImageView imageView, Context context, int colorResId) {
        RequestOptions options = new RequestOptions();
        options = options.diskCacheStrategy(DiskCacheStrategy.ALL);
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.setColorSchemeColors(ContextCompat.getColor(context, colorResId));
        circularProgressDrawable.start();
        Glide.with(RydeApplication.getContext())
                .load(url)
                .apply(options)
                .placeholder(circularProgressDrawable)
                .fitCenter()
                .into(imageView);
    }

    /**
     * Loads an in-memory bitmap resized to 150 × 150 pixels.
     */
    public static void loadImageWithPlaceholderBitmap(Bitmap image, ImageView imageView, Context context) {
        RequestOptions options = new RequestOptions();
        options = options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(RydeApplication.getContext())
                .load(image)
                .apply(options)
                .override(150,150)
                .into(imageView);
    }

    /**
     * Recycles the source, so callers must use only the returned bitmap.
     */
    private static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
        source.recycle();
        return bitmap;
    }

    /**
     * Requests a PictureDrawable, the type that SvgDecoder and SvgDrawableTranscoder produce from
     * a stream, and attaches SvgSoftwareLayerSetter to set the view's layer type.
     */
    public static void loadSvg(String url, ImageView imageView) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(RydeApplication.getContext()).as(PictureDrawable.class)
                .load(url)
                .listener(new SvgSoftwareLayerSetter())
                .apply(options)
                .into(imageView);
    }

}

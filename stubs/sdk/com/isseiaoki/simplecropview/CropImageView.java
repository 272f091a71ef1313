/*
 * Stand-in for SimpleCropView (not served here): an image view that really loads an image (from a
 * file or content Uri), rotates it and crops it. The crop frame is fixed: the largest centred
 * rectangle of the mode's aspect ratio (FREE keeps the whole image), drawn over the image. Results
 * are delivered on the main thread after the call returns.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends AppCompatImageView {

    /** The crop frame's aspect ratio (width : height); FREE crops nothing away. */
    public enum CropMode {
        FREE(0, 0), SQUARE(1, 1), RATIO_3_4(3, 4);

        final int ratioX;
        final int ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    /** Clockwise rotation. */
    public enum RotateDegrees {
        ROTATE_90D(90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CropMode cropMode = CropMode.FREE;
    private Bitmap bitmap;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    public LoadRequest load(Uri sourceUri) {
        return new LoadRequest(this, sourceUri);
    }

    public CropRequest crop(Uri sourceUri) {
        return new CropRequest(this, sourceUri);
    }

    /** Rotates the shown image; a later crop works on the rotated image. */
    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.degrees);
        showBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    void loadNow(Uri uri, LoadCallback callback) {
        try {
            showBitmap(decode(uri));
            mainHandler.post(callback::onSuccess);
        } catch (Exception e) {
            mainHandler.post(() -> callback.onError(e));
        }
    }

    /** Crops the shown image; when none is shown yet, the image at sourceUri. */
    void cropNow(Uri sourceUri, CropCallback callback) {
        try {
            Bitmap source = bitmap != null ? bitmap : decode(sourceUri);
            RectF frame = frame(source.getWidth(), source.getHeight());
            int width = Math.max(1, Math.min(source.getWidth(), Math.round(frame.width())));
            int height = Math.max(1, Math.min(source.getHeight(), Math.round(frame.height())));
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                    (source.getHeight() - height) / 2, width, height);
            mainHandler.post(() -> callback.onSuccess(cropped));
        } catch (Exception e) {
            mainHandler.post(() -> callback.onError(e));
        }
    }

    private void showBitmap(Bitmap newBitmap) {
        bitmap = newBitmap;
        setImageBitmap(newBitmap);
    }

    private Bitmap decode(Uri uri) throws IOException {
        if (uri == null) {
            throw new IllegalStateException("Source Uri must not be null.");
        }
        try (InputStream in = "file".equals(uri.getScheme())
                ? new FileInputStream(uri.getPath())
                : getContext().getContentResolver().openInputStream(uri)) {
            Bitmap decoded = in == null ? null : BitmapFactory.decodeStream(in);
            if (decoded == null) {
                throw new IOException("Cannot decode an image from " + uri);
            }
            return decoded;
        }
    }

    /** The largest centred rectangle of the crop mode's ratio inside width x height. */
    private RectF frame(float width, float height) {
        if (cropMode == CropMode.FREE) {
            return new RectF(0, 0, width, height);
        }
        float ratio = (float) cropMode.ratioX / cropMode.ratioY;
        float frameWidth = Math.min(width, height * ratio);
        float frameHeight = frameWidth / ratio;
        float left = (width - frameWidth) / 2;
        float top = (height - frameHeight) / 2;
        return new RectF(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF shown = frame(bitmap.getWidth(), bitmap.getHeight());
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(shown, framePaint);
    }
}

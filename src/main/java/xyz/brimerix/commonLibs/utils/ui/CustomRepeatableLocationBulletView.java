/*
 * Draws a vertical dotted line. onDraw draws a line at x = 12 from y = 12 to the bottom of the
 * view, and the paint's PathDashPathEffect replaces that stroke with a radius-3 circle repeated
 * every 25 pixels. Every constructor builds the paint in the separator color, and setActive
 * rebuilds it in the text color or back in the separator color.
 */
package xyz.brimerix.commonLibs.utils.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.quarano.rydedriver.R;

public class CustomRepeatableLocationBulletView extends View {
    private Paint mPaint;

    public CustomRepeatableLocationBulletView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(int color) {
        mPaint = new Paint();
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);

        Path path = new Path();
        path.addCircle(0, 0, 3, Path.Direction.CW);

        // Advance 25 with phase 0 puts the first dot at the line's start point, y = 12, and each
        // following dot 25 pixels further down.
        mPaint.setPathEffect(new PathDashPathEffect(path, 25, 0, PathDashPathEffect.Style.ROTATE));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private void init(){
        init(getResources().getColor(R.color.separator));
    }

    public CustomRepeatableLocationBulletView(Context context) {
        super(context);
        init();
    }

    @TargetApi(21)
    public CustomRepeatableLocationBulletView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public CustomRepeatableLocationBulletView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(12, 12, 12, getHeight(), mPaint);
    }

    /**
     * Creates a new Paint instead of recoloring the old one. onDraw reads mPaint, so the new color
     * shows on the view's next draw.
     */
    public void setActive(boolean state){

        Resources resources = getResources();
        int color = state ? resources.getColor(R.color.colorText) : resources.getColor(R.color.separator);

        init(color);
    }
}

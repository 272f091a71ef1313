/*
 * Stand-in for DotIndicator of the sliding intro screen library (not served here): draws one dot
 * per item in a row, the selected one larger and darker.
 */
package com.matthewtamlin.sliding_intro_screen_library.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DotIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotDiameter;
    private final float selectedDotDiameter;
    private final float spacing;
    private int numberOfItems = 1;
    private int selectedItem;

    public DotIndicator(Context context) {
        this(context, null);
    }

    public DotIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs reach View only: no indicator attributes are read, so dot sizes, spacing and the
     * two colours are fixed here, whereas the library takes them from XML attributes.
     */
    public DotIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        dotDiameter = 6 * density;
        selectedDotDiameter = 9 * density;
        spacing = 6 * density;
    }

    public void setNumberOfItems(int numberOfItems) {
        if (numberOfItems < 0) {
            throw new IllegalArgumentException("numberOfItems must be at least 0");
        }
        this.numberOfItems = numberOfItems;
        if (selectedItem >= numberOfItems) {
            selectedItem = Math.max(0, numberOfItems - 1);
        }
        requestLayout();
        invalidate();
    }

    /** Fails for an index that is not one of the items. */
    public void setSelectedItem(int index, boolean animate) {
        if (index < 0 || index >= numberOfItems) {
            throw new IndexOutOfBoundsException("index " + index + " is not in [0, " + numberOfItems + ")");
        }
        // The animate flag is ignored and the new dot simply appears on the next draw, whereas the
        // library can animate the change between dots.
        selectedItem = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight()
                + Math.max(0, numberOfItems - 1) * (selectedDotDiameter + spacing) + selectedDotDiameter);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + selectedDotDiameter);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowWidth = numberOfItems * selectedDotDiameter + Math.max(0, numberOfItems - 1) * spacing;
        float x = (getWidth() - rowWidth) / 2 + selectedDotDiameter / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < numberOfItems; i++) {
            boolean selected = i == selectedItem;
            paint.setColor(selected ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(x, y, (selected ? selectedDotDiameter : dotDiameter) / 2, paint);
            x += selectedDotDiameter + spacing;
        }
    }
}

/*
 * Stand-in for MPAndroidChart (not served here): the view drawn over a chart at the selected value.
 */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {

    /** Where the marker is drawn relative to the selected point, in pixels. */
    MPPointF getOffset();

    /** Called with the newly selected value before the marker is drawn. */
    void refreshContent(Entry e, Highlight highlight);

    void draw(Canvas canvas, float posX, float posY);
}

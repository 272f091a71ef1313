package xyz.brimerix.commonLibs.utils.ui;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.quarano.rydedriver.R;

import java.util.Locale;

/**
 * The chart tooltip: shows the selected bar's value with two decimals (e.g. "42.50") in the
 * layout's tvContent, centred above the bar.
 */
public class CustomMarkerView extends MarkerView {

    private final TextView tvContent;

    public CustomMarkerView(Context context, @LayoutRes int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(String.format(Locale.getDefault(), "%.2f", e.getY()));
        // The base class lays the marker out again for the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}

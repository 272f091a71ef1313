/*
 * Starts a PrecomputedText.Params.Builder from the given TextPaint, passed unchanged to its
 * constructor.
 */
package unnamed;

import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class PrecomputedTextParamsFactory {
    public static PrecomputedText.Params.Builder create(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }
}

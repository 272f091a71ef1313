package xyz.brimerix.commonLibs.utils.input;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts a keystroke only if the resulting number lies within min and max, with both bounds
 * inclusive.
 */
public class InputFilterMinMax implements InputFilter {

    private final  int min;
    private final int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }


    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        try {
            // The candidate value is the existing text with the new text put in place of the replaced
            // range; a deletion is checked against the existing text. Non-numeric or
            // int-overflowing input throws here and is rejected.
            String candidate = start == end ? spanned.toString()
                    : spanned.subSequence(0, dstart).toString()
                    + charSequence.subSequence(start, end).toString()
                    + spanned.subSequence(dend, spanned.length()).toString();
            int input = Integer.parseInt(candidate);
            if (isInRange(min, max, input)) {
                // Null keeps the edit unchanged; the empty string below blocks it.
                return null;
            }
        } catch (NumberFormatException ignored) { }
        return "";
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    private boolean isInRange(int min, int max, int input) {
        // Bounds may be given in either order. When min equals max, only that value passes.
        return max > min ? input >= min && input <= max : input >= max && input <= min;
    }
}

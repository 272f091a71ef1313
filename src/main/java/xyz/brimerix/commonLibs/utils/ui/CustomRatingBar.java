package xyz.brimerix.commonLibs.utils.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The five-star display of a review row: CustomRatingBarSmall's stars, set with setProgress.
 */
public class CustomRatingBar extends CustomRatingBarSmall {

    public CustomRatingBar(Context context) {
        super(context);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * rating is the number of filled stars, 0 to 5.
     */
    public void setProgress(int rating) {
        setPosition(rating);
    }
}

/*
 * Shows a five-star rating row whose score is drawn by toggling solid star overlays, and can
 * report taps to a RatingCallback. onInitView looks up five containers in mView, each holding a
 * fill and an outline image, and registers this object as their click listener. Taps go through
 * onClick, which respects canEdit, updates the fills and position, then notifies the callback;
 * setPosition sets the score from code without notifying anyone. position is the shared state read
 * by getSelectedPosition, and onInitView must have found the star views before onClick,
 * setPosition or setRatingType touch them.
 */
package xyz.brimerix.commonLibs.utils.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quarano.rydedriver.R;

/**
 * Widget for displaying large 5 star rating bar
 */
public class CustomRatingBarLarge extends CustomBaseView implements View.OnClickListener {

    public FrameLayout starContainer1, starContainer2, starContainer3, starContainer4, starContainer5;
    public ImageView starFill1, starFill2, starFill3, starFill4, starFill5;
    public ImageView starOut1, starOut2, starOut3, starOut4, starOut5;
    /**
     * Receiver of tap results. It may be null, in which case taps still update the stars but
     * nobody is told.
     */
    public RatingCallback callback;

    /**
     * Current score, from 0 (no fills) to 5 when set by taps; setPosition can store any int.
     */
    private int position = 0;
    /**
     * When false, taps are ignored entirely, though setPosition still changes the stars. The
     * attribute constructor sets it from XML.
     */
    private boolean canEdit = true;

    private final int PINK_FULL_STAR = R.drawable.ic_star_pink_solid;
    private final int PINK_HOLLOW_STAR = R.drawable.ic_star_pink;

    private final int ORANGE_FULL_STAR = R.drawable.ic_star_pink_solid_rating;
    private final int ORANGE_HOLLOW_STAR = R.drawable.ic_star_pink_rating;

    private final int COMPLETED_FULL_STAR = R.drawable.ic_star_pink_solid;
    private final int COMPLETED_HOLLOW_STAR = R.drawable.ic_star_pink;


    /**
     * With this constructor canEdit stays true, and the callback argument is registered as the
     * listener; setRatingCallback can replace it.
     */
    public CustomRatingBarLarge(Context context, RatingCallback callback) {
        super(context);
        this.callback = callback;

    }

    @Override
    public int getLayoutContentId() {
        return R.layout.fragment_rating_bar_large;
    }

    @Override
    public void onInitView() {

        //Container
        starContainer1 = (FrameLayout) mView.findViewById(R.id.startContainer1);
        starContainer2 = (FrameLayout) mView.findViewById(R.id.startContainer2);
        starContainer3 = (FrameLayout) mView.findViewById(R.id.startContainer3);
        starContainer4 = (FrameLayout) mView.findViewById(R.id.startContainer4);
        starContainer5 = (FrameLayout) mView.findViewById(R.id.startContainer5);

        // SolidStar
        starFill1 = (ImageView) starContainer1.findViewById(R.id.startFill1);
        starFill2 = (ImageView) starContainer2.findViewById(R.id.startFill2);
        starFill3 = (ImageView) starContainer3.findViewById(R.id.startFill3);
        starFill4 = (ImageView) starContainer4.findViewById(R.id.startFill4);
        starFill5 = (ImageView) starContainer5.findViewById(R.id.startFill5);

        //HollowStar
        starOut1 = (ImageView) starContainer1.findViewById(R.id.startOut1);
        starOut2 = (ImageView) starContainer2.findViewById(R.id.startOut2);
        starOut3 = (ImageView) starContainer3.findViewById(R.id.startOut3);
        starOut4 = (ImageView) starContainer4.findViewById(R.id.startOut4);
        starOut5 = (ImageView) starContainer5.findViewById(R.id.startOut5);

        //Click listeners
        starContainer1.setOnClickListener(this);
        starContainer2.setOnClickListener(this);
        starContainer3.setOnClickListener(this);
        starContainer4.setOnClickListener(this);
        starContainer5.setOnClickListener(this);
    }

    /**
     * Each setRatingN shows the first N fill images and hides the rest with GONE, which also frees
     * their layout space. The outline images are not touched by these methods.
     */
    private void setRating0() {
        starFill1.setVisibility(View.GONE);
        starFill2.setVisibility(View.GONE);
        starFill3.setVisibility(View.GONE);
        starFill4.setVisibility(View.GONE);
        starFill5.setVisibility(View.GONE);
    }

    private void setRating1() {
        starFill1.setVisibility(View.VISIBLE);
        starFill2.setVisibility(View.GONE);
        starFill3.setVisibility(View.GONE);
        starFill4.setVisibility(View.GONE);
        starFill5.setVisibility(View.GONE);
    }

    private void setRating2() {
        starFill1.setVisibility(View.VISIBLE);
        starFill2.setVisibility(View.VISIBLE);
        starFill3.setVisibility(View.GONE);
        starFill4.setVisibility(View.GONE);
        starFill5.setVisibility(View.GONE);
    }

    private void setRating3() {
        starFill1.setVisibility(View.VISIBLE);
        starFill2.setVisibility(View.VISIBLE);
        starFill3.setVisibility(View.VISIBLE);
        starFill4.setVisibility(View.GONE);
        starFill5.setVisibility(View.GONE);
    }

    private void setRating4() {
        starFill1.setVisibility(View.VISIBLE);
        starFill2.setVisibility(View.VISIBLE);
        starFill3.setVisibility(View.VISIBLE);
        starFill4.setVisibility(View.VISIBLE);
        starFill5.setVisibility(View.GONE);
    }

    private void setRating5() {
        starFill1.setVisibility(View.VISIBLE);
        starFill2.setVisibility(View.VISIBLE);
        starFill3.setVisibility(View.VISIBLE);
        starFill4.setVisibility(View.VISIBLE);
        starFill5.setVisibility(View.VISIBLE);
    }

    public int getSelectedPosition() {
        return position;
    }

    /**
     * Example: with position 2, tapping startContainer4 calls setRating4, stores 4 and passes 4 to
     * the callback. A view id outside the five containers keeps the old position, yet the callback
     * still fires with it.
     */
    @Override
    public void onClick(View view) {
        if (!canEdit) return;
        switch (view.getId()) {
            case R.id.startContainer1:
                setRating1();
                position = 1;
                break;

            case R.id.startContainer2:
                setRating2();
                position = 2;
                break;

            case R.id.startContainer3:
                setRating3();
                position = 3;
                break;

            case R.id.startContainer4:
                setRating4();
                position = 4;
                break;

            case R.id.startContainer5:
                setRating5();
                position = 5;
                break;
        }
        if (callback != null) {
            callback.onRatingSelected(position);
        }
    }

    /**
     * Stores the value first, then redraws only for 0 through 5. For example, setPosition(7)
     * leaves the stars as they were while getSelectedPosition returns 7. No callback is invoked
     * here.
     */
    public void setPosition(int position) {
        this.position = position;
        switch (position) {
            case 0:
                setRating0();
                break;

            case 1:
                setRating1();
                break;

            case 2:
                setRating2();
                break;

            case 3:
                setRating3();
                break;

            case 4:
                setRating4();
                break;

            case 5:
                setRating5();
                break;
        }
    }

    /**
     * Replaces any earlier callback; passing null stops notifications.
     */
    public void setRatingCallback(RatingCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives the score after each tap that canEdit lets through.
     */
    public interface RatingCallback {

        void onRatingSelected(int position);
    }

    /**
     * Replaces the fill and outline drawables of all five stars with the ORANGE_ pair. Visibility
     * and position are left as they are.
     */
    public void setRatingType() {
        starFill1.setImageResource(ORANGE_FULL_STAR);
        starOut1.setImageResource(ORANGE_HOLLOW_STAR);

        starFill2.setImageResource(ORANGE_FULL_STAR);
        starOut2.setImageResource(ORANGE_HOLLOW_STAR);

        starFill3.setImageResource(ORANGE_FULL_STAR);
        starOut3.setImageResource(ORANGE_HOLLOW_STAR);

        starFill4.setImageResource(ORANGE_FULL_STAR);
        starOut4.setImageResource(ORANGE_HOLLOW_STAR);

        starFill5.setImageResource(ORANGE_FULL_STAR);
        starOut5.setImageResource(ORANGE_HOLLOW_STAR);

    }

    /**
     * Layout-inflation constructor. It reads index 0 of the CustomRatingBarMedium styleable as
     * canEdit, defaulting to true when the attribute is absent. The TypedArray is recycled in
     * finally, so it is released even if reading throws. No callback is set here; use
     * setRatingCallback.
     */
    public CustomRatingBarLarge(Context context, AttributeSet attrs){
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CustomRatingBarMedium,
                0, 0);

        try {
           canEdit  = a.getBoolean(0, true);
        } finally {
            a.recycle();
        }
    }

}

/*
 * Shows a five-star rating as two sets of image views, filled stars and outline stars, where a
 * rating of N makes the first N filled stars visible and hides the rest. The layout comes from
 * getLayoutContentId, and onInitView looks up the ten star views from mView, which the
 * CustomBaseView parent provides. Every other method uses those fields without null checks, so
 * onInitView has to run first. setPosition sets the count from code, onClick sets it from a tapped
 * filled star, and setRatingType chooses the drawable pair every star uses.
 */
package xyz.brimerix.commonLibs.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quarano.rydedriver.R;

public class CustomRatingBarSmall extends CustomBaseView implements View.OnClickListener {

    /**
     * Drawable ids per JobType: each type has a full image for the startFill views and a hollow
     * image for the startOut views.
     */
    private final int PINK_FULL_STAR = R.drawable.ic_star_dark_solid;
    private final int PINK_HOLLOW_STAR = R.drawable.ic_star_dark;

    /**
     * The pink, orange and completed pairs all reference the same two drawables, so the chosen
     * type does not change which images appear.
     */
    private final int ORANGE_FULL_STAR = R.drawable.ic_star_dark_solid;
    private final int ORANGE_HOLLOW_STAR = R.drawable.ic_star_dark;

    private final int COMPLETED_FULL_STAR = R.drawable.ic_star_dark_solid;
    private final int COMPLETED_HOLLOW_STAR= R.drawable.ic_star_dark;

    /**
     * startFillN are the solid stars whose visibility encodes the rating, and startOutN are the
     * outline stars, which only ever get an image set here. All ten are null until onInitView
     * assigns them.
     */
    private ImageView  startFill1, startFill2, startFill3, startFill4, startFill5,startOut1, startOut2, startOut3, startOut4,startOut5;



    public CustomRatingBarSmall(Context context) {
        super(context);
    }

    public CustomRatingBarSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutContentId() {
        // The base view inflates this layout. It must contain the ten ids looked up in onInitView,
        // because findViewById returns null for a missing id and later calls on that field would
        // throw NullPointerException.
        return R.layout.fragment_rating_bar_small;
    }

    @Override
    public void onClick(View view) {

        // A tap on filled star N leaves stars 1..N visible and hides the rest, so tapping the
        // third star gives a rating of three. Only the startFill ids are handled, and any other
        // view falls to the default and changes nothing.
        switch (view.getId()) {
            case R.id.startFill1:
                startFill1.setVisibility(View.VISIBLE);
                startFill2.setVisibility(View.GONE);
                startFill3.setVisibility(View.GONE);
                startFill4.setVisibility(View.GONE);
                startFill5.setVisibility(View.GONE);
                break;
            case R.id.startFill2:
                startFill1.setVisibility(View.VISIBLE);
                startFill2.setVisibility(View.VISIBLE);
                startFill3.setVisibility(View.GONE);
                startFill4.setVisibility(View.GONE);
                startFill5.setVisibility(View.GONE);
                break;
            case R.id.startFill3:
                startFill1.setVisibility(View.VISIBLE);
                startFill2.setVisibility(View.VISIBLE);
                startFill3.setVisibility(View.VISIBLE);
                startFill4.setVisibility(View.GONE);
                startFill5.setVisibility(View.GONE);
                break;
            case R.id.startFill4:
                startFill1.setVisibility(View.VISIBLE);
                startFill2.setVisibility(View.VISIBLE);
                startFill3.setVisibility(View.VISIBLE);
                startFill4.setVisibility(View.VISIBLE);
                startFill5.setVisibility(View.GONE);
                break;
            case R.id.startFill5:
                startFill1.setVisibility(View.VISIBLE);
                startFill2.setVisibility(View.VISIBLE);
                startFill3.setVisibility(View.VISIBLE);
                startFill4.setVisibility(View.VISIBLE);
                startFill5.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onInitView() {
        // Must run before setPosition, setRatingType or onClick, because they dereference these
        // fields without null checks.
        startFill1=mView.findViewById(R.id.startFill1);
        startFill2=mView.findViewById(R.id.startFill2);
        startFill3=mView.findViewById(R.id.startFill3);
        startFill4=mView.findViewById(R.id.startFill4);
        startFill5=mView.findViewById(R.id.startFill5);
         startOut1=mView.findViewById(R.id.startOut1);
        startOut2=mView.findViewById(R.id.startOut2 );
        startOut3=mView.findViewById(R.id.startOut3 );
        startOut4=mView.findViewById(R.id.startOut4 );
        startOut5=mView.findViewById(R.id.startOut5 );

    }
    /**
     * Shows the first pos filled stars and hides the others. For example, setPosition(2) leaves
     * startFill1 and startFill2 visible and startFill3 to startFill5 gone.
     */
    public void setPosition(int pos){
        switch (pos) {
            // Zero hides every filled star, leaving only the outline stars.
            case 0:
                startFill1.setVisibility(View.GONE);
                startFill2.setVisibility(View.GONE);
                startFill3.setVisibility(View.GONE);
                startFill4.setVisibility(View.GONE);
                startFill5.setVisibility(View.GONE);
                break;
            case 1:
                startFill1.setVisibility(View.VISIBLE);
                startFill2.setVisibility(View.GONE);
                startFill3.setVisibility(View.GONE);
                startFill4.setVisibility(View.GONE);
                startFill5.setVisibility(View.GONE);
                break;
            case 2:
                startFill1.setVisibility(View.VISIBLE);
                startFill2.setVisibility(View.VISIBLE);
                startFill3.setVisibility(View.GONE);
                startFill4.setVisibility(View.GONE);
                startFill5.setVisibility(View.GONE);
                break;
            case 3:
                startFill1.setVisibility(View.VISIBLE);
                startFill2.setVisibility(View.VISIBLE);
                startFill3.setVisibility(View.VISIBLE);
                startFill4.setVisibility(View.GONE);
                startFill5.setVisibility(View.GONE);
                break;
            case 4:
                startFill1.setVisibility(View.VISIBLE);
                startFill2.setVisibility(View.VISIBLE);
                startFill3.setVisibility(View.VISIBLE);
                startFill4.setVisibility(View.VISIBLE);
                startFill5.setVisibility(View.GONE);
                break;
            case 5:
                startFill1.setVisibility(View.VISIBLE);
                startFill2.setVisibility(View.VISIBLE);
                startFill3.setVisibility(View.VISIBLE);
                startFill4.setVisibility(View.VISIBLE);
                startFill5.setVisibility(View.VISIBLE);
                break;
            // Any value outside 0..5 is treated as a full rating, so setPosition(-1) and
            // setPosition(9) both show all five stars.
            default:
                startFill1.setVisibility(View.VISIBLE);
                startFill2.setVisibility(View.VISIBLE);
                startFill3.setVisibility(View.VISIBLE);
                startFill4.setVisibility(View.VISIBLE);
                startFill5.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Selects the drawable pair used by setRatingType; no other method reads it.
     */
    public enum JobType{
        NORMAL , ADVANCE ,COMPLETED
    }
    /**
     * Applies the type's full and hollow drawables to all five star pairs without touching
     * visibility, so the current rating count is kept. A null jobType throws NullPointerException
     * at the switch. Each case sets all ten views, so it does not matter whether this is called
     * before or after setPosition.
     */
    public void setRatingType(CustomRatingBarSmall.JobType jobType) {
        switch (jobType) {
            case NORMAL:

                startFill1.setImageResource(PINK_FULL_STAR);
                startOut1.setImageResource(PINK_HOLLOW_STAR);
                
                startFill2.setImageResource(PINK_FULL_STAR);
                startOut2.setImageResource(PINK_HOLLOW_STAR);
                
                startFill3.setImageResource(PINK_FULL_STAR);
                startOut3.setImageResource(PINK_HOLLOW_STAR);
                
                startFill4.setImageResource(PINK_FULL_STAR);
                startOut4.setImageResource(PINK_HOLLOW_STAR);
                
                startFill5.setImageResource(PINK_FULL_STAR);
                startOut5.setImageResource(PINK_HOLLOW_STAR);
                break;
            case ADVANCE:

                startFill1.setImageResource(ORANGE_FULL_STAR);
                startOut1.setImageResource(ORANGE_HOLLOW_STAR);
                
                startFill2.setImageResource(ORANGE_FULL_STAR);
                startOut2.setImageResource(ORANGE_HOLLOW_STAR);
                
                startFill3.setImageResource(ORANGE_FULL_STAR);
                startOut3.setImageResource(ORANGE_HOLLOW_STAR);
                
                startFill4.setImageResource(ORANGE_FULL_STAR);
                startOut4.setImageResource(ORANGE_HOLLOW_STAR);
                
                startFill5.setImageResource(ORANGE_FULL_STAR);
                startOut5.setImageResource(ORANGE_HOLLOW_STAR);
                break;
            case COMPLETED:
                startFill1.setImageResource(COMPLETED_FULL_STAR);
                startOut1.setImageResource(COMPLETED_HOLLOW_STAR);
                
                startFill2.setImageResource(COMPLETED_FULL_STAR);
                startOut2.setImageResource(COMPLETED_HOLLOW_STAR);
                
                startFill3.setImageResource(COMPLETED_FULL_STAR);
                startOut3.setImageResource(COMPLETED_HOLLOW_STAR);
                
                startFill4.setImageResource(COMPLETED_FULL_STAR);
                startOut4.setImageResource(COMPLETED_HOLLOW_STAR);
                
                startFill5.setImageResource(COMPLETED_FULL_STAR);
                startOut5.setImageResource(COMPLETED_HOLLOW_STAR);
                break;
        }
    }

}

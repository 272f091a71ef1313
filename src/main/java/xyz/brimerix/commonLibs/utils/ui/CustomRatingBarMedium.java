/*
 * Shows a five-star rating row whose score is drawn by toggling solid star overlays. onInitView
 * looks up five containers in mView, each holding a fill and an outline image, and makes this
 * object their click listener. Taps pass through onClick, which honours canEdit and updates both
 * the visible fills and position; setPosition does the same from code. No listener is notified, so
 * callers read the result with getSelectedPosition. onInitView must have found the star views
 * before other methods touch them.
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
 * Widget for displaying medium 5 star rating bar
 */
public class CustomRatingBarMedium extends CustomBaseView implements View.OnClickListener {

    public FrameLayout starContainer1, starContainer2, starContainer3, starContainer4, starContainer5;
    public ImageView starFill1, starFill2, starFill3, starFill4, starFill5;
    public ImageView starOut1, starOut2, starOut3, starOut4, starOut5;

    /**
     * Score from 0 to 5 when set by taps; setPosition accepts any int.
     */
    private int position = 0;
    /**
     * False makes taps no-ops. The XML constructor sets it from the styleable attribute; otherwise
     * it stays true.
     */
    private boolean canEdit = true;

    private final int PINK_FULL_STAR = R.drawable.ic_star_pink_solid;
    private final int PINK_HOLLOW_STAR = R.drawable.ic_star_pink;

    private final int ORANGE_FULL_STAR =  R.drawable.ic_star_pink_solid;
    private final int ORANGE_HOLLOW_STAR = R.drawable.ic_star_pink;

    private final int COMPLETED_FULL_STAR = R.drawable.ic_star_pink_solid;
    private final int COMPLETED_HOLLOW_STAR = R.drawable.ic_star_pink;

    private final int BLUE_FULL_STAR = R.drawable.ic_tripdetail_star;
    private final int BLUE_HOLLOW_STAR = R.drawable.ic_tripdetail_star_hollow;

    /**
     * Code constructor: no attributes are read, so canEdit stays true.
     */
    public CustomRatingBarMedium(Context context) {
        super(context);
    }

    @Override
    public int getLayoutContentId() {
        return R.layout.fragment_rating_bar_medium;
    }

    @Override
    public void onInitView() {

       //Container
        starContainer1 = (FrameLayout)mView.findViewById(R.id.startContainer1);
        starContainer2 = (FrameLayout)mView.findViewById(R.id.startContainer2);
        starContainer3 = (FrameLayout)mView.findViewById(R.id.startContainer3);
        starContainer4 = (FrameLayout)mView.findViewById(R.id.startContainer4);
        starContainer5 = (FrameLayout)mView.findViewById(R.id.startContainer5);

        // SolidStar
        starFill1 = (ImageView)starContainer1.findViewById(R.id.startFill1);
        starFill2 = (ImageView)starContainer2.findViewById(R.id.startFill2);
        starFill3 = (ImageView)starContainer3.findViewById(R.id.startFill3);
        starFill4 = (ImageView)starContainer4.findViewById(R.id.startFill4);
        starFill5 = (ImageView)starContainer5.findViewById(R.id.startFill5);

        //HollowStar
        starOut1  = (ImageView)starContainer1.findViewById(R.id.startOut1);
        starOut2  = (ImageView)starContainer2.findViewById(R.id.startOut2);
        starOut3  = (ImageView)starContainer3.findViewById(R.id.startOut3);
        starOut4  = (ImageView)starContainer4.findViewById(R.id.startOut4);
        starOut5  = (ImageView)starContainer5.findViewById(R.id.startOut5);

        //Click listeners
        starContainer1.setOnClickListener(this);
        starContainer2.setOnClickListener(this);
        starContainer3.setOnClickListener(this);
        starContainer4.setOnClickListener(this);
        starContainer5.setOnClickListener(this);
    }


    /**
     * Each setRatingN shows the first N fill images and hides the rest with GONE. The outline
     * images are left untouched.
     */
    private void  setRating0(){
        starFill1.setVisibility(View.GONE);
        starFill2.setVisibility(View.GONE);
        starFill3.setVisibility(View.GONE);
        starFill4.setVisibility(View.GONE);
        starFill5.setVisibility(View.GONE);
    }
    private void  setRating1(){
        starFill1.setVisibility(View.VISIBLE);
        starFill2.setVisibility(View.GONE);
        starFill3.setVisibility(View.GONE);
        starFill4.setVisibility(View.GONE);
        starFill5.setVisibility(View.GONE);
    }

    private void  setRating2(){
        starFill1.setVisibility(View.VISIBLE);
        starFill2.setVisibility(View.VISIBLE);
        starFill3.setVisibility(View.GONE);
        starFill4.setVisibility(View.GONE);
        starFill5.setVisibility(View.GONE);
    }
    private void  setRating3(){
        starFill1.setVisibility(View.VISIBLE);
        starFill2.setVisibility(View.VISIBLE);
        starFill3.setVisibility(View.VISIBLE);
        starFill4.setVisibility(View.GONE);
        starFill5.setVisibility(View.GONE);
    }
    private void  setRating4(){
        starFill1.setVisibility(View.VISIBLE);
        starFill2.setVisibility(View.VISIBLE);
        starFill3.setVisibility(View.VISIBLE);
        starFill4.setVisibility(View.VISIBLE);
        starFill5.setVisibility(View.GONE);
    }
    private void  setRating5(){
        starFill1.setVisibility(View.VISIBLE);
        starFill2.setVisibility(View.VISIBLE);
        starFill3.setVisibility(View.VISIBLE);
        starFill4.setVisibility(View.VISIBLE);
        starFill5.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the last value stored by a tap or by setPosition, or 0 before either.
     */
    public int getSelectedPosition(){return position;}

    /**
     * Example: tapping startContainer3 shows fills 1 to 3, hides 4 and 5, and stores 3. If canEdit
     * is false the tap is dropped before any change, and an unmatched id changes nothing.
     */
    @Override
    public void onClick(View view) {
        if(!canEdit) return;

        switch (view.getId()){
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
    }

    /**
     * Stores the value first, then redraws only for 0 through 5. For example, setPosition(-1)
     * keeps the current fills while getSelectedPosition returns -1.
     */
    public void setPosition(int position) {
        this.position = position;
        switch(position){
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
     * Swaps every fill and outline image to the BLUE_ drawable pair, leaving visibility and
     * position unchanged. It touches the star fields, so onInitView must already have run.
     */
    public void setRatingType(){
        starFill1.setImageResource(BLUE_FULL_STAR);
        starOut1.setImageResource(BLUE_HOLLOW_STAR);

        starFill2.setImageResource(BLUE_FULL_STAR);
        starOut2.setImageResource(BLUE_HOLLOW_STAR);

        starFill3.setImageResource(BLUE_FULL_STAR);
        starOut3.setImageResource(BLUE_HOLLOW_STAR);

        starFill4.setImageResource(BLUE_FULL_STAR);
        starOut4.setImageResource(BLUE_HOLLOW_STAR);

        starFill5.setImageResource(BLUE_FULL_STAR);
        starOut5.setImageResource(BLUE_HOLLOW_STAR);

    }

    /**
     * Layout-inflation constructor. It reads index 0 of the CustomRatingBarMedium styleable as
     * canEdit, defaulting to true when the attribute is absent. The TypedArray is recycled in
     * finally, so it is released even if reading throws.
     */
    public CustomRatingBarMedium(Context context, AttributeSet attrs){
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

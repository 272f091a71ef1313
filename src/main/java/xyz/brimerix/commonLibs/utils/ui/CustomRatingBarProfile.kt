/*
 * Shows a five-star rating by showing or hiding a filled star image stacked with an outline star
 * in each of five containers. onInitView finds the five containers in mView, then finds each fill
 * and outline image inside its own container. setPosition chooses how many fills, counted from the
 * first star, are visible. setRatingType can swap every fill to the gold drawable. All setters act
 * through nullable fields, so they do nothing until those lookups have run and found their views.
 */
package xyz.brimerix.commonLibs.utils.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.quarano.rydedriver.R
import com.quarano.rydedriver.R.id as ViewIds

class CustomRatingBarProfile @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : CustomBaseView(context, attrs) {

    /**
     * These containers narrow the fill and outline lookups, so each star id is searched only under
     * its own container.
     */
    private var starContainer1: FrameLayout? = null
    private var starContainer2: FrameLayout? = null
    private var starContainer3: FrameLayout? = null
    private var starContainer4: FrameLayout? = null
    private var starContainer5: FrameLayout? = null

    var starFill1: ImageView? = null
    var starFill2: ImageView? = null
    var starFill3: ImageView? = null
    var starFill4: ImageView? = null
    var starFill5: ImageView? = null

    private var starOut1: ImageView? = null
    var starOut2: ImageView? = null
    private var starOut3: ImageView? = null
    var starOut4: ImageView? = null
    var starOut5: ImageView? = null

    /**
     * Stores the last value passed to setPosition, including values outside 0..5 that change no
     * star.
     */
    private var position = 0
    override fun onInitView() {

        // The safe calls leave a field null when mView is null or an id is missing, and every
        // later access is null-safe as well.
        starContainer1 = mView?.findViewById(ViewIds.startContainer1)
        starContainer2 = mView?.findViewById(ViewIds.startContainer2)
        starContainer3 = mView?.findViewById(ViewIds.startContainer3)
        starContainer4 = mView?.findViewById(ViewIds.startContainer4)
        starContainer5 = mView?.findViewById(ViewIds.startContainer5)

        starFill1 = starContainer1?.findViewById(ViewIds.startFill1)
        starFill2 = starContainer2?.findViewById(ViewIds.startFill2)
        starFill3 = starContainer3?.findViewById(ViewIds.startFill3)
        starFill4 = starContainer4?.findViewById(ViewIds.startFill4)
        starFill5 = starContainer5?.findViewById(ViewIds.startFill5)

        starOut1 = starContainer1?.findViewById(ViewIds.startOut1)
        starOut2 = starContainer2?.findViewById(ViewIds.startOut2)
        starOut3 = starContainer3?.findViewById(ViewIds.startOut3)
        starOut4 = starContainer4?.findViewById(ViewIds.startOut4)
        starOut5 = starContainer5?.findViewById(ViewIds.startOut5)

    }

    /**
     * Maps a count from 0 to 5 onto the fills. For example, 3 shows fills 1 to 3 and hides 4 and
     * 5. Any other value matches no branch, so the earlier visibility stays even though position
     * is updated.
     */
    fun setPosition(position: Int) {
        this.position = position

        when (position) {
            0 -> setRating0()
            1 -> setRating1()
            2 -> setRating2()
            3 -> setRating3()
            4 -> setRating4()
            5 -> setRating5()
        }

    }

    /**
     * Only RYDE_PLUS changes anything, and other codes such as NON_RYDE_PLUS leave the images as
     * they are. Only the image source changes, not visibility, so this can be called before or
     * after setPosition.
     */
    fun setRatingType(type : Int) {
        when (type) {
            RYDE_PLUS -> {
                starFill1?.setImageResource(
                    GOLD_FULL_STAR
                )
                starFill2?.setImageResource(
                    GOLD_FULL_STAR
                )
                starFill3?.setImageResource(
                    GOLD_FULL_STAR
                )
                starFill4?.setImageResource(
                    GOLD_FULL_STAR
                )
                starFill5?.setImageResource(
                    GOLD_FULL_STAR
                )
            }
        }
    }

    /**
     * Each setRatingN writes all five fills, so the result never depends on the previous rating.
     * Hidden fills use GONE rather than INVISIBLE.
     */
    private fun setRating0() {
        starFill1?.visibility = View.GONE
        starFill2?.visibility = View.GONE
        starFill3?.visibility = View.GONE
        starFill4?.visibility = View.GONE
        starFill5?.visibility = View.GONE
    }

    private fun setRating1() {
        starFill1?.visibility = View.VISIBLE
        starFill2?.visibility = View.GONE
        starFill3?.visibility = View.GONE
        starFill4?.visibility = View.GONE
        starFill5?.visibility = View.GONE
    }

    private fun setRating2() {
        starFill1?.visibility = View.VISIBLE
        starFill2?.visibility = View.VISIBLE
        starFill3?.visibility = View.GONE
        starFill4?.visibility = View.GONE
        starFill5?.visibility = View.GONE
    }

    private fun setRating3() {
        starFill1?.visibility = View.VISIBLE
        starFill2?.visibility = View.VISIBLE
        starFill3?.visibility = View.VISIBLE
        starFill4?.visibility = View.GONE
        starFill5?.visibility = View.GONE
    }

    private fun setRating4() {
        starFill1?.visibility = View.VISIBLE
        starFill2?.visibility = View.VISIBLE
        starFill3?.visibility = View.VISIBLE
        starFill4?.visibility = View.VISIBLE
        starFill5?.visibility = View.GONE
    }

    private fun setRating5() {
        starFill1?.visibility = View.VISIBLE
        starFill2?.visibility = View.VISIBLE
        starFill3?.visibility = View.VISIBLE
        starFill4?.visibility = View.VISIBLE
        starFill5?.visibility = View.VISIBLE
    }

    /**
     * The layout returned here must contain the startContainer, startFill and startOut ids that
     * onInitView looks up.
     */
    override fun getLayoutContentId(): Int {
        return R.layout.fragment_rating_bar_profile
    }

    /**
     * RYDE_PLUS and NON_RYDE_PLUS are the type codes compared in setRatingType, and the star
     * constants are drawable resource ids.
     */
    companion object {
        const val NON_RYDE_PLUS = 2
        const val RYDE_PLUS = 1
        const val GOLD_FULL_STAR: Int =
            R.drawable.ic_star_rating_gold_solid
        const val PINK_FULL_STAR: Int =
            R.drawable.ic_star_rating_pink_solid
    }
}

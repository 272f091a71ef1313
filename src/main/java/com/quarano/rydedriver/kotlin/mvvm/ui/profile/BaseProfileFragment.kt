/*
 * Base fragment for a profile screen that shows one user's details and a paged list of their
 * reviews. onCreateView reads the serialized user from the arguments and binds every view.
 * onViewCreated then wires the injected adapter into the list, fills in the user's details, starts
 * observing reviews and requests the first page, so the views must be bound before it runs.
 * Subclasses supply the layout, how reviews are fetched, whether the last page was reached and how
 * review results are observed. A scroll listener asks for more pages until isLast reports the end.
 */
package com.quarano.rydedriver.kotlin.mvvm.ui.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikhaellopez.circularimageview.CircularImageView
import com.quarano.rydedriver.R
import com.quarano.rydedriver.model.User
import com.quarano.rydedriver.model.UserReview
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import xyz.brimerix.commonLibs.utils.ui.UIUtils

@AndroidEntryPoint(BaseMVVMFragment::class)
abstract class BaseProfileFragment : Hilt_BaseProfileFragment() {

    @Inject
    lateinit var reviewsAdapter: UserReviewAdapter
    /**
     * Filled from the "user" argument in onCreateView and stays null when that argument is absent.
     */
    var targetUser: User? = null
    var recyclerView: RecyclerView? = null
    var tbTitle: TextView? = null
    var imgHeader: ImageView? = null
    var profilePicture: CircularImageView? = null
    var nestedScrollView: NestedScrollView? = null
    var tvName: TextView? = null
    var tvRating: TextView? = null
    var tvReviewTitle: TextView? = null

    private var gender: ImageView? = null
    private var imvBack: ImageView? = null
    private var totalReview: TextView? = null
    private var tvCancellation: TextView? = null

    abstract override fun getLayout(): Int
    abstract fun getReviews(id: String?)
    abstract fun isLast(): Boolean
    abstract fun observeReviewListLiveData()
    abstract fun setUserType()

    /**
     * The listener sits on the outer NestedScrollView because the list's own nested scrolling is
     * turned off in onViewCreated.
     */
    private fun onRecyclerPull() {
        // Loads the next page of reviews once the user scrolls down to the bottom
        nestedScrollView?.setOnScrollChangeListener { v: NestedScrollView, _, scrollY, _, oldScrollY ->
            val lastChild = v.getChildAt(v.childCount - 1)
            // The last child is the scroll content, so an empty scroll view cannot trigger paging.
            if (lastChild != null) {
                // At the bottom, scrollY equals the content height minus the viewport height. For
                // example, with 2000 px of content and an 800 px viewport, a scrollY of 1200 or
                // more triggers paging, but only while scrolling downward.
                if (scrollY >= (lastChild.measuredHeight - v.measuredHeight) && scrollY > oldScrollY) {
                    // Each downward move at the bottom asks for another page until the subclass
                    // reports the last page.
                    if (!isLast()) {
                        showLoading()
                        getReviews(targetUser?.id)
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setUserDetails() {
        targetUser?.let { user ->
            UIUtils.setGenderIcon(user, gender)
            tvName?.text = user.first_name
            // The "%s" format turns the rating into text, whatever its type.
            tvRating?.text = String.format("%s", user.totalRating)
            totalReview?.text = "${user.totalReview} reviews"
            tvCancellation?.text = user.cancellationRate
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentView = super.onCreateView(inflater, container, savedInstanceState)

        arguments?.let {
            // A missing "user" key leaves targetUser null, so the details stay blank and reviews
            // are requested with a null id.
            targetUser = it.getSerializable("user") as User?
        }

        mActivity?.hideToolbar()
        nestedScrollView = fragmentView?.findViewById(R.id.nested_scroll_view)
        tvName = fragmentView?.findViewById(R.id.name)
        imvBack = fragmentView?.findViewById(R.id.imv_back)
        tbTitle = fragmentView?.findViewById(R.id.toolbar_title)
        imvBack?.setImageResource(R.drawable.ic_action_close)
        imvBack?.setOnClickListener {
            requireActivity().onBackPressed()
        }
        imgHeader = fragmentView?.findViewById(R.id.img_header)
        profilePicture = fragmentView?.findViewById(R.id.profile_picture)
        gender = fragmentView?.findViewById(R.id.gender)
        tvRating = fragmentView?.findViewById(R.id.tv_rating)
        totalReview = fragmentView?.findViewById(R.id.tv_total_review)
        tvCancellation = fragmentView?.findViewById(R.id.tv_cancellation)
        tvReviewTitle = fragmentView?.findViewById(R.id.tv_review_title)
        recyclerView = fragmentView?.findViewById(R.id.recycler_view)

        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disables the list's own nested scrolling so the outer scroll view handles scrolling,
        // which the paging listener relies on.
        recyclerView?.isNestedScrollingEnabled = false
        recyclerView?.layoutManager = LinearLayoutManager(mActivity)
        // Runs before the adapter is attached, so subclass setup is applied first.
        setUserType()
        recyclerView?.adapter = reviewsAdapter
        onRecyclerPull()
        setUserDetails()
        // The observer is registered before the first page is requested.
        observeReviewListLiveData()
        showLoading()
        getReviews(targetUser?.id)
    }

    /**
     * Subclass observers call this to hand each loaded list to the adapter.
     */
    fun setUserReviews(reviews: List<UserReview>) {
        reviewsAdapter.setReviews(reviews)
    }

}

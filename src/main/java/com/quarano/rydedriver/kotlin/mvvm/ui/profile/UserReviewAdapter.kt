/*
 * Shows a list of user reviews, one row per review. Each row shows the reviewer's first name, a
 * month/year date, optional review text, either a star rating or a cancellation label, and a
 * profile photo or a default avatar. setReviews replaces the whole backing list and redraws.
 * onCreateViewHolder inflates a row and caches its views in ReviewViewHolder, and onBindViewHolder
 * fills them from the review at that position. Rows are recycled, so each optional view's
 * visibility is set on both branches and no row keeps state from the review it last showed.
 */
package com.quarano.rydedriver.kotlin.mvvm.ui.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mikhaellopez.circularimageview.CircularImageView
import com.quarano.rydedriver.R
import com.quarano.rydedriver.model.UserReview

import javax.inject.Inject

import xyz.brimerix.commonLibs.utils.Utils
import xyz.brimerix.commonLibs.utils.ui.CustomImageLoader
import xyz.brimerix.commonLibs.utils.ui.CustomRatingBarProfile

/**
 * Adapter for a list of {@link com.quarano.rydedriver.model.UserReview}.
 */
class UserReviewAdapter @Inject constructor() : RecyclerView.Adapter<UserReviewAdapter.ReviewViewHolder>() {

    /**
     * The adapter owns this list. Callers' items are copied in, so later changes to the caller's
     * list only appear after another setReviews call.
     */
    private val reviews = ArrayList<UserReview>()

    override fun getItemCount() = reviews.size

    /**
     * Replaces the list rather than appending, so an empty list clears every row.
     * notifyDataSetChanged redraws everything because no per-row change is tracked.
     */
    fun setReviews(list: List<UserReview>) {
        reviews.clear()
        reviews.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {

        val review = reviews[position]

        holder.txtName.text = review.firstName
        // dateTime is multiplied by 1000 to pass milliseconds (e.g. 1700000000 becomes
        // 1700000000000), and the date is shown only as month and year.
        holder.txtDate.text = Utils.getDateFromMilisecond(review.dateTime * 1000, "MM/yyyy")

        // With no text the view is GONE rather than INVISIBLE, so it takes up no space in the row.
        if (!Utils.isNullOrEmptyString(review.text)) {
            holder.txtDesc.text = review.text
            holder.txtDesc.visibility = View.VISIBLE
        } else {
            holder.txtDesc.visibility = View.GONE
        }


        // A positive rating shows the bar. Zero or less counts as unrated, and the row instead
        // shows a label chosen by the job status.
        if (review.rating > 0) {
            holder.ratingBar.visibility = View.VISIBLE
            holder.ratingBar.setPosition(review.rating)
            holder.txtCancelled.visibility = View.GONE
        } else {
            holder.ratingBar.visibility = View.GONE
            holder.txtCancelled.visibility = View.VISIBLE

            // Status 17 or 14 gives "Driver Cancelled" and 16 gives "Rider Cancelled". Any other
            // status hides the label as well, leaving the row with neither a rating nor a label.
            when (review.jobStatus) {
                17, 14 -> {
                    holder.txtCancelled.text = "Driver Cancelled"
                }

                16 -> {
                    holder.txtCancelled.text = "Rider Cancelled"
                }

                else -> {
                    holder.txtCancelled.visibility = View.GONE
                }
            }

        }

        // The avatar is set explicitly when there is no photo, so a recycled row does not keep the
        // previous reviewer's picture.
        if (!Utils.isNullOrEmptyString(review.profilePhoto)) {
            CustomImageLoader.loadImage(review.profilePhoto, holder.imgProfile)
        } else {
            holder.imgProfile.setImageResource(R.drawable.ic_avatar)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only for layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_profile_review, parent, false)
        return ReviewViewHolder(view)
    }


    /**
     * Finds each row's views once at creation, so binding does not repeat findViewById for every
     * position.
     */
    class ReviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var imgProfile: CircularImageView = itemView.findViewById<CircularImageView>(R.id.img_profile)
        var txtName: TextView = itemView.findViewById<TextView>(R.id.txt_name)
        var txtDate: TextView = itemView.findViewById<TextView>(R.id.txt_date)
        var txtDesc: TextView = itemView.findViewById<TextView>(R.id.txt_desc)
        var ratingBar: CustomRatingBarProfile = itemView.findViewById<CustomRatingBarProfile>(R.id.rating_bar)
        var txtCancelled: TextView = itemView.findViewById<TextView>(R.id.txtCancelled)
    }


}

/*
 * Shows promo banners in a ViewPager, one page for each entry of promoList. Each page is inflated
 * from a layout, its image is loaded from the promo's URL, and a click hands that page's promo to
 * the PromoBannerCallback. instantiateItem returns the inflated view itself as the page key. That
 * is why isViewFromObject compares by equality and destroyItem casts the key back to a View to
 * remove it. Returning POSITION_NONE makes every notifyDataSetChanged rebuild all pages.
 */
package com.quarano.rydedriver.kotlin.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.quarano.rydedriver.R
import com.quarano.rydedriver.kotlin.mvvm.model.promo.PromoModel
import xyz.brimerix.commonLibs.utils.svg.GlideApp

class PromoBannerAdapter(var context: Context,
                         var callback: PromoBannerCallback,
                         var promoList: MutableList<PromoModel.PromoDataModel>) : PagerAdapter() {

    var mLayoutInflater: LayoutInflater? = LayoutInflater.from(context)

    // Promo list padded with the last item in front and the first item at the end
    private val newList = (listOf(promoList.last()) + promoList + listOf(promoList.first())) as MutableList<PromoModel.PromoDataModel>


    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return promoList.size
    }

    @SuppressLint("SetTextI18n", "ResourceType")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = mLayoutInflater!!.inflate(R.layout.layout_promo, container, false)
        val imvBanner = itemView.findViewById<ImageView>(R.id.imv_promo_banner)


        // The text after the last dot is taken as the extension, so "img/banner.gif" gives "gif";
        // photoUrl must not be null here.
        val fileVersions = promoList[position].photoUrl!!.split("\\.".toRegex())

        val isGif = fileVersions[fileVersions.size - 1]
        if (isGif == "gif") {
            // GIFs go through GlideApp's GIF decoder with no disk caching, while every other image
            // is cached on disk in all its forms.
            val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)

            GlideApp
                    .with(context)
                    .asGif()
                    .load(promoList[position].photoUrl)
                    .apply(options)
                    .into(imvBanner)
        } else {
            Glide.with(context)
                    .load(promoList[position].photoUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imvBanner)
        }


        // The listener reads promoList when the click happens, so it reports whichever promo sits
        // at this position at that moment.
        imvBanner.setOnClickListener { callback.onClicked(promoList[position]) }

        container.addView(itemView)
        return itemView
    }

    fun setCount(count: Int) {
        notifyDataSetChanged()
    }


    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }


    interface PromoBannerCallback {
        fun onClicked(promo: PromoModel.PromoDataModel)
    }


}

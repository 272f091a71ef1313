/*
 * Loads a member's reviews page by page, keeps the merged list in reviews and publishes it through
 * reviewListLiveData. getReviews asks for currentPage, and the success callback then overwrites
 * currentPage and totalPage from the response's page object. Nothing here advances currentPage, so
 * a caller must raise it before asking for the next page.
 */
package com.quarano.rydedriver.kotlin.mvvm.viewmodels.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.kotlin.base.BaseViewModel
import com.quarano.rydedriver.model.UserReview
import org.json.JSONObject
import java.lang.reflect.Type

abstract class BaseProfileViewModel(application: Application) : BaseViewModel(application) {

    var reachLast = false
    var currentPage = 1
    var totalPage = 1
    private var reviews: ArrayList<UserReview> = ArrayList()

    var reviewListLiveData: MutableLiveData<List<UserReview?>?> =
        MutableLiveData<List<UserReview?>?>()

    override fun onNetworkResponseError(url: String?, title: String?, message: String?, `object`: Any?) {

    }

    override fun onNetworkResponseSuccess(url: String, data: Any?) {
        if (url.contains(AppConstant.BASE_URL_MS + "member/review")) {
            val response = data as JSONObject
            val type: Type = ReviewListTypeToken().type
            currentPage = response.getJSONObject("page").getString("currentPage").toInt()
            totalPage = response.getJSONObject("page").getString("totalPage").toInt()
            // reachLast is only ever set to true here; for example, totalPage 3 with currentPage 3
            // marks the end.
            if (totalPage == currentPage) reachLast = true
            val reviewList =
                Gson().fromJson<ArrayList<UserReview>>(response.getJSONArray("result").toString(), type)
            // Page 1 replaces the list, and later pages append to it.
            if (currentPage == 1) {
                reviews.clear()
                reviews = reviewList
            } else reviews.addAll(reviewList)
            reviewListLiveData.postValue(reviews)
        }
    }

    fun getReviews(id: String?) {
        val params = HashMap<String, Any>()
        // A null id leaves memberId out of the request.
        id?.let { params["memberId"] = it }
        params["perPage"] = 10
        params["page"] = currentPage
        makeNetworkRequest(AppConstant.BASE_URL_MS + "member/review", params, 0)
    }

}

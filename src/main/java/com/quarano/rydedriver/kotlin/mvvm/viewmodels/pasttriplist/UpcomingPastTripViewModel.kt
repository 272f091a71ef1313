/*
 * Loads a driver's paged past and upcoming trips and a single trip's details, exposing each as
 * LiveData. The request methods call makeNetworkRequest, sending the page and a fixed MemberType
 * of 2 for the lists. onNetworkResponseSuccess routes each reply by checking whether the URL
 * contains an endpoint path, parses it with Gson and removes duplicates from the lists before
 * posting them. Both callbacks clear showloading. getPastTrips takes a User to choose between the
 * carpool and regular past-trip endpoints, and getUser exposes the user LiveData from the injected
 * UserRepository.
 */
package com.quarano.rydedriver.kotlin.mvvm.viewmodels.pasttriplist

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.kotlin.base.BaseViewModel
import com.quarano.rydedriver.kotlin.mvvm.model.triplist.PastTripResult
import com.quarano.rydedriver.kotlin.mvvm.model.triplist.UpcomingTripResult
import com.quarano.rydedriver.kotlin.repository.UserRepository
import com.quarano.rydedriver.model.User
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class UpcomingPastTripViewModel @Inject constructor(application: Application) :
    BaseViewModel(application) {

    /**
     * Holds past trips after removing entries that repeat a time value.
     */
    var pastTripListLiveData = MutableLiveData<List<PastTripResult>>()
    /**
     * Holds upcoming trips after removing entries that repeat an id.
     */
    var upcomingTripListLiveData = MutableLiveData<List<UpcomingTripResult>>()
    var tripDetailLiveData = MutableLiveData<TripDetailInfo>()

    /**
     * Hilt injects this field, and getUser reads it, so getUser must not run before injection.
     */
    @Inject
    lateinit var userRepo : UserRepository

    fun getPastTrips(currentPage: Int, user: User) {
        val requestData = hashMapOf<String, Any>()
        requestData["page"] = currentPage
        // MemberType is always 2 for both list requests.
        requestData["MemberType"] = 2
        // Carpool drivers get the carpool past-trip endpoint, and everyone else gets the plain
        // one.
        if (user.isCarpoolDriver()) {
            makeNetworkRequest(
                "${AppConstant.BASE_URL_MS}trip/past/carpool",
                requestData,
                0
            )
        } else {
            makeNetworkRequest("${AppConstant.BASE_URL_MS}trip/past", requestData, 0)
        }
    }

    fun getUser(): LiveData<User> = userRepo.getUserLiveData()

    fun getUpcomingTrips(currentPage: Int, user: User) {
        val requestData = hashMapOf<String, Any>()
        requestData["page"] = currentPage
        requestData["MemberType"] = 2
        // Upcoming trips use one endpoint no matter which user is passed.
        makeNetworkRequest("${AppConstant.BASE_URL_MS}trip/upcoming", requestData, 0)
    }

    override fun onNetworkResponseError(
        url: String?,
        title: String?,
        errorMsg: String?,
        anyObject: Any?
    ) {
        // A failed request only ends the loading state, with no error message posted.
        showloading.postValue(false)
    }

    override fun onNetworkResponseSuccess(url: String, anyObject: Any?) {
        showloading.postValue(false)
        when {
            // The carpool URL contains trip/past, so both past-trip endpoints are handled in this
            // branch and post to the same LiveData.
            url.contains("${AppConstant.BASE_URL_MS}trip/past") -> {
                try {
                    // Unlike the detail branch, the list endpoints are expected to return a bare
                    // JSONArray.
                    val array = anyObject as JSONArray
                    val mList = Gson().fromJson(array.toString(), Array<PastTripResult>::class.java).toMutableList()
                    // distinctBy keeps the first entry for each time. For example, trips at 10:00,
                    // 10:00 and 11:00 yield two trips, with the first 10:00 one kept.
                    val result = mList.distinctBy { it.time }
                    pastTripListLiveData.postValue(result)
                } catch (e: JSONException) {
                    errorMessages.onNext(
                        Pair(
                            "Connection Error",
                            "There was an error. Please try again."
                        )
                    )
                }

            }
            url.contains("${AppConstant.BASE_URL_MS}trip/upcoming") -> {
                try {
                    val array = anyObject as JSONArray
                    val mList = Gson().fromJson(array.toString(), Array<UpcomingTripResult>::class.java).toMutableList()
                    // Entries are removed when they share an id, keeping the first; a page whose
                    // ids are 5, 5 and 7 posts two trips.
                    val result = mList.distinctBy { it.id }
                    upcomingTripListLiveData.postValue(result)
                } catch (e: JSONException) {
                    errorMessages.onNext(
                        Pair(
                            "Connection Error",
                            "There was an error. Please try again."
                        )
                    )
                }

            }
            // The request URL ends in /$jobId, so checking only the prefix matches every detail
            // reply.
            url.contains("${AppConstant.BASE_URL_MS}trip/detail/driver") -> {
                // This cast happens before the try, unlike in the list branches.
                val responseData = anyObject as JSONObject
                try {
                    val tripDetailInfo = Gson().fromJson(
                        responseData.toString(), TripDetailInfo::class.java
                    )
                    tripDetailLiveData.postValue(tripDetailInfo)
                } catch (e: JSONException) {
                    errorMessages.onNext(
                        Pair(
                            "Connection Error",
                            "There was an error. Please try again."
                        )
                    )
                }

            }
        }
    }

    /**
     * The jobId goes into the path and the request body stays empty; the reply is handled by the
     * trip/detail/driver branch.
     */
    fun requestTripDetail(jobId: Int) {
        makeNetworkRequest(
            "${AppConstant.BASE_URL_MS}trip/detail/driver/$jobId",
            hashMapOf(),
            0
        )
    }

}

/*
 * Loads private-request trips and single trip details, and publishes the parsed results through
 * two LiveData fields. Both request methods go through makeNetworkRequest, and each response
 * arrives at one of the two overridden callbacks, which tell the calls apart by a substring match
 * on the URL. Every response, success or error, sets showloading to false.
 */
package com.quarano.rydedriver.kotlin.mvvm.viewmodels.privaterequest

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.kotlin.base.BaseViewModel
import com.quarano.rydedriver.kotlin.mvvm.model.triplist.TripListResult
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PrivateRequestViewModel(application: Application) : BaseViewModel(application) {

    var tripListLiveData: MutableLiveData<List<TripListResult?>?> =
        MutableLiveData<List<TripListResult?>?>()

    var tripDetailLiveData: MutableLiveData<TripDetailInfo?> =
        MutableLiveData<TripDetailInfo?>()

    fun getPrivateRequestTrips() {
        val parameter = HashMap<String, Any>()
        // Always asks for the first page of ten; no other page is requested here.
        parameter["page"] = 1
        parameter["perPage"] = 10
        // The coordinates go out as strings, taken from the location at the moment of the call.
        parameter["lat"] = RydeApplication.getCurrentLocation().latitude.toString()
        parameter["lng"] = RydeApplication.getCurrentLocation().longitude.toString()
        parameter["filter"] = "PR"
        makeNetworkRequest(AppConstant.BASE_URL_MS + "trip/list", parameter, 0)
    }

    override fun onNetworkResponseError(
        url: String?,
        title: String?,
        message: String?,
        `object`: Any?
    ) {
        showloading.postValue(false)
    }

    override fun onNetworkResponseSuccess(url: String, data: Any?) {
        showloading.postValue(false)
        // This is a contains check, so any URL that holds this base-plus-path string is routed
        // here.
        if (url.contains(AppConstant.BASE_URL_MS + "trip/list")) {
            try {
                if (data != null && data is JSONArray) {
                    val response = data
                    val types =
                        Gson().fromJson<Array<TripListResult>>(
                            response.toString(),
                            Array<TripListResult>::class.java
                        )
                    val tripListResult = types.toMutableList()
                    tripListLiveData.postValue(tripListResult)
                } else {
                    // A null or non-array body posts null, so observers must handle a missing list
                    // as well as an empty one.
                    tripListLiveData.postValue(null)
                }
            } catch (e: JSONException) {
                showloading.postValue(false)
                errorMessages.onNext(Pair("Connection Error", "There was an error. Please try again."))
            }
        } else if (url.contains(AppConstant.BASE_URL_MS + "trip/detail/driver")) {
            val response = data as JSONObject
            try {
                val tripDetailInfo = Gson().fromJson(response.toString(), TripDetailInfo::class.java)
                tripDetailLiveData.postValue(tripDetailInfo)
            } catch (e: JSONException) {
                errorMessages.onNext(Pair("Connection Error", "There was an error. Please try again."))
            }
        }
    }

    /**
     * The job id is appended to the path, and the parameter map is sent empty.
     */
    fun requestTripDetail(jobId: Int) {
        makeNetworkRequest(
            AppConstant.BASE_URL_MS + "trip/detail/driver/" + jobId,
            HashMap<String, Any>(),
            0
        )
    }
}

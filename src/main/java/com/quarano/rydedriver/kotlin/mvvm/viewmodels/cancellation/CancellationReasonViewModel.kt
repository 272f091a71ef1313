/*
 * Loads trip cancellation reasons from a Firestore document and publishes them, sorted by
 * position, through LiveData. getCancellationReasons picks one of two documents by its flag and
 * reads the document's "reasons" array of maps. It turns each map into a CancellationReason and
 * sets the sorted list as the LiveData value. On failure it only logs, so observers of
 * observeCancellationReason keep their previous list. If fireStoreDb is null, the ?. chain makes
 * the call do nothing.
 */
package com.quarano.rydedriver.kotlin.mvvm.viewmodels.cancellation

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.kotlin.base.BaseViewModel
import com.quarano.rydedriver.model.CancellationReason

class CancellationReasonViewModel(application: Application) : BaseViewModel(application) {

    private var cancellationReasonList = MutableLiveData<List<CancellationReason>>()

    fun getCancellationReasons(isRydeSEND: Boolean) {

        val docName =
            if (isRydeSEND) AppConstant.RYDE_TRIP_CANCELLATION_REASONS_RYDESEND_DOC else AppConstant.RYDE_TRIP_CANCELLATION_REASONS_DOC

        RydeApplication.fireStoreDb
            ?.collection(AppConstant.RYDE_TRIP_CANCELLATION_REASONS_COLLECTION)
            ?.document(docName)
            ?.get()
            ?.addOnSuccessListener { result ->
                val reasons = result.get("reasons") as ArrayList<HashMap<String, Any>>
                val list = mutableListOf<CancellationReason>()
                for (map in reasons) {
                    // Firestore returns whole numbers as Long, hence the Long casts. A missing key
                    // or a value of another type makes a cast throw inside the success listener.
                    list.add(
                        CancellationReason(
                            map["id"] as Long,
                            map["position"] as Long,
                            map["reason"] as String
                        )
                    )
                }
                // sortedBy is stable. Positions 3, 1, 1 give the order 1, 1, 3, and the two 1s
                // keep their array order.
                val sortedList = list.sortedBy { it.position }
                // Firestore task listeners run on the main thread by default, which lets value be
                // set directly rather than through postValue.
                cancellationReasonList.value = sortedList
            }
            ?.addOnFailureListener { exception ->
                Log.d("Firestore Error", "get failed with ", exception)
            }
    }

    override fun onNetworkResponseSuccess(url: String, data: Any?) {
        TODO("Not yet implemented")
    }

    override fun onNetworkResponseError(
        url: String?,
        title: String?,
        message: String?,
        data: Any?
    ) {
        TODO("Not yet implemented")
    }


    fun observeCancellationReasons(): LiveData<Boolean> {
        return MutableLiveData()
    }

    fun observeCancellationReason(): LiveData<List<CancellationReason>> {
        return cancellationReasonList
    }

}

/*
 * Backs a driver's chat with a rider, kept in Firestore as one document per trip in either the
 * trip-chat or lost-item collection, where each field is one message keyed by its timestamp.
 * setUpRealtimeChat attaches a snapshot listener; each change re-reads the document through
 * retrieveChatMessage, merges it into chatList, posts the list, then marks the driver's unread
 * messages read with batchUpdateChatStatus. The send methods write one message field with a merge.
 * Replies to requests made through makeNetworkRequest come back to onNetworkResponseSuccess and
 * are routed by URL. The ETA reply fills shortcutList first, and retrieveChatShortcut then appends
 * the stored snippets.
 */
package com.quarano.rydedriver.kotlin.mvvm.viewmodels.rydechat

import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.SetOptions
import com.google.gson.Gson
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.kotlin.base.BaseViewModel
import com.quarano.rydedriver.kotlin.mvvm.model.callmasking.CallMaskingModel
import com.quarano.rydedriver.kotlin.mvvm.model.firestore.AppInfo
import com.quarano.rydedriver.kotlin.mvvm.model.firestore.CallMaskingConfig
import com.quarano.rydedriver.kotlin.mvvm.model.firestore.RydeChatConfig
import com.quarano.rydedriver.kotlin.mvvm.model.rydechat.FirestoreMessage
import com.quarano.rydedriver.kotlin.mvvm.model.triplist.ShortcutMessage
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo

import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

class ChatViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Set only by setUpRealtimeChat; the other methods build their own local reference instead.
     */
    private var docRef: DocumentReference? = null
    /**
     * Non-null while a listener is attached, which stops setUpRealtimeChat from attaching a second
     * one.
     */
    private var messageListener: ListenerRegistration? = null
    /**
     * Messages gathered across reads, with at most one entry per timestamp; this same instance is
     * what chatLiveData receives.
     */
    var chatList: MutableList<FirestoreMessage> = mutableListOf()
    var shortcutList: MutableList<ShortcutMessage> = mutableListOf()
    var chatLiveData: MutableLiveData<List<FirestoreMessage>> = MutableLiveData()
    var shortcutLiveData: MutableLiveData<List<ShortcutMessage>> = MutableLiveData()
    var tripDetailInfoLiveData : MutableLiveData<TripDetailInfo> = MutableLiveData()
    var callMaskingInfoLiveData : MutableLiveData<CallMaskingModel?> = MutableLiveData()
    var tripEndTimeMutableLiveData: MutableLiveData<String?> = MutableLiveData()
    var callMaskingConfigLiveData: MutableLiveData<CallMaskingConfig?> = MutableLiveData()
    var rydeChatConfigLiveData: MutableLiveData<RydeChatConfig?> = MutableLiveData()
    var riderAppInfoLiveData: MutableLiveData<AppInfo?> = MutableLiveData()
    var isSentMessage: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Last key made by nextTimestamp, fed back in so that later sends from this ViewModel can move
     * past it.
     */
    private var lastSentTimestamp = 0L

    /**
     * Promotes every message in chatList that was written with status 1 and is addressed to the
     * current user to status 2, by rewriting that message's field with a merge.
     */
    fun batchUpdateChatStatus(tripId: String, isLostItemChat: Boolean) {
        val fsTripChat = if(isLostItemChat) AppConstant.FS_LOST_ITEM_CHAT else AppConstant.FS_TRIP_CHAT
        val docRef = RydeApplication.fireStoreDb.collection(fsTripChat).document(tripId)
        chatList.forEach {
            // Receiver is an Int in FirestoreMessage, so the user's id is converted the same way
            // before comparing.
            if(it.status == 1 && it.receiver == RydeApplication.getDecryptedUser().id.toInt()){
                val chatData = hashMapOf(
                    "receiver" to it.receiver,
                    "sender" to it.sender,
                    "message" to it.message,
                    "status" to 2,
                    "timestamp" to it.timestamp
                )

                val updates =
                    hashMapOf<String, Any>(
                        it.timestamp.toString() to chatData
                    )

                // Each matching message is written in its own one-write batch.
                RydeApplication.fireStoreDb.runBatch { batch ->
                    batch.set(docRef, updates, SetOptions.merge())
                }
            }

        }
    }

    /**
     * The waypoints run from the device's current location to the destination, for example
     * "1.30,103.80;1.35,103.90". The reply is handled by the directions branch of
     * onNetworkResponseSuccess.
     */
    fun getEtaToLatLng(endLat: String, endLng: String) {
        val url = AppConstant.BASE_URL_MS + "map/directions"
        val destination =
            RydeApplication.getCurrentLocation().latitude.toString()+ "," + RydeApplication.getCurrentLocation().longitude + ";"  + endLat +"," +endLng

        val params: HashMap<String, Any> = HashMap()
        params["waypoints"] = destination

        makeNetworkRequest(url, params, 0)
    }

    /**
     * Posts the rider's app version and device type from the users document, or null on failure.
     */
    fun getRiderVersion(riderId: String) {
        val docRef = RydeApplication.fireStoreDb.collection(AppConstant.FS_USERS).document(riderId)
        docRef.get()
            .addOnSuccessListener { snapshot: DocumentSnapshot? ->
                if (snapshot != null) {
                    val appInfo = AppInfo()
                    // Kotlin's toString on a null value gives the text "null", so a missing field
                    // arrives as that string, not as null.
                    val deviceType = snapshot.data?.get("deviceType").toString()
                    appInfo.version = snapshot.data?.get("version").toString()
                    appInfo.deviceType = deviceType
                    riderAppInfoLiveData.postValue(appInfo)
                } else {
                    riderAppInfoLiveData.postValue(null)
                    Log.d("Firestore", "No such document")
                }
            }
            .addOnFailureListener { e: Exception ->
                riderAppInfoLiveData.postValue(null)
                Log.d("Firestore Error", "get failed with ", e)
            }
    }

    /**
     * Reads the app module settings document and posts both the chat config and the call-masking
     * config taken from it.
     */
    fun getRydeChatConfig() {
        val docRef =
            RydeApplication.fireStoreDb.collection(AppConstant.FS_APP_SETTING).document(
                AppConstant.FS_APP_MODULE
            )
        docRef.get()
            .addOnSuccessListener { snapshot: DocumentSnapshot? ->
                if (snapshot != null) {
                    // Each field is turned into a string and parsed by Gson into its config class.
                    val rydeChatConfig =
                        Gson().fromJson<RydeChatConfig>(
                            snapshot.data?.get("rydeChat").toString(),
                            RydeChatConfig::class.java
                        )
                    val callMaskingConfig =
                        Gson().fromJson<CallMaskingConfig>(
                            snapshot.data?.get("callMasking").toString(),
                            CallMaskingConfig::class.java
                        )
                    rydeChatConfigLiveData.postValue(rydeChatConfig)
                    callMaskingConfigLiveData.postValue(callMaskingConfig)
                } else {
                    // Only the chat config is cleared here and on failure;
                    // callMaskingConfigLiveData keeps its last value.
                    rydeChatConfigLiveData.postValue(null)
                    Log.d("Firestore", "No such document")
                }
            }
            .addOnFailureListener { e: Exception ->
                rydeChatConfigLiveData.postValue(null)
                Log.d("Firestore Error", "get failed with ", e)
            }
    }

    override fun onNetworkResponseSuccess(url: String, data: Any?) {
        // Replies are told apart by URL prefix, because one callback serves all three requests in
        // this class.
        if (url.contains(AppConstant.BASE_URL_MS + "map/directions") == true) {
            val response = data as JSONObject

            try {
                shortcutList.clear()
                // Only the whole seconds are kept: a duration of "754.3" becomes 754 seconds,
                // which is 12 minutes, and gives a shortcut reading "12 mins".
                val duration = response["duration"].toString().split(".")[0]

                val minutes = TimeUnit.SECONDS.toMinutes(duration.toLong())
                // A trip under 60 seconds rounds down to 0 minutes and adds no ETA shortcut.
                if(minutes > 0) {
                    shortcutList.add(ShortcutMessage("$minutes mins"))
                }
                // The list was cleared just above, so the snippets fetched next come after the ETA
                // entry.
                retrieveChatShortcut()
            }
            catch (e: JSONException) {
                // A missing duration field ends up here, and the snippets are not fetched.
                errorMessages.onNext(Pair("Connection Error", "There was an error. Please try again."))
            }
        }
        else if(url.contains(AppConstant.BASE_URL_MS + "trip/detail/driver") == true) {
            // This request's URL ends with the trip id, which is why the match uses contains and
            // not equality.
            val response = data as JSONObject

            try {

                val tripDetailInfo = Gson().fromJson(response.toString(), TripDetailInfo::class.java)
                tripDetailInfoLiveData.postValue(tripDetailInfo)
            }
            catch (e: JSONException) {

            }
        }
        else if(url.contains(AppConstant.BASE_URL_MS + "trip/call") == true) {
            val response = data as JSONObject

            try {

                // The whole reply is parsed by Gson into the call-masking model and posted for the
                // screen.
                val callMaskingModel = Gson().fromJson(response.toString(), CallMaskingModel::class.java)
                callMaskingInfoLiveData.postValue(callMaskingModel)
            }
            catch (e: JSONException) {

            }
        }
    }

    /**
     * Failed requests post nothing, so observers of the ETA, trip detail and call LiveData get no
     * update.
     */
    override fun onNetworkResponseError(
        url: String?,
        title: String?,
        message: String?,
        `object`: Any?
    ) {

    }

    /**
     * Sends the trip id as jobId; a null id throws at the non-null assertion. The reply lands in
     * the trip/call branch.
     */
    fun registerCallMasking(tripId: Int?) {
        val url = AppConstant.BASE_URL_MS + "trip/call"
        val params: HashMap<String, Any> = HashMap()
        params["jobId"] = tripId!!
        makeNetworkRequest(url, params, 1)
    }

    /**
     * Detaching and clearing the field lets setUpRealtimeChat attach again later; a second call
     * does nothing.
     */
    fun removeRealtimeUpdates(){
        messageListener?.let {
            it.remove()
            messageListener = null
        }
    }

    /**
     * The trip id travels in the path, so no body parameters are sent.
     */
    fun requestTripDetail(tripId: String) {
        val url = AppConstant.BASE_URL_MS + "trip/detail/driver/$tripId"
        val params: HashMap<String, Any> = HashMap()
        makeNetworkRequest(url, params, 0)
    }

    /**
     * Reads the whole chat document and folds every message field into chatList. It then posts the
     * list and marks incoming messages read.
     */
    fun retrieveChatMessage(tripId: String, isLostItemChat: Boolean) {
        val fsTripChat = if(isLostItemChat) AppConstant.FS_LOST_ITEM_CHAT else AppConstant.FS_TRIP_CHAT
        val docRef = RydeApplication.fireStoreDb.collection(fsTripChat).document(tripId)
        docRef.get()
            .addOnSuccessListener { snapshot: DocumentSnapshot? ->
            if (snapshot != null) {
                val chatData = snapshot.data
                if(chatData != null) {
                    for ((_, value) in chatData) {
                        // Each value is round-tripped through Gson into a JSONObject, and every
                        // field is read as a string and then converted to its number type.
                        val mainObject = JSONObject(Gson().toJson(value))
                        val receiver = mainObject.getString("receiver").toInt()
                        val sender = mainObject.getString("sender").toInt()
                        val message = mainObject.getString("message").toString()
                        val timestamp = mainObject.getString("timestamp").toLong()
                        val status = mainObject.getString("status").toInt()
                        val contentType = if(!mainObject.isNull("contentType")) mainObject.getString("contentType").toString() else null
                        // Any message that carries tripEndTime posts it, so the last such message
                        // read wins.
                        if(!mainObject.isNull("tripEndTime")) tripEndTimeMutableLiveData.postValue(mainObject.getString("tripEndTime").toString())

                        val firestoreMsg = FirestoreMessage(receiver, sender, message, timestamp, status, contentType)
                        if(isLostItemChat) {
                            // Dropping any entry with the same timestamp first means a re-read
                            // replaces a message rather than duplicating it.
                            chatList.removeIf { it.timestamp == timestamp }
                            chatList.add(firestoreMsg)
                        }
                        else {
                            // Trip chats leave out auto-generated messages
                            if(!firestoreMsg.message!!.endsWith("(This is an auto-generated message)", true)) {
                                chatList.removeIf { it.timestamp == timestamp }
                                chatList.add(firestoreMsg)
                            }
                        }
                    }
                }
                // The list keeps insertion order from the document's map, with no sorting here.
                chatLiveData.postValue(chatList)
            }
            // This runs after every successful read, even when there was no snapshot; there is no
            // failure listener.
            batchUpdateChatStatus(tripId, isLostItemChat)
        }
    }

    /**
     * Appends the driver shortcut snippets to shortcutList without clearing it; only the
     * directions reply clears the list.
     */
    fun retrieveChatShortcut() {
        val docRef = RydeApplication.fireStoreDb.collection(AppConstant.FS_TRIP_CHAT_SHORTCUT).document("driver")
        docRef.get()
            .addOnSuccessListener { snapshot: DocumentSnapshot? ->
                if (snapshot != null) {
                    // The snippets field is read as a list, and each non-null entry becomes one
                    // shortcut as stored. A missing field adds no shortcuts.
                    val snippetsReplace = snapshot.data?.get("snippets") as? List<*> ?: emptyList<Any?>()
                    val snippetMessages = snippetsReplace.filterNotNull()
                    val snippets: MutableList<String> = mutableListOf()
                    snippetMessages.forEach { snippets.add(it.toString()) }
                    snippets.forEach { shortcutList.add(ShortcutMessage(it))}
                    shortcutLiveData.postValue(shortcutList)
                } else {
                    Log.d("Firestore", "No such document")
                }
            }
            .addOnFailureListener { e: Exception ->
                Log.d("Firestore Error", "get failed with ", e)
            }
    }

    /**
     * Writes one message with status 1 from the current user to the rider, merged into the trip's
     * document so that other messages are kept.
     */
    fun sendChatMessage(tripId: String, riderId: String, chatMessage: String, contentType: String?, timestamp: Long?, isLostItemChat: Boolean) {
        val fsTripChat = if(isLostItemChat) AppConstant.FS_LOST_ITEM_CHAT else AppConstant.FS_TRIP_CHAT
        val docRef = RydeApplication.fireStoreDb.collection(fsTripChat).document(tripId)

        // The timestamp is in seconds and is also the message's key. It goes past the latest
        // message and the last send, so two messages sent in the same second get different keys.
        val epochTimestamp = timestamp ?: nextTimestamp()
        val chatData = hashMapOf(
            "receiver" to riderId.toInt(),
            "sender" to RydeApplication.getDecryptedUser().id.toInt(),
            "message" to chatMessage,
            "status" to 1,
            "timestamp" to epochTimestamp,
            "contentType" to contentType,
        )

        // A caller-supplied timestamp that matches an existing key overwrites that message.
        val updates =
            hashMapOf<String, Any>(
                epochTimestamp.toString() to chatData
            )

        val setData = docRef.set(updates, SetOptions.merge())
        setData.addOnSuccessListener {
            // Both outcomes are reported through isSentMessage so that the screen can react to the
            // send.
            isSentMessage.value = true
        }.addOnFailureListener { e ->
            isSentMessage.value = false
            RydeApplication.datadogLogger.e("Trip Chat Error :" + e, null, HashMap<String, String>())
        }
    }

    /**
     * Works out the key from the last send and the messages last posted, then records it for the
     * next call.
     */
    private fun nextTimestamp(): Long =
        FirestoreMessage.nextTimestamp(lastSentTimestamp, chatLiveData.value).also { lastSentTimestamp = it }

    /**
     * Like sendChatMessage but always in the lost-item collection, with the trip end time stored
     * on the message.
     */
    fun sendChatMessageLostFound(
        tripId: String,
        riderId: String,
        chatMessage: String,
        contentType: String?,
        timestamp: Long?,
        tripEndTime: Long?
    ) {
        val fsTripChat = AppConstant.FS_LOST_ITEM_CHAT
        val docRef = RydeApplication.fireStoreDb.collection(fsTripChat).document(tripId)

        // Both values below are stored with toInt, which keeps only the low 32 bits of the Long; a
        // null tripEndTime throws at its non-null assertion.
        val epochTimestamp = timestamp ?: nextTimestamp()
        val chatData = hashMapOf(
            "receiver" to riderId.toInt(),
            "sender" to RydeApplication.getDecryptedUser().id.toInt(),
            "message" to chatMessage,
            "status" to 1,
            "timestamp" to epochTimestamp.toInt(),
            "contentType" to contentType,
            "tripEndTime" to tripEndTime!!.toInt(),
        )

        val updates =
            hashMapOf<String, Any>(
                epochTimestamp.toString() to chatData
            )

        val setData = docRef.set(updates, SetOptions.merge())
        // Success sets nothing, so isSentMessage changes here only on failure.
        setData.addOnSuccessListener {

        }.addOnFailureListener { e ->
            isSentMessage.value = false
            RydeApplication.datadogLogger.e("Lost Item Chat Error :" + e, null, HashMap<String, String>())
        }
    }

    /**
     * Only the first call attaches a listener; later calls, even with another trip id, are ignored
     * until removeRealtimeUpdates runs.
     */
    fun setUpRealtimeChat(tripId: String, isLostItemChat: Boolean) {
        val fsTripChat = if(isLostItemChat) AppConstant.FS_LOST_ITEM_CHAT else AppConstant.FS_TRIP_CHAT
        if (messageListener == null) {
            docRef = RydeApplication.fireStoreDb.collection(fsTripChat).document(tripId)
            // Firestore calls the listener once with the current state and again on each change.
            // Each call triggers a fresh read instead of using the snapshot's data.
            messageListener = docRef!!.addSnapshotListener { snapshot, e ->
                if (e != null) {
                    Log.e("Firestore Snapshot", "Listen failed.", e)
                    return@addSnapshotListener
                }

                // A document that does not exist yet reads nothing until its first message is
                // written.
                if (snapshot != null && snapshot.exists()) {
                    retrieveChatMessage(tripId, isLostItemChat)
                } else {
                    Log.e("Firestore Snapshot", "Current data: null")
                }
            }
        }

    }
}

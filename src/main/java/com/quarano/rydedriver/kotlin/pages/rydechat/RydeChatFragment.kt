/*
 * Runs the in-trip chat screen between the driver and the rider. It is backed by one Firestore
 * document per trip, whose fields are messages keyed by their timestamp in seconds, and by a
 * Storage bucket for images. onViewCreated reads the trip and user arguments, requests an ETA over
 * the network and connects to the secondary Firebase app. retrieveMessage then loads every message
 * into messageList, and updateStatusBatch moves messages addressed to this user from status 1 to
 * status 2 and refreshes the list. A snapshot listener, added in onResume and removed in onPause,
 * repeats that load on each document change while the screen is in the foreground. Text comes from
 * the input box or from shortcut chips, while photos are shown locally at once, then compressed,
 * uploaded and written as an image message under the same timestamp.
 */
package com.quarano.rydedriver.kotlin.pages.rydechat

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.SetOptions
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.UploadTask
import com.google.gson.Gson
import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.config.BuildConfiguration
import com.quarano.rydedriver.helpers.OpenCallOrMessageDialog
import com.quarano.rydedriver.helpers.OpenCameraOrGalleryOptionsDialog
import com.quarano.rydedriver.kotlin.adapter.ChatAdapter
import com.quarano.rydedriver.kotlin.adapter.ShortcutChatAdapter
import com.quarano.rydedriver.kotlin.mvvm.model.rydechat.FirestoreMessage
import com.quarano.rydedriver.kotlin.mvvm.model.rydechat.PushRydeChatModel
import com.quarano.rydedriver.kotlin.mvvm.model.triplist.ShortcutMessage
import com.quarano.rydedriver.model.TripRequest
import com.quarano.rydedriver.model.User
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo

import id.zelory.compressor.Compressor

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment
import xyz.brimerix.commonLibs.utils.PermissionHelper
import xyz.brimerix.commonLibs.utils.Utils

/**
 * Acts as the click listener for the send, call and camera buttons through onClick, and as the
 * ChatAdapter callback through onClickImage. Network results from AbstractNetworkFragment arrive
 * in onNetworkResponseSuccess and onNetworkResponseError.
 */
class RydeChatFragment : AbstractNetworkFragment(), View.OnClickListener, ChatAdapter.RydeChatCallback {

    companion object {
        /**
         * Used when a TripRequest is at hand: it stores the request itself and a TripDetailInfo
         * built from it by TripDetailInfo.from, which is the form the rest of this fragment reads.
         */
        fun newInstance(trip: TripRequest, endTrip: Boolean, user: User): RydeChatFragment {
            val rydeChatFragment = RydeChatFragment()

            val args = Bundle()
            args.putSerializable("request", trip)
            args.putParcelable("tripDetailInfo", TripDetailInfo.from(trip))
            args.putSerializable("endTrip", endTrip)
            args.putSerializable("user", user)
            rydeChatFragment.arguments = args
            return rydeChatFragment
        }

        fun newInstance(pushRydeChatModel: PushRydeChatModel): RydeChatFragment {
            val rydeChatFragment = RydeChatFragment()

            val args = Bundle()
            args.putSerializable("pushModel", pushRydeChatModel)
            rydeChatFragment.arguments = args
            return rydeChatFragment
        }

        /**
         * Sets exactly the two arguments that onViewCreated reads, with no TripRequest and no
         * endTrip flag.
         */
        fun newInstance(tripDetailInfo: TripDetailInfo, user: User): RydeChatFragment {
            val rydeChatFragment = RydeChatFragment()

            val args = Bundle()
            args.putParcelable("tripDetailInfo", tripDetailInfo)
            args.putSerializable("user", user)
            rydeChatFragment.arguments = args
            return rydeChatFragment
        }
    }

    // chat variables
    private var RYDECHAT_APPLICATION_ID = "21318209612131820962"
    /**
     * The project id is passed to the options builder and is also the name under which
     * initializeFirebase looks up the already registered secondary FirebaseApp.
     */
    private var RYDECHAT_PROJECT_ID = "ryde-cdg-taxi-app-webview"
    private var RYDECHAT_API_KEY = "21318209592131820960"
    private var RYDECHAT_DATABASE_URL = "https://rideshare-chat.example"
    /**
     * Collection holding one document per trip, named by the trip id, with each message stored as
     * a map field keyed by its timestamp.
     */
    private var RYDECHAT_DOCUMENT_NAME = AppConstant.FS_TRIP_CHAT
    /**
     * Collection whose "driver" document supplies the shortcut snippets read by
     * retrieveDriverShortcut.
     */
    private var RYDECHAT_SHORTCUT_NAME = AppConstant.FS_TRIP_CHAT_SHORTCUT

    // firebase objects
    var secondaryFireApp: FirebaseApp? = null
    /**
     * Points at the trip's chat document once realTimeMessageUpdates runs; messageListener is the
     * registration that onPause and onDestroy remove.
     */
    private var docRef: DocumentReference? = null
    private var messageListener: ListenerRegistration? = null

    /**
     * Shared with ChatAdapter through its constructor. retrieveMessage replaces entries by
     * timestamp, and addImageDataIntoList appends local image placeholders.
     */
    var messageList: MutableList<FirestoreMessage> = ArrayList()
    /**
     * Index 0 holds the ETA chip when an ETA of at least one minute was received; the snippets
     * from the shortcut document follow it.
     */
    var shortcutList: MutableList<ShortcutMessage> = ArrayList()
    private var rydeChatAdapter: ChatAdapter? = null
    private var rydeShortcutAdapter: ShortcutChatAdapter? = null

    // views
    private var recycler_message: RecyclerView? = null
    private var et_message: EditText? = null
    /**
     * Storage instance of the secondary app, set in initializeFirebase and used for image uploads.
     */
    var firebaseStorage: FirebaseStorage? = null

    private var btn_send: ImageView? = null
    private var imv_call: ImageView? = null
    private var driverName: String? = null

    private var ly_rydechat: LinearLayout? = null
    private var ly_shortcut: LinearLayout? = null
    private var recycler_shortcut: RecyclerView? = null

    var imvBack: ImageView? = null
    var tbTitle: TextView? = null
    var btnCamera : ImageView? = null

    // variables
    internal var tripDetailInfo: TripDetailInfo? = null
    private var user: User? = null
    var isOnScreen = false
    /**
     * Last seconds timestamp issued for a message sent without a given timestamp; it is fed back
     * into FirestoreMessage.nextTimestamp on the next such send.
     */
    private var lastSentTimestamp = 0L

    /**
     * Binds the views and click listeners only; setup that depends on the arguments waits for
     * onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_rydechat, container, false)

        recycler_message = rootView.findViewById(R.id.recycler_message)
        et_message = rootView.findViewById(R.id.et_message)
        btn_send = rootView.findViewById(R.id.btn_send)
        imv_call = rootView.findViewById(R.id.imv_call)
        ly_rydechat = rootView.findViewById(R.id.ly_rydechat)
        ly_shortcut = rootView.findViewById(R.id.ly_shortcut)
        recycler_shortcut = rootView.findViewById(R.id.recycler_shortcut)
        imvBack = rootView.findViewById(R.id.imv_back)
        tbTitle = rootView.findViewById(R.id.toolbar_title)
        btnCamera = rootView.findViewById(R.id.btn_camera)

        if (imv_call != null)
            imv_call!!.visibility = View.VISIBLE

        btn_send!!.setOnClickListener(this)
        imv_call!!.setOnClickListener(this)
        btnCamera!!.setOnClickListener(this)
        return rootView
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // This fragment needs both the "user" and "tripDetailInfo" arguments. Of the factories
        // above, the TripRequest and TripDetailInfo ones set both.
        user = requireArguments().getSerializable("user") as User
        tripDetailInfo = requireArguments().getParcelable("tripDetailInfo")

        setTitle("Chat")
        if (tbTitle != null)
            // The title is the rider's first name, so tripDetailInfo and its riderInfo must be
            // present here.
            tbTitle!!.text = tripDetailInfo!!.riderInfo!!.firstName

        if(imvBack != null)
            imvBack!!.setOnClickListener { requireActivity().onBackPressed() }

        initView()
    }


    /**
     * Starts the ETA request and the Firebase connection before building the adapters. The
     * Firestore get callbacks complete later on the main thread, so the adapters exist by the time
     * updateRecyclerView runs.
     */
    fun initView() {
        isOnScreen = true
        getETAtime()
        initializeFirebase()
        initializeRecyclerView()
    }

    fun initializeFirebase() {
        // Configuring the chat firebase app
        try {
            val options = FirebaseOptions.Builder()
                .setApplicationId(RYDECHAT_APPLICATION_ID)
                .setProjectId(RYDECHAT_PROJECT_ID)
                .setApiKey(RYDECHAT_API_KEY)
                .setDatabaseUrl(RYDECHAT_DATABASE_URL)
                .build()

            // Get the secondary FirebaseApp registered under the project id
            secondaryFireApp = FirebaseApp.getInstance(RYDECHAT_PROJECT_ID)
            // Both the Storage and the Firestore handles come from the secondary app. The
            // Firestore one is kept in RydeApplication.fireStoreDb, which every read and write
            // below goes through.
            firebaseStorage =  FirebaseStorage.getInstance(secondaryFireApp!!, "gs://rideshare-chat.example")


            // Retrieve the Firestore instance of the secondary app
            RydeApplication.fireStoreDb = FirebaseFirestore.getInstance(secondaryFireApp!!)

            // First full load of the chat; its chain ends in updateStatusBatch, which also
            // registers the snapshot listener if none exists yet.
            retrieveMessage(RYDECHAT_DOCUMENT_NAME, tripDetailInfo!!.id.toString())
        } catch (e: Exception) {
            // A failure before the Firestore line, such as no app registered under the project id,
            // is only logged and leaves RydeApplication.fireStoreDb as it was.
            Log.e("firebaseException", e.toString())
        }
    }


    /**
     * Builds the message list, the shortcut toggle driven by the keyboard, and the horizontal
     * shortcut grid.
     */
    fun initializeRecyclerView() {
        // initialize chat adapter
        rydeChatAdapter = ChatAdapter(mActivity, this, messageList, user!!.id, isLostFoundChat = false, null, null)
        recycler_message?.layoutManager = LinearLayoutManager(RydeApplication.getContext(), LinearLayoutManager.VERTICAL, false)
        recycler_message?.adapter = rydeChatAdapter

        // Runs on every layout pass of the chat layout. A large gap between the root view's height
        // and the bottom of the visible window frame is taken as the soft keyboard.
        ly_rydechat?.viewTreeObserver!!
            .addOnGlobalLayoutListener {
                rydeChatAdapter!!.run {
                    if (itemCount > 0) {
                        val r = Rect()
                        ly_rydechat?.getWindowVisibleDisplayFrame(r)
                        val screenHeight: Int = ly_rydechat?.rootView!!.height
                        val keypadHeight = screenHeight - r.bottom


                        // With a 2000 px root and a visible frame ending at 1200, keypadHeight is
                        // 800, above the 300 px threshold, so the shortcuts hide and the list
                        // moves to the newest message. A gap of 100 px keeps the shortcuts shown.
                        if (keypadHeight > screenHeight * 0.15) { // keyboard is visible
                            ly_shortcut?.visibility = View.GONE
                            if (messageList.size != 0) recycler_message?.smoothScrollToPosition(itemCount - 1)
                        } else {
                            ly_shortcut?.visibility = View.VISIBLE
                        }
                    }
                }
            }


        // initialize recycler view here
        rydeShortcutAdapter = ShortcutChatAdapter(shortcutList)

        // RecyclerView initializing
        val layoutManager = StaggeredGridLayoutManager(3, RecyclerView.HORIZONTAL)
        // Three rows that scroll sideways, so the chips fill columns of three.
        recycler_shortcut?.layoutManager = layoutManager
        recycler_shortcut?.adapter = rydeShortcutAdapter
        recycler_shortcut?.addOnItemTouchListener(
            ShortcutChatAdapter.RecyclerItemClickListenr(
                RydeApplication.getContext(),
                recycler_shortcut!!,
                object : ShortcutChatAdapter.RecyclerItemClickListenr.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        if (position == 0 && shortcutList[position].message.indexOf("mins") != -1) {
                            sendMessage(
                                RYDECHAT_DOCUMENT_NAME,
                                tripDetailInfo!!.id.toString(),
                                "I will arrive in ${shortcutList[position].message}",
                                "text",
                                null
                            )
                        } else {
                            sendMessage(
                                RYDECHAT_DOCUMENT_NAME,
                                tripDetailInfo!!.id.toString(),
                                shortcutList[position].message,
                                "text",
                                null
                            )
                        }
                    }

                    override fun onItemLongClick(view: View?, position: Int) {
                    }
                }

            )
        )
    }


    /**
     * Send needs a connection and non-empty text. The call button offers a call or an SMS to the
     * rider's phone number, and the camera button opens the picture source dialog.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_send ->
                if (Utils.isInternetAvailable(context)) {
                    // Whitespace-only text still counts as input, because only emptiness is
                    // checked.
                    if (et_message!!.text.isNotEmpty()) {
                        sendMessage(
                                RYDECHAT_DOCUMENT_NAME,
                                tripDetailInfo!!.id.toString(),
                                et_message?.text.toString(),
                                "text", null
                        )
                    } else {
                        Toast.makeText(context, "No input", Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(context, resources.getString(R.string.internet_connection_not_available), Toast.LENGTH_LONG)
                        .show()
                }
            R.id.imv_call ->
                // Showing a dialog
                OpenCallOrMessageDialog(activity!!).also {
                    it.show(object : OpenCallOrMessageDialog.Action {
                        override fun onChoosingCall() {
                            it.dismiss()
                            Utils.callPhone(activity!!, tripDetailInfo!!.riderInfo!!.phoneNumber)
                        }

                        override fun onChoosingMessaging() {
                            it.dismiss()
                            Utils.sendSMS(activity!!, tripDetailInfo!!.riderInfo!!.phoneNumber, "")
                        }
                    })
                }
            R.id.btn_camera -> openCameraOrGallery()
        }
    }

    /**
     * Asks the directions service for the route from the device's current location to the trip's
     * start. The answer comes back in onNetworkResponseSuccess, matched by URL.
     */
    fun getETAtime() {
        var url = AppConstant.BASE_URL_MS + "map/directions"
        val params: HashMap<String, Any> = HashMap()
        params["waypoints"] = "${RydeApplication.getCurrentLocation().latitude},${RydeApplication.getCurrentLocation().longitude};${tripDetailInfo!!.startLocation!!.latitude},${tripDetailInfo!!.startLocation!!.longitude}"
        makeNetworkRequest(url, params, 0)
    }

    override fun onNetworkResponseSuccess(url: String?, `object`: Any?) {
        if(url != null) {
            // Matched with contains rather than equality, so a request URL that extends this base
            // still matches.
            if(url.contains(AppConstant.BASE_URL_MS + "map/directions")) {
                val response: JSONObject? = `object` as JSONObject

                try {
                    // Cleared first so that a repeated response does not stack several ETA chips.
                    shortcutList.clear()

                    // Getting ETA Time
                    val duration: String =
                        response!!["duration"].toString().split(".")[0]
                    // A duration of "754.6" is cut to "754" seconds, which is 12 whole minutes.
                    // Anything under 60 seconds gives 0, and no ETA chip is added.
                    val timetaken = TimeUnit.SECONDS.toMinutes(duration.toLong())
                    if (timetaken > 0) shortcutList.add(ShortcutMessage("${timetaken} mins"))

                    // Snippets are fetched only after the ETA is placed, so they land behind it in
                    // shortcutList. On a JSON error the snippets are not loaded, and the screen
                    // closes after the dialog.
                    retrieveDriverShortcut(RYDECHAT_SHORTCUT_NAME, "driver")

                } catch (e: JSONException) {
                    showMessageDialog(requireContext().getString(R.string.can_not_connect_to_server), requireContext().getString(R.string.internet_connection_error_msg)
                    ) { dialogInterface, i ->
                        mActivity.onBackPressed()
                    }
                }
            }
        }
    }

    /**
     * A null title shows the message alone; otherwise both the title and the message are shown.
     */
    override fun onNetworkResponseError(url: String?, dialogTitle: String?, errorMessage: String?, `object`: Any?) {
        if(dialogTitle == null) {
            showMessageDialog(errorMessage)
        }else{
            showMessageDialog(dialogTitle,errorMessage)
        }
    }

    override fun onFinishedTimer() {

    }

    /**
     * Registers the snapshot listener each time the screen returns to the foreground. It relies on
     * initializeFirebase having set RydeApplication.fireStoreDb during onViewCreated, which runs
     * first.
     */
    override fun onResume() {
        super.onResume()
        realTimeMessageUpdates(RYDECHAT_DOCUMENT_NAME, tripDetailInfo!!.id.toString())
    }

    override fun onPause() {
        super.onPause()
        // Stops snapshot updates while the screen is hidden; onResume registers a fresh listener.
        messageListener?.remove()
    }

    override fun onDestroy() {
        super.onDestroy()
        messageListener?.remove()
    }

    /**
     * Always returns true, so every menu item is reported as handled here, although only the call
     * item acts.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.call -> {
                // Showing a dialog
                OpenCallOrMessageDialog(mActivity).also {
                        it.show(object : OpenCallOrMessageDialog.Action {
                            override fun onChoosingCall() {
                                it.dismiss()
                                Utils.callPhone(mActivity, tripDetailInfo!!.riderInfo!!.phoneNumber)
                            }

                            override fun onChoosingMessaging() {
                                it.dismiss()
                                Utils.sendSMS(mActivity, tripDetailInfo!!.riderInfo!!.phoneNumber, "")
                        }
                    })
                }
            }
        }
        return true
    }

    /**
     * Each change to the trip document triggers a full reload through retrieveMessage rather than
     * using the snapshot's own data. An error stops the callback, and a missing document is only
     * logged.
     */
    fun realTimeMessageUpdates(collection_name: String, document_name: String) {
        docRef = RydeApplication.fireStoreDb!!.collection(collection_name).document(document_name)
        messageListener = docRef!!.addSnapshotListener(EventListener<DocumentSnapshot?> { snapshot, e ->
            if (e != null) {
                return@EventListener
            }
            if (snapshot != null && snapshot.exists()) {
                retrieveMessage(RYDECHAT_DOCUMENT_NAME, tripDetailInfo!!.id.toString())
            } else {
                Log.e("Firestore Snapshot", "Current data: null")
            }
        })
    }

    /**
     * Hands the whole messageList to the adapter and scrolls to the last item; with an empty list
     * nothing scrolls.
     */
    fun updateRecyclerView() {
        rydeChatAdapter?.addAll(messageList)
        rydeChatAdapter?.notifyDataSetChanged()
        if(messageList.size > 0){
            recycler_message?.smoothScrollToPosition(messageList.size - 1)
        }
    }

    /**
     * Reads the snippets document once. A missing or non-list "snippets" field yields no chips,
     * null entries are dropped and every other entry is turned into text.
     */
    fun retrieveDriverShortcut(collection_name: String, document_name: String) {
        val docRef: DocumentReference = RydeApplication.fireStoreDb!!.collection(collection_name).document(document_name)
        docRef.get()
            .addOnSuccessListener { documentSnapshot ->
                if (documentSnapshot != null) {
                    val data: Map<String, Any>? = documentSnapshot.data
                    // the "snippets" field holds a list of shortcut messages
                    var tempList = (data?.get("snippets") as? List<*>).orEmpty().filterNotNull().map { it.toString() }
                    tempList.forEach { message ->
                        shortcutList.add(ShortcutMessage(message))
                    }

                    // The adapter receives the full shortcutList, including the ETA chip at index
                    // 0.
                    rydeShortcutAdapter?.addAll(shortcutList)
                    rydeShortcutAdapter?.notifyDataSetChanged()
                } else {
                    Log.d("Firestore", "No such document")
                }
            }
            .addOnFailureListener { exception ->
                Log.d("Firestore Error", "get failed with ", exception)
            }
    }

    /**
     * Reads the whole chat document once and merges every field into messageList. Each field value
     * is a map, turned into JSON with Gson and read back field by field. "receiver", "sender",
     * "message", "timestamp" and "status" must all be present, and the ones parsed as numbers must
     * be numeric; "contentType" may be absent.
     */
    fun retrieveMessage(collection_name: String, document_name: String) {
        val docRef: DocumentReference = RydeApplication.fireStoreDb!!.collection(collection_name).document(document_name)
        docRef.get()
            .addOnSuccessListener { documentSnapshot ->
                if (documentSnapshot != null) {
                    val data: Map<String, Any>? = documentSnapshot.data
                    data?.entries?.forEach { it ->
                        var jsonObj = JSONObject(Gson().toJson((it.value)))

                        val tempMessage = FirestoreMessage(
                            receiver = jsonObj.getString("receiver").toInt(),
                            sender = jsonObj.getString("sender").toInt(),
                            message = jsonObj.getString("message").toString(),
                            timestamp = jsonObj.getString("timestamp").toLong(),
                            status = jsonObj.getString("status").toInt(),
                            contentType = if (jsonObj.isNull("contentType")) null else jsonObj.getString("contentType").toString(),
                        )

                        // skip auto-generated messages, replace any message with the same timestamp
                        if (!tempMessage.message!!.endsWith("(This is an auto-generated message)", true)) {
                            // Replacing by timestamp keeps one entry per key. A local image
                            // placeholder added with timestamp 1500000000 is swapped for the
                            // uploaded image message written under the same key, and refetched
                            // messages are not doubled.
                            messageList.removeIf { it.timestamp == tempMessage.timestamp }
                            // Entries are appended in the order of the document's map, with no
                            // sorting by timestamp here.
                            messageList.add(tempMessage)
                        }


                    }

                    // Update Firestore message status
                    updateStatusBatch(RYDECHAT_DOCUMENT_NAME, tripDetailInfo!!.id.toString(), messageList)

                } else {
                    Log.d("Firestore", "No such document")
                }
            }
            .addOnFailureListener { exception ->
                Log.d("Firestore Error", "get failed with ", exception)
            }
    }

    /**
     * Writes one message into the trip document as a map field keyed by its timestamp, with status
     * 1 and the rider as receiver. A given timestamp is reused as is; uploadImageToStorage relies
     * on this so that the image replaces its placeholder.
     */
    fun sendMessage(
        document_name: String,
        trip_id: String,
        message: String,
        contentType: String,
        timestamp: Long?
    ) {
        // Despite its name, document_name is used as the collection, and trip_id as the document.
        val docRef: DocumentReference = RydeApplication.fireStoreDb!!.collection(document_name).document(trip_id)

        // Seconds, not milliseconds: 1234567890123 ms becomes 1234567890. This value is both the
        // field key and the stored timestamp. It goes past the latest message and this screen's
        // last send, so two sends within the same second get different keys.
        val timestamp =
            if(timestamp == null) FirestoreMessage.nextTimestamp(lastSentTimestamp, messageList).also { lastSentTimestamp = it } else timestamp.toLong()

        // creating data object with extended variables
        val data = hashMapOf(
            "receiver" to tripDetailInfo!!.riderInfo!!.id.toString().toInt(),
            "sender" to user!!.id.toInt(),
            "message" to message,
            "status" to 1,
            "timestamp" to timestamp.toInt(),
            "contentType" to contentType
        )

        // updating with new nested object using the timestamp as key
        val nested = hashMapOf<String, Any>(timestamp.toString() to data)

        // clear message after send
        et_message?.setText("")
        // Merge adds or replaces only this one field, so earlier messages in the document remain.
        // The list itself is refreshed by the snapshot listener, not here.
        docRef.set(nested, SetOptions.merge())
            .addOnSuccessListener {
                recycler_message?.smoothScrollToPosition(rydeChatAdapter!!.itemCount - 1)
                mActivity.hideLoading()
            }
            .addOnFailureListener { e: Exception ->
                mActivity.hideLoading()
            }
    }

    /**
     * Rewrites one message field, keyed by the given timestamp string, with status 2. update fails
     * if the trip document does not exist, and it replaces that field's whole value with the new
     * map.
     */
    fun updateSenderStatus(
        document_name: String,
        trip_id: String,
        message_data: FirestoreMessage,
        timestamp: String
    ) {
        val docRef: DocumentReference = RydeApplication.fireStoreDb!!.collection(document_name).document(trip_id)

        // creating data with timestamp as key containing message to be updated
        val data = hashMapOf<String, Any>(
            timestamp to hashMapOf(
                "receiver" to message_data.receiver,
                "sender" to message_data.sender,
                "message" to message_data.message,
                "status" to 2,
                "timestamp" to message_data.timestamp
            )
        )

        docRef.update(data)
            .addOnSuccessListener {
                Log.d(
                    "Firestore Send",
                    "DocumentSnapshot successfully written!"
                )
            }
            .addOnFailureListener { e ->
                Log.w(
                    "Firestore Send Error",
                    "Error writing document",
                    e
                )
            }
    }

    /**
     * For each message addressed to this user that still has status 1, merges a copy with status 2
     * under the same timestamp key, each in its own batch. It then refreshes the list and, if no
     * listener has been registered yet, starts real-time updates.
     */
    fun updateStatusBatch(document_name: String,
                          trip_id: String,
                          message_list: List<FirestoreMessage>) {

        val docRef = RydeApplication.fireStoreDb!!.collection(document_name).document(trip_id)
        for (message in message_list) {
            // User ids are compared after toInt, matching how sender ids are written in
            // sendMessage.
            if(message.status == 1 && message.receiver == user!!.id.toInt()) {
                val data = hashMapOf(
                    "receiver" to message.receiver,
                    "sender" to message.sender,
                    "message" to message.message,
                    "status" to 2,
                    "timestamp" to message.timestamp
                )

                val nested = hashMapOf<String, Any>(message.timestamp.toString() to data)

                // updating with new nested object using the timestamp as key
                RydeApplication.fireStoreDb.runBatch {
                    it.set(docRef, nested, SetOptions.merge())
                }
            }
        }

        // Update recycler
        updateRecyclerView()
        // Tag on real time message update
        if (messageListener == null) {
            // onPause removes the listener without clearing the field, so this branch runs only on
            // the first load; later registrations come from onResume.
            realTimeMessageUpdates(RYDECHAT_DOCUMENT_NAME, tripDetailInfo!!.id.toString())
        }

    }

    val BYTE_2MB = 1024 * 1024.toLong()

    /**
     * Shows a picked photo right away from its local path, with status 0 and content type
     * "local-image", under the same timestamp that the upload will use later.
     */
    private fun addImageDataIntoList(timestamp: Long, path: String) {
        val message =
            FirestoreMessage(
                tripDetailInfo!!.riderInfo!!.id.toString().toInt(),
                user!!.id.toInt(),
                path,
                timestamp,
                0,
                "local-image"
            )
        messageList.add(message)

        updateRecyclerView()
    }

    /**
     * Chooses the Storage folder by build state: one each for LIVE and PRELIVE, and one for any
     * other state.
     */
    private fun getFolderName() : String {
        return when(AppConstant.BUILD_STATE) {
            BuildConfiguration.BuildState.LIVE -> "rydechat"
            BuildConfiguration.BuildState.PRELIVE -> "rydechat-uat"
            else -> "rydechat-dev"
        }
    }

    fun uploadImageToStorage(imagePath: String, tripId: String, timestamp: Long) {
        val file = Uri.fromFile(File(imagePath))

        // Objects are stored as folder/tripId/file name, so the same file name uploaded twice for
        // one trip lands on the same object.
        val child = firebaseStorage!!.reference
            .child("${getFolderName()}/${tripId}" + "/" + file.lastPathSegment)
        val uploadTask = child.putFile(file)
        // The continuation always requests the download URL; when the upload has failed, it also
        // hides the loading indicator.
        val urlTask =
            uploadTask.continueWithTask(Continuation<UploadTask.TaskSnapshot, Task<Uri?>> { task ->
                if (!task.isSuccessful && task.exception != null) mActivity.hideLoading()
                child.downloadUrl
            }).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val downloadUri = task.result
                    // The download URL becomes the message text, with content type "image". It is
                    // written under the placeholder's timestamp, so retrieveMessage replaces the
                    // local entry.
                    sendMessage(
                        RYDECHAT_DOCUMENT_NAME,
                        tripDetailInfo!!.id.toString(),
                        downloadUri.toString(),
                        "image",
                        timestamp
                    )
                } else {
                    mActivity.hideLoading()
                    Log.e("uploadFailed", "failed")
                }
            }
    }

    /**
     * The timestamp is taken in seconds before compression: 1500000000999 ms gives 1500000000. The
     * same value then follows the image through the placeholder, the upload and the final message.
     */
    fun compressImageAndUpload(imagePath: String) {
        val imageFile = File(imagePath)
        val timestamp = System.currentTimeMillis() / 1000

        addImageDataIntoList(timestamp, imagePath)

        // Compression is a suspend call run in the fragment's lifecycle scope, so it is cancelled
        // if the fragment is destroyed before it finishes.
        lifecycleScope.launch {
            val compressedImageFile = Compressor.compress(mActivity, imageFile)
            uploadImageToStorage(compressedImageFile.path, tripDetailInfo!!.id.toString(), timestamp)
        }
    }

    /**
     * Only successful results are handled; a cancelled pick leaves the chat unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // CAMERA takes the image from the path stored under KEY_PHOTO_PATH, and
            // SELECT_FROM_GALLERY from the URI in the returned intent.
            when (requestCode) {
                AppConstant.RequestCode.CAMERA -> {
                    Utils.loadString(activity, AppConstant.IntentKey.KEY_PHOTO_PATH, "")
                    val imageFilePath: String = Utils.loadString(activity, AppConstant.IntentKey.KEY_PHOTO_PATH, "")
                    // Uploads only when a path was stored and the file at that path exists.
                    if (!TextUtils.isEmpty(imageFilePath) && File(imageFilePath).exists()) compressImageAndUpload(
                        imageFilePath
                    )
                }
                AppConstant.RequestCode.SELECT_FROM_GALLERY -> {
                    Utils.loadString(activity, AppConstant.IntentKey.KEY_PHOTO_PATH, "")
                    if (data != null && data.data != null) {
                        // The returned URI is turned into a file path before the gallery directory
                        // lookup; an empty result stops the upload.
                        val realUri: String = Utils.getPath(activity, data.data)
                        val galleryImageFilePath: String = Utils.getGalleryImageDirectory(mActivity, realUri)
                        if (!TextUtils.isEmpty(galleryImageFilePath)) compressImageAndUpload(
                            galleryImageFilePath
                        )
                    }
                }
            }
        }
    }

    //open image dialog
    private fun openCameraOrGallery() {
        // Each option launches its picker only when the permission is held, and then closes the
        // dialog. Otherwise it requests the permission and leaves the dialog open for another
        // choice.
        val openCameraOrGalleryOptionsDialog = OpenCameraOrGalleryOptionsDialog ( activity )
            .also {
                it.show( object : OpenCameraOrGalleryOptionsDialog.OptionSelected {
                    override fun onCameraSelected() {
                        if (PermissionHelper.haveCameraPermission(activity)) {
                            Utils.startCameraFromFragment(mActivity, this@RydeChatFragment)
                            it.dismiss()
                        } else {
                            PermissionHelper.requestCameraPermission(activity)
                        }
                    }
                    override fun onGallerySelected() {
                        if (PermissionHelper.haveStoragePermission(activity)) {
                            Utils.startGalleryFromFragment(this@RydeChatFragment)
                            it.dismiss()
                        } else {
                            PermissionHelper.requestStoragePermission(activity)
                        }
                    }
                })
            }
    }

    //open image fragment
    override fun onClickImage(messageData: FirestoreMessage) {
        // Opens the image view with the message text, which is a download URL for sent images or a
        // local path for placeholders.
        openFragment(
                ChatImageFragment.init(messageData.message)
                , true
        )
    }
}

/*
 * Shows a lost-item chat for one trip. The chat is stored as a single Firestore document whose
 * entries are message maps keyed by their timestamp string. onViewCreated reads trip and contact
 * data from the arguments, sets up a separately named FirebaseApp and loads the document. onResume
 * reloads it and registers a snapshot listener, and each snapshot triggers a full reload. A reload
 * rebuilds messageList, recreates the ChatAdapter, rewrites status-1 entries addressed to this
 * user with status 2, and refreshes the list. Sending merges one new keyed entry into the same
 * document, and onPause and onDestroy stop the adapter timer and drop the listener.
 */
package com.quarano.rydedriver.kotlin.pages.rydehelp

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.SetOptions
import com.google.gson.Gson
import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.database.AppDatabase
import com.quarano.rydedriver.helpers.OpenCallOrMessageDialog
import com.quarano.rydedriver.kotlin.adapter.ChatAdapter
import com.quarano.rydedriver.kotlin.mvvm.model.rydechat.FirestoreMessage
import com.quarano.rydedriver.kotlin.pages.tripdetail.TripCompletedFragment
import com.quarano.rydedriver.model.AppConfig
import com.quarano.rydedriver.model.User
import com.quarano.rydedriver.pages.DashboardFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo

import org.json.JSONException
import org.json.JSONObject

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment
import xyz.brimerix.commonLibs.utils.Utils

class LostItemChatFragment : AbstractNetworkFragment(), View.OnClickListener, ChatAdapter.RydeChatCallback {

    /**
     * Filled from the fragment arguments in onViewCreated; chatUserId becomes the receiver of
     * every sent message, and phoneNumber is what the call/SMS dialog dials or texts.
     */
    var chatName: String? = null
    var chatUserId: Int = 0
    var countryCode: String? = null
    var phoneNumber: String? = null
    /**
     * May arrive null, in which case retrieveMessage fills it from any stored entry whose text
     * contains "tripEndTime"; a later match overwrites an earlier one. It is handed to ChatAdapter
     * together with the lost-item chat time limit from the config.
     */
    var tripEndTime: String? = null
    var tripId: Int = 0

    /**
     * Settings for the FirebaseApp built in initializeFirebase; the project id doubles as that
     * app's name, which is how getInstance finds it again.
     */
    private var RYDECHAT_APPLICATION_ID: String = "21318209612131820962"
    private var RYDECHAT_PROJECT_ID: String = "YOUR_FIREBASE_PROJECT_ID"
    private var RYDECHAT_API_KEY: String = "21318209592131820960"
    private var RYDECHAT_DATABASE_URL: String = "https://firebase-project.example"
    /**
     * Used as the Firestore collection name, while the trip id, as a string, is the document id
     * inside it.
     */
    private var RYDECHAT_DOCUMENT_NAME: String = AppConstant.FS_TRIP_CHAT
    private var RYDECHAT_SHORTCUT_NAME: String = AppConstant.FS_TRIP_CHAT_SHORTCUT

    private var recycler_message: RecyclerView? = null
    var imvBack: ImageView? = null
    private var et_message: EditText? = null
    private var btn_send: ImageView? = null
    private var imv_call: ImageView? = null
    private var ly_rydechat: LinearLayout? = null
    var tbTitle: TextView? = null

    private var ly_check_tripdetail: RelativeLayout? = null

    private var rydeChatAdapter: ChatAdapter? = null
    /**
     * Stays null until realTimeMessageUpdates first runs; updateStatusBatch checks for null so a
     * reload does not add a second listener. remove() in onPause does not reset it, and onResume
     * registers a fresh one directly.
     */
    private var messageListener: ListenerRegistration? = null
    private var docRef: DocumentReference? = null
    /**
     * Kept so that initializeRecyclerView, which runs after every reload, can remove the previous
     * global-layout listener before adding a new one instead of stacking them.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    var isOnScreen = false

    var config: AppConfig? = null
    private var database: AppDatabase? = null
    private var user: User? = null
    /**
     * Cleared and rebuilt on every retrieveMessage; entries are appended in the order the
     * document's map yields them, with no sorting here. The same list object is given to each new
     * ChatAdapter.
     */
    var messageList: MutableList<FirestoreMessage> = java.util.ArrayList()
    /**
     * Timestamp in seconds of the last message sent from this screen, fed back to nextTimestamp so
     * the next key comes later.
     */
    var lastSendTm = 0L

    /**
     * Firebase must be set up before retrieveMessage, which reads RydeApplication.fireStoreDb with
     * !!.
     */
    fun initView() {
        isOnScreen = true
        initializeFirebase()
        retrieveMessage(RYDECHAT_DOCUMENT_NAME, tripId.toString())
    }

    /**
     * A second initializeApp with an existing name throws IllegalStateException; the catch
     * swallows it, so the getInstance and assignment lines are skipped and fireStoreDb keeps its
     * earlier value.
     */
    fun initializeFirebase() {
        try {
            var options = FirebaseOptions.Builder()
                        .setApplicationId(RYDECHAT_APPLICATION_ID)
                        .setProjectId(RYDECHAT_PROJECT_ID)
                        .setApiKey(RYDECHAT_API_KEY)
                        .setDatabaseUrl(RYDECHAT_DATABASE_URL)
                        .build()
            FirebaseApp.initializeApp(requireContext(), options, RYDECHAT_PROJECT_ID)
            val firebaseApp = FirebaseApp.getInstance(RYDECHAT_PROJECT_ID)
            RydeApplication.fireStoreDb = FirebaseFirestore.getInstance(firebaseApp)
        } catch (e: Exception) {
        }
    }

    fun initializeRecyclerView() {
        // Needs user and config, both set in onViewCreated before the first load; a fresh adapter
        // is built on each reload rather than the old one being updated.
        rydeChatAdapter = ChatAdapter(mActivity, this, messageList, user!!.id, true, tripEndTime, config!!.getAppSettings().systemConfigs.lostItemChatTimeLimit)
        // 1 is LinearLayoutManager.VERTICAL, not reversed, so the newest item is at the bottom.
        recycler_message?.layoutManager = LinearLayoutManager(RydeApplication.getContext(), 1, false)
        recycler_message?.adapter = rydeChatAdapter

        val vto = ly_rydechat?.viewTreeObserver
        layoutListener?.let { vto!!.removeOnGlobalLayoutListener(it) }
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            if (rydeChatAdapter!!.itemCount > 0) {
                val r = Rect()
                ly_rydechat?.getWindowVisibleDisplayFrame(r)

                // Scroll to the last message when the keyboard takes up part of the screen
                val rootHeight = ly_rydechat?.rootView!!.height
                // Example: a root height of 2000 and a visible bottom of 1200 give a difference of
                // 800, above 300, so the list scrolls to its last item. A difference of 100 does
                // nothing.
                val heightDiff = rootHeight - r.bottom
                if (heightDiff > rootHeight * 0.15 && messageList.size != 0) {
                    recycler_message?.smoothScrollToPosition(rydeChatAdapter!!.itemCount - 1)
                }
            }
        }
        vto!!.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * The send path requires connectivity and a non-empty field; the trip-detail row starts a
     * request whose answer arrives in onNetworkResponseSuccess.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_send -> {
                if (Utils.isInternetAvailable(context)) {
                    val message = et_message!!.text
                    // Whitespace-only text passes this length check and is sent.
                    if (message.length > 0) {
                        sendMessage(RYDECHAT_DOCUMENT_NAME, tripId.toString(), et_message?.text.toString())
                    } else {
                        Toast.makeText(context, "No input", Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(context, resources.getString(R.string.internet_connection_not_available), Toast.LENGTH_LONG).show()
                }
            }

            R.id.imv_call -> {
                val dlg = OpenCallOrMessageDialog(requireActivity())
                dlg.show(object : OpenCallOrMessageDialog.Action {
                    override fun onChoosingCall() {
                        dlg.dismiss()
                        Utils.callPhone(activity!!, phoneNumber.toString())
                    }

                    override fun onChoosingMessaging() {
                        dlg.dismiss()
                        Utils.sendSMS(activity!!, phoneNumber.toString(), "")
                    }
                })
            }

            R.id.ly_check_tripdetail -> {
                requestTripDetail(tripId)
            }

        }
    }

    /**
     * Only finds views and wires clicks; anything needing arguments, the database or Firebase
     * waits for onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_rydechat, container, false)
        recycler_message = view.findViewById<RecyclerView>(R.id.recycler_message)
        et_message = view.findViewById<EditText>(R.id.et_message)
        btn_send = view.findViewById<ImageView>(R.id.btn_send)
        imv_call = view.findViewById<ImageView>(R.id.imv_call)
        ly_rydechat = view.findViewById<LinearLayout>(R.id.ly_rydechat)

        imvBack = view.findViewById(R.id.imv_back)
        tbTitle = view.findViewById<TextView>(R.id.toolbar_title)

        ly_check_tripdetail = view.findViewById<RelativeLayout>(R.id.ly_check_tripdetail)

        // The call icon starts hidden, so its onClick branch runs only if its visibility is
        // changed elsewhere.
        imv_call?.visibility = View.GONE
        ly_check_tripdetail?.visibility = View.VISIBLE

        ly_check_tripdetail!!.setOnClickListener(this)


        btn_send!!.setOnClickListener(this)
        imv_call!!.setOnClickListener(this)
        return view
    }

    /**
     * Repeats the onPause teardown for the case where the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        rydeChatAdapter?.stopTimer()
        messageListener?.remove()
    }

    /**
     * Called by ChatAdapter when its timer ends; leaves the chat by opening DashboardFragment
     * through openFragmentAsRoot.
     */
    override fun onFinishedTimer() {
        this.openFragmentAsRoot(DashboardFragment())
    }


    override fun onNetworkResponseError(requestUrl: String?, status: String?, errorMessage: String?, object_: Any?) {
        // Without a status only the message text is shown; otherwise the status goes first as the
        // dialog's heading argument.
        if (status == null) {
            showMessageDialog(errorMessage)
        } else {
            showMessageDialog(status, errorMessage)
        }
    }


    override fun onNetworkResponseSuccess(requestUrl: String?, response: Any?) {
        if (requestUrl == null) return

        // Matched by substring, so any request URL containing the trip-detail path is handled
        // here, and the response is cast to JSONObject.
        if (requestUrl.contains(AppConstant.BASE_URL_MS + "trip/detail/driver")) {
            val jo = response as JSONObject
            try {
                val gson = Gson()
                val info = gson.fromJson<TripDetailInfo>(jo.toString(), TripDetailInfo::class.java)
                val bundle = Bundle()
                bundle.putParcelable("tripDetailInfo", info)
                // Only statuses 5, 7, 14, 15, 16 and 17 open TripCompletedFragment; any other
                // status leaves the screen unchanged.
                if (info.status == 5 || info.status == 7 || info.status == 16 || info.status == 14
                    || info.status == 17 || info.status == 15) {
                    openFragment(TripCompletedFragment.newInstance(info), true, true)
                }
            } catch (e: JSONException) {
                // On a JSON failure the loading view is hidden, and dismissing the error dialog
                // goes back.
                hideLoading()
                showMessageDialog(requireContext().getString(R.string.can_not_connect_to_server), requireContext().getString(R.string.internet_connection_error_msg)
                ) { dialogInterface, i ->
                    mActivity.onBackPressed()
                }
            }

        }
    }

    /**
     * Returns true for every item, so any menu selection is consumed here even when it is not the
     * call item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.call -> {
                val dlg = OpenCallOrMessageDialog(mActivity)
                dlg.show(object : OpenCallOrMessageDialog.Action {
                    override fun onChoosingCall() {
                        dlg.dismiss()
                        Utils.callPhone(mActivity, phoneNumber.toString())
                    }

                    override fun onChoosingMessaging() {
                        dlg.dismiss()
                        Utils.sendSMS(mActivity, phoneNumber.toString(), "")
                    }
                })
            }
        }

        return true
    }

    override fun onPause() {
        super.onPause()
        rydeChatAdapter?.stopTimer()
        messageListener?.remove()
    }

    /**
     * Reloads and registers a new snapshot listener on every resume. Firestore delivers the
     * current state to a new listener right away, so one resume usually causes two loads.
     */
    override fun onResume() {
        super.onResume()
        retrieveMessage(RYDECHAT_DOCUMENT_NAME, tripId.toString())
        realTimeMessageUpdates(RYDECHAT_DOCUMENT_NAME, tripId.toString())
    }

    /**
     * Argument keys must match the ones written in newInstance; the config comes from the local
     * database and the user from RydeApplication.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        database = AppDatabase.getDatabase(RydeApplication.getContext())
        config = database!!.config().get()
        user = RydeApplication.getDecryptedUser()
        setHasOptionsMenu(true)
        chatName = requireArguments().getString("chatName")
        chatUserId = requireArguments().getInt("chatUserId")
        countryCode = requireArguments().getString("countryCode")
        phoneNumber = requireArguments().getString("phoneNumber")
        tripEndTime = requireArguments().getString("tripEndTime")
        tripId = requireArguments().getInt("tripId")

        setTitle("Chat")
        tbTitle?.text = chatName
        imvBack?.setOnClickListener { requireActivity().onBackPressed() }

        initView()
    }

    /**
     * Any change to the trip document triggers a re-fetch of the whole document instead of reading
     * the snapshot; the callback uses the fixed collection name and tripId rather than its
     * parameters.
     */
    fun realTimeMessageUpdates(collection_name: String, document_name: String) {
        docRef = RydeApplication.fireStoreDb!!.collection(collection_name).document(document_name)
        messageListener = docRef!!.addSnapshotListener { snapshot, e ->
            if (e != null) {
                Log.e("Firestore Snapshot", "Listen failed.", e)
                return@addSnapshotListener
            }

            if (snapshot != null && snapshot.exists()) {
                retrieveMessage(RYDECHAT_DOCUMENT_NAME, tripId.toString())
            } else {
                Log.e("Firestore Snapshot", "Current data: null")
            }
        }
    }


    fun requestTripDetail(jobId: Int) {
        // The parameters are an empty map and 0; results come back through
        // onNetworkResponseSuccess or onNetworkResponseError.
        makeNetworkRequest(AppConstant.BASE_URL_MS + "trip/detail/driver/" + jobId, HashMap<String, Any>(), 0)
    }


    /**
     * A missing document still yields a non-null snapshot with null data; orEmpty then gives an
     * empty list, and the adapter is rebuilt with no messages.
     */
    fun retrieveMessage(collection_name: String, document_name: String) {
        var docRef = RydeApplication.fireStoreDb!!.collection(collection_name).document(document_name).get()
        docRef.addOnSuccessListener { document ->
            if (document != null) {
                messageList.clear()
                // Only searched when no end time came in the arguments.
                if (tripEndTime == null) {
                    for ((key, value) in document.data.orEmpty()) {
                        var messageData = JSONObject(Gson().toJson(value))
                        if (value.toString().contains("tripEndTime")) {
                            tripEndTime = JSONObject(Gson().toJson(value)).getString("tripEndTime").toString()
                        }

                    }
                }
                // Each entry is serialised with Gson and read back as strings, so every entry must
                // have receiver, sender, message, timestamp and status. For example, {receiver 12,
                // sender 7, message "hi", timestamp 12345, status 1} becomes FirestoreMessage(12,
                // 7, "hi", 12345, 1).
                for ((key, value) in document.data.orEmpty()) {
                    var messageData = JSONObject(Gson().toJson(value))
                    var receiver = messageData.getString("receiver").toInt()
                    var sender = messageData.getString("sender").toInt()
                    var message = messageData.getString("message").toString()
                    var senderTm = messageData.getString("timestamp").toLong()
                    var senderStatus = messageData.getString("status").toInt()
                    var firestoreMessage = FirestoreMessage(receiver, sender, message, senderTm, senderStatus)
                    messageList.add(firestoreMessage)
                }

                // The adapter must exist before updateStatusBatch, which ends by refreshing it
                // and, on the first load, registering the listener.
                initializeRecyclerView()
                updateStatusBatch(RYDECHAT_DOCUMENT_NAME, tripId.toString(), messageList)
            } else {
                Log.d("Firestore", "No such document")
            }
        }.addOnFailureListener { exception ->
            Log.d("Firestore Error", "get failed with ", exception)
        }
    }

    /**
     * The first parameter is used as the collection name. The merge keeps all other entries, and
     * the key equals the "timestamp" field, which is what updateStatusBatch relies on when it
     * rewrites an entry by its timestamp.
     */
    fun sendMessage(document_name: String, trip_id: String, message: String) {
        var docRef = RydeApplication.fireStoreDb!!.collection(document_name).document(trip_id)
        var dataToSave: MutableMap<String, Any?> = HashMap()
        // Seconds, not milliseconds. For example, 12345678 ms gives 12345 and the key "12345". The
        // second goes past the latest message and the last send, so two messages sent within the
        // same second get different keys.
        var sendTm = FirestoreMessage.nextTimestamp(lastSendTm, messageList)
        lastSendTm = sendTm
        var documentData = hashMapOf(
                "receiver" to chatUserId.toString().toInt(),
                "sender" to user!!.id.toInt(),
                "message" to message,
                "status" to 1,
                "timestamp" to sendTm.toInt()
        )
        var timestamp = sendTm.toString()
        dataToSave.put(timestamp, documentData)
        // The field is cleared before the write completes. The new message enters the list only
        // when the snapshot listener reloads the document, so this success handler just scrolls to
        // the current last item.
        et_message?.setText("")

        docRef.set(dataToSave, SetOptions.merge()).addOnSuccessListener {
            recycler_message?.smoothScrollToPosition(rydeChatAdapter!!.itemCount - 1)
        }
    }

    fun updateRecyclerView() {
        // Passes the same list object the adapter was built with, then forces a full redraw.
        rydeChatAdapter?.addAll(messageList)
        rydeChatAdapter?.notifyDataSetChanged()
        if (messageList.size > 0) {
            recycler_message?.smoothScrollToPosition(messageList.size - 1)
        }

    }

    /**
     * Replaces the whole entry under the given key with a copy whose status is 2; update() writes
     * only to an existing document.
     */
    fun updateSenderStatus(document_name: String, trip_id: String, message_data: FirestoreMessage, timestamp: String) {
        var docRef = RydeApplication.fireStoreDb!!.collection(document_name).document(trip_id)
        var dataToSave: MutableMap<String, Any?> = HashMap()
        var documentData = hashMapOf(
                "receiver" to message_data.receiver,
                "sender" to message_data.sender,
                "message" to message_data.message,
                "status" to 2,
                "timestamp" to message_data.timestamp
        )
        dataToSave.put(timestamp, documentData)
        docRef.update(dataToSave)
                .addOnSuccessListener { Log.d("Firestore Send", "DocumentSnapshot successfully written!") }
                .addOnFailureListener { e -> Log.w("Firestore Send Error", "Error writing document", e) }
    }

    /**
     * For each status-1 entry whose receiver is the current user, one batch merges a copy with
     * status 2 under that entry's timestamp key. For example, with user id 7, an entry for
     * receiver 7 under "12345" is rewritten, while one for receiver 12 is left alone. That write
     * changes the document, so the listener reloads. The entry then has status 2, is not rewritten
     * again, and the cycle stops.
     */
    fun updateStatusBatch(document_name: String, trip_id: String, message_list: List<FirestoreMessage>) {
        var docRef = RydeApplication.fireStoreDb!!.collection(document_name).document(trip_id)
        for (i in 0 until message_list.size) {
            var item = message_list[i]
            if (item.status == 1) {
                if (item.receiver == user!!.id.toInt()) {
                    var documentData = hashMapOf(
                            "receiver" to item.receiver,
                            "sender" to item.sender,
                            "message" to item.message,
                            "status" to 2,
                            "timestamp" to item.timestamp
                    )
                    var dataToSave: MutableMap<String, Any?> = HashMap()
                    dataToSave.put(item.timestamp.toString(), documentData)

                    RydeApplication.fireStoreDb.runBatch { batch ->
                        batch.set(docRef, dataToSave, SetOptions.merge())
                    }
                }
            }
        }
        // Runs after the batches are started, not after they finish, so the list shows the
        // statuses as they were loaded.
        updateRecyclerView()

        // Registers the listener only once; later reloads find it already set.
        if (messageListener == null) {
            realTimeMessageUpdates(RYDECHAT_DOCUMENT_NAME, tripId.toString())
        }
    }

    override fun onClickImage(messageData: FirestoreMessage) {

    }

    companion object {
        /**
         * tripEndTime may be null, in which case retrieveMessage looks it up in the stored chat;
         * the other values are read back under the same keys in onViewCreated.
         */
        fun newInstance(chatName: String, chatUserId: Int, countryCode: String, phoneNumber: String,
                        tripEndTime: String?, tripId: Int): LostItemChatFragment {
            val fragment = LostItemChatFragment()
            fragment.arguments = Bundle().apply {
                putString("chatName", chatName)
                putInt("chatUserId", chatUserId)
                putString("countryCode", countryCode)
                putString("phoneNumber", phoneNumber)
                putString("tripEndTime", tripEndTime)
                putInt("tripId", tripId)
            }
            return fragment
        }
    }
}

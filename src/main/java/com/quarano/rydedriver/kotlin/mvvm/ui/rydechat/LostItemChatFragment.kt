/*
 * Runs a chat screen for one trip between the signed-in driver and one other user, with incoming
 * data arriving through ChatViewModel LiveData and outgoing messages sent through
 * sendChatMessageLostFound together with the trip end time. onViewCreated reads the arguments,
 * clears the stale chat and shortcut values, registers the observers and then asks the view model
 * for the chat config, the stored messages and realtime updates. The first trip end time that
 * arrives builds both adapters; until then, incoming messages and shortcuts only fill the shared
 * lists. Realtime updates stop in onPause and onStop and start again in onResume. A picked or
 * captured image appears at once as a local entry, then it is compressed, uploaded to Firebase
 * Storage and sent as an image message carrying its download URL.
 */
package com.quarano.rydedriver.kotlin.mvvm.ui.rydechat

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.UploadTask
import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.config.BuildConfiguration
import com.quarano.rydedriver.database.AppDatabase
import com.quarano.rydedriver.helpers.OpenCallOrMessageDialog
import com.quarano.rydedriver.helpers.OpenCameraOrGalleryOptionsDialog
import com.quarano.rydedriver.kotlin.adapter.ChatAdapter
import com.quarano.rydedriver.kotlin.adapter.ShortcutChatAdapter
import com.quarano.rydedriver.kotlin.base.BaseFragment
import com.quarano.rydedriver.kotlin.mvvm.model.callmasking.CallMaskingModel
import com.quarano.rydedriver.kotlin.mvvm.model.firestore.AppInfo
import com.quarano.rydedriver.kotlin.mvvm.model.firestore.CallMaskingConfig
import com.quarano.rydedriver.kotlin.mvvm.model.firestore.RydeChatConfig
import com.quarano.rydedriver.kotlin.mvvm.model.rydechat.FirestoreMessage
import com.quarano.rydedriver.kotlin.mvvm.model.triplist.ShortcutMessage
import com.quarano.rydedriver.kotlin.mvvm.viewmodels.rydechat.ChatViewModel
import com.quarano.rydedriver.kotlin.pages.rydechat.ChatImageFragment
import com.quarano.rydedriver.kotlin.pages.tripdetail.TripCompletedFragment
import com.quarano.rydedriver.model.AppConfig
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.launch
import xyz.brimerix.commonLibs.utils.PermissionHelper
import xyz.brimerix.commonLibs.utils.Utils

/**
 * Acts as the click listener for the send, call and camera buttons, and as the ChatAdapter
 * callback for image taps and the timer end.
 */
class LostItemChatFragment : BaseFragment(), View.OnClickListener,
    ChatAdapter.RydeChatCallback {
    private lateinit var chatViewModel: ChatViewModel
    private var etMessage: EditText? = null
    private var btnSend: ImageView? = null

    private var lyChat: LinearLayout? = null
    private var lyShortcut: LinearLayout? = null
    private var rydeChatAdapter: ChatAdapter? = null
    private var rvChat: RecyclerView? = null
    /**
     * The same list instance is handed to ChatAdapter. The chat observer replaces its contents
     * wholesale, and local image entries are appended to it.
     */
    var messageList: MutableList<FirestoreMessage> = ArrayList()
    var shortcutList: MutableList<ShortcutMessage> = ArrayList()
    var tbTitle: TextView? = null
    var imvBack: ImageView? = null
    private var rvShortcut: RecyclerView? = null
    private var rydeShortcutAdapter: ShortcutChatAdapter? = null
    private var database: AppDatabase? = null
    var config: AppConfig? = null
    var chatName: String? = null
    var phoneNumber: String? = null
    /**
     * Both ids stay 0 until onViewCreated reads them from the arguments.
     */
    var chatUserId = 0
    var tripId = 0
    private var imvCall: ImageView? = null
    /**
     * Starts from the argument and is replaced by the first value from tripEndTimeMutableLiveData.
     * Every send parses it with toLong, so it must hold a numeric string by the time anything is
     * sent.
     */
    var tripEndTime: String? = null
    /**
     * Stays true until initRecyclerView has finished, so only the first trip end time builds the
     * adapters.
     */
    private var firstLoad = true
    /**
     * Held so that onDestroyView can detach the keyboard listener and drop the reference.
     */
    private var chatLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    var isOnScreen = false

    private var tripDetailInfo: TripDetailInfo? = null
    private var rydeChatConfig: RydeChatConfig? = null
    var countryCode: String? = null
    private var callMaskingConfig: CallMaskingConfig? = null
    private var callMaskingInfo: CallMaskingModel? = null
    var enableCameraUpload = false
    var btnCamera: ImageView? = null
    private var shouldEnableImageUpload = false
    val BYTE_2MB: Long = 1048576L

    companion object {
        /**
         * Packs the values under the same keys that onViewCreated reads back. No
         * "enableCameraUpload" key is put here, so that read yields its default of false.
         */
        fun newInstance(
            chatName: String,
            chatUserId: Int,
            countryCode: String, phoneNumber: String,
            tripEndTime: String?,
            tripId: Int
        ): LostItemChatFragment {
            val lostItemChatFragment = LostItemChatFragment()
            val args = Bundle()
            args.putString("chatName", chatName)
            args.putInt("chatUserId", chatUserId)
            args.putString("countryCode", countryCode)
            args.putString("phoneNumber", phoneNumber)
            args.putString("tripEndTime", tripEndTime)
            args.putInt("tripId", tripId)
            lostItemChatFragment.arguments = args
            return lostItemChatFragment
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_rydechat
    }

    /**
     * ViewModelProvider(this) scopes the view model to this fragment. Assigning it to viewModel
     * gives the base class the same instance.
     */
    override fun initViewModel() {
        chatViewModel = ViewModelProvider(this).get(
            ChatViewModel::class.java
        )
        viewModel = chatViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The views are looked up on the view returned by the base class, which inflates the
        // layout from getLayout.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        rvChat = view.findViewById(R.id.recycler_message)
        etMessage = view.findViewById(R.id.et_message)
        btnSend = view.findViewById(R.id.btn_send)
        imvCall = view.findViewById(R.id.imv_call)
        lyChat = view.findViewById(R.id.ly_rydechat)
        lyShortcut = view.findViewById(R.id.ly_shortcut)
        rvShortcut = view.findViewById(R.id.recycler_shortcut)
        imvBack = view.findViewById(R.id.imv_back)
        tbTitle = view.findViewById(R.id.toolbar_title)
        btnCamera = view.findViewById(R.id.btn_camera)
        // The three buttons share onClick, which dispatches on the view id.
        btnSend!!.setOnClickListener(this)
        imvCall!!.setOnClickListener(this)
        btnCamera!!.setOnClickListener(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        database = AppDatabase.getDatabase(RydeApplication.getContext())
        // AppConfig is read synchronously here because initRecyclerView later needs its
        // lostItemChatTimeLimit.
        config = database!!.config().get()
        chatName = requireArguments().getString("chatName")
        chatUserId = requireArguments().getInt("chatUserId")
        countryCode = requireArguments().getString("countryCode")
        phoneNumber = requireArguments().getString("phoneNumber")
        tripEndTime = requireArguments().getString("tripEndTime")
        tripId = requireArguments().getInt("tripId")
        enableCameraUpload = requireArguments().getBoolean("enableCameraUpload", false)
        setTitle("Chat")
        tbTitle?.text = chatName
        imvBack?.setOnClickListener { requireActivity().onBackPressed() }
        // Clears the chat and shortcut values before observing. A view model that outlived an
        // earlier view therefore replays null, which the observers ignore, instead of old lists.
        removeObservers()
        // Reset so that a recreated view builds fresh adapters when the trip end time arrives.
        firstLoad = true
        observeData()
        initView()
    }

    /**
     * Hands the whole messageList to the adapter and scrolls to the last item. Before
     * initRecyclerView the adapter is null, so only the scroll is attempted.
     */
    fun updateRecyclerView() {
            rydeChatAdapter?.addAll(messageList)
            rydeChatAdapter?.notifyDataSetChanged()
            if (messageList.size > 0) {
                rvChat?.smoothScrollToPosition(messageList.size - 1)
            }

    }

    override fun onStop() {
        super.onStop()
        // Paired with onResume: realtime updates are dropped whenever the screen leaves the
        // foreground.
        chatViewModel.removeRealtimeUpdates()
    }

    override fun onDestroyView() {
        chatLayoutListener?.let {
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        chatLayoutListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (rydeChatAdapter != null) {
            // The timer is stopped here and also in onPause, so it ends even if only one of the
            // two runs.
            rydeChatAdapter!!.stopTimer()
        }
    }

    override fun onPause() {
        super.onPause()
        //Stopping the timer upon leaving the current screen
        chatViewModel.removeRealtimeUpdates()
        if (rydeChatAdapter != null) {
            rydeChatAdapter!!.stopTimer()
        }
    }

    /**
     * The end of the timer needs no action on this screen.
     */
    override fun onFinishedTimer() {
    }

    override fun onResume() {
        super.onResume()
        // Re-registers the realtime listener each time the screen returns, after onPause and
        // onStop removed it.
        chatViewModel.setUpRealtimeChat(tripId.toString(), true)
    }

    private fun observeData() {
        //Reloading and storing latest updates on chats and shortcuts
        chatViewModel.chatLiveData.observe(
            viewLifecycleOwner
        ) { firestoreMessages: List<FirestoreMessage>? ->
            if (firestoreMessages != null) {
                // An empty list is ignored, so the messages on screen, including local image
                // entries, stay until a non-empty list arrives.
                if (firestoreMessages.size > 0) {
                    this.messageList.clear()
                    this.messageList.addAll(firestoreMessages)
                    updateRecyclerView()
                }
            }
        }

        chatViewModel.tripEndTimeMutableLiveData.observe(
            viewLifecycleOwner
        ) { endTime: String? ->
            if (endTime != null) {
                // Only the first non-null end time is used. Later values change neither
                // tripEndTime nor the adapters.
                if (firstLoad) {
                    this.tripEndTime = endTime
                    initRecyclerView()
                }
            }
        }

        chatViewModel.shortcutLiveData.observe(
            viewLifecycleOwner
        ) { shortcutMessages: List<ShortcutMessage>? ->
            if (shortcutMessages != null) {
                shortcutList.clear()
                shortcutList.addAll(shortcutMessages)
                rydeShortcutAdapter?.addAll(shortcutList)
                rydeShortcutAdapter?.notifyDataSetChanged()
            }
        }

        chatViewModel.tripDetailInfoLiveData.observe(
            viewLifecycleOwner
        ) { tripDetailInfo: TripDetailInfo? ->
            if (tripDetailInfo != null) {
                // Any of these six status codes replaces the chat with TripCompletedFragment.
                // Every other status leaves the chat open.
                if (tripDetailInfo.status == 5
                    || tripDetailInfo.status == 7
                    || tripDetailInfo.status == 16
                    || tripDetailInfo.status == 14
                    || tripDetailInfo.status == 17
                    || tripDetailInfo.status == 15
                ) {
                    openFragment(TripCompletedFragment.newInstance(tripDetailInfo), true, true)
                }
            }
        }

        chatViewModel.rydeChatConfigLiveData.observe(
            viewLifecycleOwner
        ) { config: RydeChatConfig? ->
            if (config != null) {
                // The config is stored before the rider version is requested, because the rider
                // app info observer reads rydeChatConfig with !! through isChatImageUploadEnabled.
                rydeChatConfig = config
                chatViewModel.getRiderVersion(chatUserId.toString())
            } else {
                btnCamera!!.visibility = View.GONE
            }
        }

        chatViewModel.callMaskingConfigLiveData.observe(
            viewLifecycleOwner
        ) { config: CallMaskingConfig? ->
            if (config != null) {
                callMaskingConfig = config
                // The call icon shows only when call masking is enabled in the remote config.
                if (callMaskingConfig!!.enabled) {
                    imvCall?.visibility = View.VISIBLE
                } else {
                    imvCall?.visibility = View.GONE
                }
            }
        }

        chatViewModel.callMaskingInfoLiveData.observe(
            viewLifecycleOwner
        ) { model: CallMaskingModel? ->
            if (model != null) {
                callMaskingInfo = model
                // On success, "+" is prepended to the returned didNumber and the result is offered
                // for a call or SMS. On failure, the call icon is hidden.
                if (callMaskingInfo!!.status) {
                    val countryCode = "+" + callMaskingInfo!!.result!!.didNumber
                    openCallOrSMS(countryCode)
                } else {
                    imvCall!!.visibility = View.GONE
                }
            }
        }

        // The camera button is visible only when rider app info exists and image upload passes
        // isChatImageUploadEnabled.
        chatViewModel.riderAppInfoLiveData.observe(
            viewLifecycleOwner
        ) { riderAppInfo: AppInfo? ->
            if (riderAppInfo != null && isChatImageUploadEnabled(riderAppInfo)) {
                btnCamera!!.visibility = View.VISIBLE
            } else {
                btnCamera!!.visibility = View.GONE
            }
        }
    }

    private fun checkLatestVersion(featureVersion: String?, riderVersion: String?): Boolean {
        val strRiderVersionArr = riderVersion!!.split("\\.".toRegex()).toTypedArray()
        val majorVersionRider = strRiderVersionArr[0].toInt()
        val minorVersionRider = strRiderVersionArr[1].toInt()
        val buildVersionRider = strRiderVersionArr[2].toInt()
        val strFeatureVersionArr = featureVersion!!.split("\\.".toRegex()).toTypedArray()
        val majorVersionFeature = strFeatureVersionArr[0].toInt()
        val minorVersionFeature = strFeatureVersionArr[1].toInt()
        val buildVersionFeature = strFeatureVersionArr[2].toInt()
        return (majorVersionFeature > majorVersionRider
                || majorVersionFeature == majorVersionRider
                ) && (minorVersionFeature > minorVersionRider
                || majorVersionFeature == majorVersionRider
                ) && minorVersionFeature == minorVersionRider && buildVersionRider >= buildVersionFeature
    }

    /**
     * Needs an attached activity. Each choice dismisses the dialog before passing the number to
     * Utils, and the SMS body starts empty.
     */
    private fun openCallOrSMS(contactNo: String) {
        val optionsDialog = OpenCallOrMessageDialog(activity!!)
        optionsDialog.show(object : OpenCallOrMessageDialog.Action {
            override fun onChoosingCall() {
                optionsDialog.dismiss()
                Utils.callPhone(activity!!, contactNo)
            }

            override fun onChoosingMessaging() {
                optionsDialog.dismiss()
                Utils.sendSMS(activity!!, contactNo, "")
            }
        })
    }

    /**
     * With permission granted, the chosen picker starts and the dialog closes. Without it, either
     * the settings prompt appears or the permission is requested while the dialog stays open. The
     * picker's result comes back through onActivityResult.
     */
    private fun openCameraOrGallery() {
        val optionsDialog = OpenCameraOrGalleryOptionsDialog(activity)
        optionsDialog.show(object : OpenCameraOrGalleryOptionsDialog.OptionSelected {
            override fun onCameraSelected() {
                if (PermissionHelper.haveCameraPermission(activity)) {
                    Utils.startCameraFromFragment(mActivity, this@LostItemChatFragment)
                    optionsDialog.dismiss()
                } else {
                    if (!PermissionHelper.haveCameraPermissionNeverAsk(mActivity)) {
                        showMediaPermissionSetting()
                    } else {
                        PermissionHelper.requestCameraPermission(mActivity)
                    }
                }
            }

            override fun onGallerySelected() {
                if (PermissionHelper.haveStoragePermission(activity)) {
                    Utils.startGalleryFromFragment(this@LostItemChatFragment)
                    optionsDialog.dismiss()
                } else {
                    if (!PermissionHelper.haveStoragePermissionNeverAsk(mActivity)) {
                        showMediaPermissionSetting()
                    } else {
                        PermissionHelper.requestStoragePermission(mActivity)
                    }
                }
            }
        })
    }

    private fun removeObservers() {
        chatViewModel.chatLiveData.value = null
        chatViewModel.chatLiveData.removeObservers(viewLifecycleOwner)
        chatViewModel.shortcutLiveData.value = null
        chatViewModel.shortcutLiveData.removeObservers(viewLifecycleOwner)
    }

    /**
     * Estimates whether the keyboard is open by comparing the root view height with the bottom of
     * the visible frame. For example, a 2000 px screen with the frame bottom at 1200 gives 800 >
     * 300, so the shortcuts are hidden and the list scrolls to the end. A frame bottom at 1950
     * gives 50, so the shortcuts are shown.
     */
    private fun setRecyclerChatLayout() {
        val vto = lyChat?.viewTreeObserver!!
        chatLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Runs on every global layout pass but does nothing while the chat is empty. The
            // adapter must already exist, which initRecyclerView guarantees by adding this
            // listener after creating it.
            if (rydeChatAdapter!!.itemCount > 0) {
                val r = Rect()
                lyChat?.getWindowVisibleDisplayFrame(r)
                val screenHeight = lyChat?.rootView!!.height
                val keypadHeight = screenHeight - r.bottom
                if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                    // keyboard is opened
                    lyShortcut?.visibility = View.GONE
                    //Moving the rvChat to last message
                    if (messageList.size != 0) {
                        rvChat?.smoothScrollToPosition(rydeChatAdapter!!.itemCount - 1)
                    }
                } else {
                    // keyboard is closed
                    lyShortcut?.visibility = View.VISIBLE
                }
            }
        }
        vto.addOnGlobalLayoutListener(chatLayoutListener)
    }

    private fun showMediaPermissionSetting() {
        mActivity!!.showMessageBottomDialog(
            "Permission Not Granted",
            "Camera or Photos permission are currently disabled, please enable from Settings.",
            View.OnClickListener {
                // Opens the system settings page for this app's package, so the user can grant
                // camera or storage access, then closes the bottom dialog.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                val uri = Uri.fromParts("package", mActivity!!.packageName, null)
                intent.data = uri
                startActivity(intent)
                mActivity!!.dismissBottomDialog()
            })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_camera -> openCameraOrGallery()
            // Sending requires connectivity and non-empty text. The field is cleared as soon as
            // the message is handed to the view model, not after a confirmed send.
            R.id.btn_send -> if (Utils.isInternetAvailable(
                    context
                )
            ) {
                if (etMessage!!.text.length > 0) {
                    val tripId = tripId.toString()
                    val userId = chatUserId.toString()
                    val message = etMessage?.text.toString()
                    // Text messages pass null where image uploads pass their timestamp.
                    chatViewModel.sendChatMessageLostFound(tripId, userId, message, "text", null,tripEndTime!!.toLong() )
                    etMessage!!.setText("")
                } else {
                    Toast.makeText(context, "No input", Toast.LENGTH_LONG).show()
                }
            } else {
                Toast.makeText(
                    context,
                    resources.getString(R.string.internet_connection_not_available),
                    Toast.LENGTH_LONG
                ).show()
            }
            // Registers call masking for the trip. The answer arrives in the
            // callMaskingInfoLiveData observer, which opens the call or SMS dialog.
            R.id.imv_call -> if (callMaskingConfig != null) {
                chatViewModel.registerCallMasking(tripId)
            } else {
                imvCall!!.visibility = View.GONE
            }
        }
    }

    override fun onClickImage(messageData: FirestoreMessage) {
        // For an uploaded image the message field holds the download URL; for a local-image entry
        // it holds the file path.
        openFragment(ChatImageFragment.init(messageData.message), true)
    }

    private fun isChatImageUploadEnabled(riderAppInfo: AppInfo): Boolean {
        // Image upload needs the remote flag and a rider app at or above the starting version
        if (rydeChatConfig!!.imageUpload) {
            // deviceType "ANDROID" or "iOS" selects which starting version the rider's version is
            // compared with. Any other device type falls through to false.
            when (riderAppInfo.deviceType) {
                "ANDROID" -> return Utils.compareNewToOldVersion(
                    rydeChatConfig!!.startingVersion!!.androidRider,
                    riderAppInfo.version
                )
                "iOS" -> return Utils.compareNewToOldVersion(
                    rydeChatConfig!!.startingVersion!!.iosRider,
                    riderAppInfo.version
                )
            }
        }
        return false
    }

    fun initView() {
        // Requests the chat config first; its observer then asks for the rider version, which in
        // turn decides whether the camera button shows.
        isOnScreen = true
        chatViewModel.getRydeChatConfig()
        chatViewModel.retrieveChatMessage(tripId.toString(), true)
        chatViewModel.setUpRealtimeChat(tripId.toString(), true)
    }

    fun initRecyclerView() {
        // Receives the shared messageList, the current user's id, tripEndTime and the lost item
        // time limit from the config. config must already be loaded, which onViewCreated does.
        rydeChatAdapter = ChatAdapter(
            context!!,
            this,
            messageList,
            RydeApplication.getDecryptedUser().id,true, tripEndTime,config!!.getAppSettings().systemConfigs.lostItemChatTimeLimit
        )
        rvChat!!.layoutManager = LinearLayoutManager(
            RydeApplication.getContext(),
            RecyclerView.VERTICAL,
            false
        )
        rvChat!!.adapter = rydeChatAdapter
        // Registered only after the adapter exists, because the keyboard listener reads the
        // adapter with !!.
        setRecyclerChatLayout()
        rydeShortcutAdapter = ShortcutChatAdapter(shortcutList)
        // Shortcuts are laid out in three rows that scroll horizontally.
        val mLayoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL)
        rvShortcut?.layoutManager = mLayoutManager
        rvShortcut?.adapter = rydeShortcutAdapter
        rvShortcut?.addOnItemTouchListener(
            ShortcutChatAdapter.RecyclerItemClickListenr(
                RydeApplication.getContext(),
                rvShortcut!!,
                object : ShortcutChatAdapter.RecyclerItemClickListenr.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        if (position == 0 && shortcutList.get(position).message.contains("mins")) {
                            chatViewModel.sendChatMessageLostFound(
                                tripId.toString(), chatUserId.toString(),
                                "I will arrive in " + shortcutList.get(position).message,
                                "text",
                                null, tripEndTime!!.toLong()
                            )
                        } else {
                            chatViewModel.sendChatMessageLostFound(
                                tripId.toString(), chatUserId.toString(),
                                shortcutList.get(position).message, "text",
                                null, tripEndTime!!.toLong()
                            )
                        }
                    }

                    override fun onItemLongClick(view: View?, position: Int) {}
                })
        )
        // Cleared only after both adapters and listeners exist. Later trip end times therefore
        // cannot rebuild them.
        firstLoad = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // Camera capture result
            if ( requestCode == AppConstant.RequestCode.CAMERA) {
                Utils.loadString(
                    activity,
                    AppConstant.IntentKey.KEY_PHOTO_PATH,
                    ""
                )
                // The camera writes the captured photo to the path stored under KEY_PHOTO_PATH.
                val filePath =
                    Utils.loadString(
                        activity,
                        AppConstant.IntentKey.KEY_PHOTO_PATH,
                        ""
                    )
                // Only a non-empty path that points to an existing file is uploaded.
                if (!TextUtils.isEmpty(filePath) && File(filePath).exists()) {
                    compressImageAndUpload(filePath)
                }
            // Gallery pick result
            } else if ( requestCode == AppConstant.RequestCode.SELECT_FROM_GALLERY) {
                Utils.loadString(
                    activity,
                    AppConstant.IntentKey.KEY_PHOTO_PATH,
                    ""
                )
                if (data != null && data.data != null) {
                    val uri: Uri = data.data!!
                    // The gallery URI is resolved to a file path, and that path is mapped through
                    // getGalleryImageDirectory before upload.
                    val imagePath = Utils.getPath(activity, uri)
                    val filePath =
                        Utils.getGalleryImageDirectory(
                            mActivity,
                            imagePath
                        )
                    if (!TextUtils.isEmpty(filePath)) {
                        compressImageAndUpload(filePath)
                    }
                }
            }
        }
    }

    fun compressImageAndUpload(imagePath: String) {
        // The timestamp is in seconds. The local entry and the uploaded message carry this same
        // value.
        val timestamp = System.currentTimeMillis() / 1000
        // The local entry is added before compression, so the image appears in the chat at once.
        addImageDataIntoList(timestamp, imagePath)
        val image = File(imagePath)
        var compressedImageFile: File? = null
        // Compression runs in lifecycleScope, so it is cancelled if the fragment is destroyed
        // before the upload starts.
        lifecycleScope.launch {
            compressedImageFile =
                Compressor.compress(
                    context!!,
                    image
                )
            uploadImageToStorage(compressedImageFile!!.path, tripId.toString(), timestamp)
        }
    }

    private fun addImageDataIntoList(timestamp: Long, imagePath: String) {
        // The entry holds the local path as its content and is tagged "local-image". The next
        // non-empty chat list from the view model replaces it with everything else in messageList.
        val firestoreMessage = FirestoreMessage(
            chatUserId.toString().toInt(),
            RydeApplication.getDecryptedUser().id.toString().toInt(), imagePath, timestamp,
            0, "local-image"
        )
        messageList.add(firestoreMessage)
        updateRecyclerView()
    }

    fun uploadImageToStorage(imagePath: String, tripId: String, timestamp: Long) {
        val file = Uri.fromFile(File(imagePath))
        val firebaseStorage =
            RydeApplication.fireStoreStorage
        val storageRef = firebaseStorage.reference
        // The storage path is folder/tripId/fileName; for example, a live build uploading
        // photo.jpg for trip 42 writes to lostitem/42/photo.jpg.
        val rydeChatRef = storageRef.child(
            getFolderName()
                    + "/" + tripId + "/" + file.lastPathSegment
        )
        val uploadTask = rydeChatRef.putFile(file)
        val urlTask =
            uploadTask.continueWithTask<Uri> { task: Task<UploadTask.TaskSnapshot?> ->
                if (!task.isSuccessful) {
                    // Rethrowing the upload failure skips the download URL request, so the
                    // completion listener sees the failed task.
                    task.exception?.let { throw it }
                }
                rydeChatRef.downloadUrl
            }.addOnCompleteListener { task: Task<Uri> ->
                if (task.isSuccessful) {
                    val downloadUri = task.result
                    // The sent message has type "image", the download URL as its text and the
                    // timestamp of the local entry.
                    chatViewModel.sendChatMessageLostFound(
                        tripId, chatUserId.toString(),
                        downloadUri.toString(), "image", timestamp,
                        tripEndTime!!.toLong()
                    )
                } else {
                    // The toast appears only while the fragment still has a context.
                    context?.let { Toast.makeText(it, "Image upload failed", Toast.LENGTH_LONG).show() }
                }
            }
    }

    private fun getFolderName(): String {
        // LIVE builds use "lostitem", PRELIVE builds use "lostitem-uat", and every other build
        // state uses "lostitem-dev".
        return when (AppConstant.BUILD_STATE) {
            BuildConfiguration.BuildState.LIVE -> "lostitem"
            BuildConfiguration.BuildState.PRELIVE -> "lostitem-uat"
            else -> "lostitem-dev"
        }
    }
}

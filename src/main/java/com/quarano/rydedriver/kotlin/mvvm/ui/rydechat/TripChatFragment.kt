/*
 * Runs the chat screen for one trip between the current user and the trip's rider. It reads the
 * trip from its arguments and registers LiveData observers before asking ChatViewModel for chat
 * config, an ETA, stored messages and realtime updates. Each message list the ViewModel emits
 * replaces messageList, which the chat adapter displays. Messages go out through sendChatMessage
 * in three ways: typed text, a tapped shortcut, or an image that is compressed, uploaded to
 * storage and sent as its download URL. Realtime listening is restarted in onResume and removed in
 * onPause and onStop, so updates arrive only while the fragment is in the foreground.
 */
package com.quarano.rydedriver.kotlin.mvvm.ui.rydechat

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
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

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.config.BuildConfiguration
import com.quarano.rydedriver.helpers.OpenCallOrMessageDialog
import com.quarano.rydedriver.helpers.OpenCameraOrGalleryOptionsDialog
import com.quarano.rydedriver.kotlin.adapter.ChatAdapter
import com.quarano.rydedriver.kotlin.adapter.ShortcutChatAdapter
import com.quarano.rydedriver.kotlin.base.BaseFragment
import com.quarano.rydedriver.kotlin.mvvm.model.firestore.AppInfo
import com.quarano.rydedriver.kotlin.mvvm.model.firestore.RydeChatConfig
import com.quarano.rydedriver.kotlin.mvvm.model.rydechat.FirestoreMessage
import com.quarano.rydedriver.kotlin.mvvm.model.rydechat.PushRydeChatModel
import com.quarano.rydedriver.kotlin.mvvm.model.triplist.ShortcutMessage
import com.quarano.rydedriver.kotlin.mvvm.viewmodels.rydechat.ChatViewModel
import com.quarano.rydedriver.kotlin.pages.rydechat.ChatImageFragment
import com.quarano.rydedriver.model.TripRequest
import com.quarano.rydedriver.model.User
import com.galvedex.ryde.mvvm.model.firestore.AppModules
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo

import id.zelory.compressor.Compressor

import java.io.File

import kotlinx.coroutines.launch

import xyz.brimerix.commonLibs.utils.PermissionHelper
import xyz.brimerix.commonLibs.utils.Utils

/**
 * Handles its own clicks for the send, call and camera buttons, and receives image taps from
 * ChatAdapter through RydeChatCallback.
 */
class TripChatFragment : BaseFragment(), View.OnClickListener,
    ChatAdapter.RydeChatCallback {

    /**
     * Built in initRecyclerView; updateRecyclerView hands it all of messageList and redraws it.
     */
    private var rydeChatAdapter: ChatAdapter? = null
    private var etMessage: EditText? = null
    private var btnSend: ImageView? = null
    private var rvChat: RecyclerView? = null
    private var lyChat: LinearLayout? = null
    /**
     * Kept in a field so onDestroyView can remove the same listener instance and then clear it.
     */
    private var chatLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Shared message store: each non-empty chatLiveData emission overwrites it,
     * addImageDataIntoList appends local previews to it, and the chat adapter is built on it.
     */
    var messageList: MutableList<FirestoreMessage> = ArrayList()
    /**
     * The shortcut click listener indexes this list by adapter position, so it must hold the same
     * items and order the shortcut adapter shows.
     */
    var shortcutList: MutableList<ShortcutMessage> = ArrayList()
    private var lyShortcut: LinearLayout? = null
    private var rydeShortcutAdapter: ShortcutChatAdapter? = null
    private var rvShortcut: RecyclerView? = null
    var imvBack: ImageView? = null
    var tbTitle: TextView? = null
    var btnCamera: ImageView? = null
    private lateinit var chatViewModel: ChatViewModel
    private var shouldEnableImageUpload = false
    private var imvCall: ImageView? = null
    /**
     * Null until onViewCreated reads it from the arguments. onResume runs after that point, so its
     * dereference sees the loaded value.
     */
    var tripDetailInfo: TripDetailInfo?=null
    /**
     * Loaded in onViewCreated. Its callMasking settings decide whether the call button dials the
     * rider directly or asks for a masked number.
     */
    private var appModule: AppModules? = null
    /**
     * Set only by the config observer when a non-null config arrives.
     */
    private var rydeChatConfig: RydeChatConfig? = null
    var enableCameraUpload = false
    var isOnScreen = false

    companion object {
        /**
         * Stores the TripRequest together with a TripDetailInfo converted from it. Only the
         * converted copy under "tripDetailInfo" is read by this fragment's code.
         */
        fun newInstance(trip: TripRequest, endTrip: Boolean, user: User): TripChatFragment {
            val fragment = TripChatFragment()
            val args = Bundle()
            args.putSerializable("request", trip)
            args.putParcelable("tripDetailInfo", TripDetailInfo.from(trip))
            args.putSerializable("endTrip", endTrip)
            args.putSerializable("user", user)
            fragment.arguments = args
            return fragment
        }

        /**
         * The bundle holds only the push payload, under the key "pushModel".
         */
        fun newInstance(pushRydeChatModel: PushRydeChatModel): TripChatFragment {
            val fragment = TripChatFragment()
            val args = Bundle()
            args.putSerializable("pushModel", pushRydeChatModel)
            fragment.arguments = args
            return fragment
        }

        /**
         * This factory and the TripRequest one store "tripDetailInfo", the key onViewCreated reads.
         * Most later steps dereference it with !!.
         */
        fun newInstance(tripDetailInfo: TripDetailInfo, user: User): TripChatFragment {
            val fragment = TripChatFragment()
            val args = Bundle()
            args.putParcelable("tripDetailInfo", tripDetailInfo)
            args.putSerializable("user", user)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onFinishedTimer() {}


    override fun getLayout(): Int {
        return R.layout.fragment_rydechat
    }

    /**
     * Scopes the ViewModel to this fragment and also hands it to the base class through its
     * viewModel field.
     */
    override fun initViewModel() {
        chatViewModel = ViewModelProvider(this)[ChatViewModel::class.java]
        super.viewModel = chatViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view comes from the base class. The !! throws at once if it returns null, before any
        // findViewById call.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        rvChat = view!!.findViewById(R.id.recycler_message)
        etMessage = view.findViewById(R.id.et_message)
        btnSend = view.findViewById(R.id.btn_send)
        imvCall = view.findViewById(R.id.imv_call)
        lyChat = view.findViewById(R.id.ly_rydechat)
        lyShortcut = view.findViewById(R.id.ly_shortcut)
        rvShortcut = view.findViewById(R.id.recycler_shortcut)
        imvBack = view.findViewById(R.id.imv_back)
        tbTitle = view.findViewById(R.id.toolbar_title)
        btnCamera = view.findViewById(R.id.btn_camera)
        // The call button is made visible each time the view is created. The call-masking observer
        // may hide it later.
        imvCall?.visibility = View.VISIBLE
        btnSend!!.setOnClickListener(this)
        imvCall!!.setOnClickListener(this)
        btnCamera!!.setOnClickListener(this)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Registers realtime chat again after onPause or onStop removed it. Every ViewModel chat
        // call in this fragment passes false as its last argument.
        chatViewModel.setUpRealtimeChat(tripDetailInfo!!.id.toString(), false)
    }

    override fun onPause() {
        super.onPause()
        chatViewModel.removeRealtimeUpdates()
    }

    override fun onStop() {
        super.onStop()
        chatViewModel.removeRealtimeUpdates()
    }

    override fun onDestroyView() {
        // Removes the layout listener from the window's observer before the view is torn down.
        // Nulling the field stops a second removal of the same listener.
        chatLayoutListener?.let {
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        chatLayoutListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        this.appModule = RydeApplication.loadAppModule()
        // Yields null if the factory used did not put a parcelable under this key.
        this.tripDetailInfo = requireArguments().getParcelable("tripDetailInfo")
        enableCameraUpload = true
        setTitle("Chat")
        if(tbTitle!=null)
            // Uses the rider's first name as the toolbar title, but only when the layout has a
            // toolbar_title view.
            tbTitle?.text = tripDetailInfo!!.riderInfo!!.firstName
        imvBack?.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // Observers are registered before initView sends the requests whose results they handle.
        observeData()
        initView()
    }

    /**
     * Asks for the chat config and for an ETA to the trip's start location, with its coordinates
     * passed as strings. It then builds both lists, which also loads stored messages, and starts
     * realtime chat.
     */
    fun initView() {
        isOnScreen = true
        chatViewModel.getRydeChatConfig()
        chatViewModel.getEtaToLatLng(
            tripDetailInfo!!.startLocation!!.latitude.toString(),
            tripDetailInfo!!.startLocation!!.longitude.toString()
        )
        initRecyclerView()
        chatViewModel.setUpRealtimeChat(tripDetailInfo!!.id.toString(),false)
    }

    private fun observeData() {
        // Null or empty emissions are skipped, so the screen keeps its last non-empty list. A
        // non-empty list replaces messageList entirely, which drops any local image previews. For
        // example, one preview plus a new 5-item emission leaves exactly those 5 messages.
        chatViewModel.chatLiveData.observe(viewLifecycleOwner, object :
            Observer<List<FirestoreMessage>?> {
            override fun onChanged(firestoreMessages: List<FirestoreMessage>?) {
                firestoreMessages?.apply {
                    if (size > 0) {
                        messageList.clear()
                        messageList.addAll(firestoreMessages)
                        updateRecyclerView()
                    }
                }

            }
        })
        // True means the send succeeded, so the input is cleared. False shows a failure toast.
        // Null is ignored. The input text therefore stays until the ViewModel confirms the send.
        chatViewModel.isSentMessage.observe(viewLifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(aBoolean: Boolean?) {
                aBoolean?.apply {
                    if (aBoolean) {
                        etMessage!!.setText("")
                    } else {
                        Toast.makeText(
                            context,
                            resources.getString(R.string.send_message_failed),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        })
        // Unlike chat messages, an empty shortcut list is applied and clears the shortcuts.
        chatViewModel.shortcutLiveData.observe(viewLifecycleOwner, object :
            Observer<List<ShortcutMessage>?> {
            override fun onChanged(shorcutMessageList: List<ShortcutMessage>?) {
                shorcutMessageList?.apply {
                    shortcutList.clear()
                    shortcutList.addAll(shorcutMessageList)
                    rydeShortcutAdapter?.addAll(shortcutList)
                    rydeShortcutAdapter?.notifyDataSetChanged()
                }
            }
        })
        // A non-null config is stored and then triggers a request for the rider's app version,
        // keyed by the rider id.
        chatViewModel.rydeChatConfigLiveData.observe(viewLifecycleOwner,
            object : Observer<RydeChatConfig?> {
                override fun onChanged(config: RydeChatConfig?) {

                    if(config!=null) {
                        rydeChatConfig = config
                        chatViewModel.getRiderVersion(
                            tripDetailInfo!!.riderInfo!!.id.toString()
                        )
                    }
                }
            })
        chatViewModel.riderAppInfoLiveData.observe(viewLifecycleOwner) { }
        // When status is true, "+" is put in front of the returned number (for example "123"
        // becomes "+123") and a call-or-SMS dialog is offered. When status is false, the call
        // button is hidden. Null results are ignored.
        chatViewModel.callMaskingInfoLiveData.observe(viewLifecycleOwner) {
            if(it!=null) {
                if (it.status) {
                    openCallOrSMS(
                        "+" + it.result!!.didNumber
                    )
                } else {
                    imvCall!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A send requires both a network connection and non-empty input. The text is sent as type
     * "text" with a null timestamp.
     */
    override fun onClick(v: View) {
        when(v.id){
             R.id.btn_send -> {
                if(Utils.isInternetAvailable(context)){
                    if(etMessage!!.text.isNotEmpty()){
                        chatViewModel.sendChatMessage(
                            tripDetailInfo!!.id.toString(),
                            tripDetailInfo!!.riderInfo!!.id.toString(),
                            etMessage?.text.toString(),
                            "text",
                            null,
                            false
                        )

                    }else{
                        Toast.makeText(context,"No input",Toast.LENGTH_LONG).show()
                    }
                }else{
                    Toast.makeText(
                        context,
                        resources.getString(R.string.internet_connection_not_available),
                        Toast.LENGTH_LONG
                    ).show()
                }

            }
            R.id.imv_call -> {
                // When call masking is enabled for trip details, a masked number is requested and
                // handled by the callMaskingInfoLiveData observer. Otherwise the rider's stored
                // phone number is dialed directly.
                if (appModule?.callMasking != null && appModule!!.callMasking!!.tripDetail_enabled) {
                    chatViewModel.registerCallMasking(tripDetailInfo!!.id)
                    return
                }
                Utils.callPhone(activity!!, tripDetailInfo!!.riderInfo!!.phoneNumber)
            }

        R.id.btn_camera ->  openCameraOrGallery()
        }
    }

    /**
     * The chat adapter receives the shared messageList and the decrypted current user's id.
     * setRecyclerChatLayout runs after the adapter exists, because its listener dereferences the
     * adapter.
     */
    fun initRecyclerView() {
        rydeChatAdapter = ChatAdapter(
            context!!,
            this,
            messageList,
            RydeApplication.getDecryptedUser().id,
            false,
            null,
            null
        )
        rvChat!!.layoutManager = LinearLayoutManager(RydeApplication.getContext(), LinearLayoutManager.VERTICAL, false)
        rvChat!!.adapter = rydeChatAdapter
        setRecyclerChatLayout()
        chatViewModel.retrieveChatMessage(tripDetailInfo!!.id.toString(),false)
        rydeShortcutAdapter = ShortcutChatAdapter(shortcutList)
        // Lays shortcuts out in 3 rows that scroll horizontally.
        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL)
        rvShortcut?.layoutManager = layoutManager
        rvShortcut?.adapter = rydeShortcutAdapter
        if (rvShortcut != null) {
            rvShortcut?.addOnItemTouchListener(ShortcutChatAdapter.RecyclerItemClickListenr(
                    RydeApplication.getContext(),rvShortcut!!,
                    object : ShortcutChatAdapter.RecyclerItemClickListenr.OnItemClickListener {
                        override fun onItemClick(view: View, position: Int) {
                            if (position == 0 && shortcutList[position].message.contains("mins")) {
                                chatViewModel.sendChatMessage(
                                    tripDetailInfo!!.id.toString(),
                                    tripDetailInfo!!.riderInfo!!.id.toString(),
                                    "I will arrive in " + shortcutList[position].message, "text", null, false
                                )
                            } else {
                                chatViewModel.sendChatMessage(
                                    tripDetailInfo!!.id.toString(),
                                    tripDetailInfo!!.riderInfo!!.id.toString(),
                                    shortcutList[position].message,
                                    "text",
                                    null,
                                    false
                                )
                            }
                        }

                        override fun onItemLongClick(view: View?, position: Int) {}
                    })
            )
        }
    }

    /**
     * Runs on every global layout, and only once the adapter has at least one item. It measures
     * the keyboard as root height minus the bottom of the visible frame. With a root of 2000 and a
     * visible bottom of 1200, the keyboard is 800, which is above 300, so shortcuts are hidden and
     * the list scrolls to the last message. Otherwise shortcuts are shown.
     */
    private fun setRecyclerChatLayout() {
        val viewTreeObserver = lyChat?.viewTreeObserver!!
        chatLayoutListener =
            ViewTreeObserver.OnGlobalLayoutListener {
                if (rydeChatAdapter!!.itemCount > 0) {
                    val r = Rect()
                    lyChat?.getWindowVisibleDisplayFrame(r)
                    val screenHeight =
                        lyChat?.rootView!!.height
                    val keypadHeight = screenHeight - r.bottom
                    // Hide the shortcuts while the soft keyboard covers more than 15% of the screen
                    if (keypadHeight > screenHeight * 0.15) {
                        lyShortcut?.visibility = View.GONE
                        if (messageList.size != 0) rvChat?.smoothScrollToPosition(rydeChatAdapter!!.itemCount - 1)
                    } else {
                        lyShortcut?.visibility = View.VISIBLE
                    }
                }
            }
        viewTreeObserver.addOnGlobalLayoutListener(chatLayoutListener)
    }

    override fun onClickImage(messageData: FirestoreMessage) {
        // Opens a full-screen image view with the message's content, which is a download URL for
        // sent images and a local path for local previews.
        openFragment(ChatImageFragment.init(messageData.message), true)
    }

    /**
     * Both choices dismiss the dialog first. The SMS choice opens with an empty body.
     */
    private fun openCallOrSMS(contactNo: String) {
        val callOrMessageDialog = OpenCallOrMessageDialog(activity!!)
        callOrMessageDialog.show(object : OpenCallOrMessageDialog.Action {
            override fun onChoosingCall() {
                callOrMessageDialog.dismiss()
                Utils.callPhone(
                    activity!!, contactNo
                )
            }

            override fun onChoosingMessaging() {
                callOrMessageDialog.dismiss()
                Utils.sendSMS(
                    activity!!, contactNo, ""
                )
            }
        })
    }

    /**
     * For each option, a granted permission launches the picker and closes the dialog. When the
     * never-ask check returns false, the settings prompt is shown instead. Otherwise the
     * permission is requested. In those last two cases the dialog stays open.
     */
    private fun openCameraOrGallery() {
        val openCameraOrGalleryOptionsDialog = OpenCameraOrGalleryOptionsDialog(activity)
        openCameraOrGalleryOptionsDialog.show(object :
            OpenCameraOrGalleryOptionsDialog.OptionSelected {
            override fun onCameraSelected() {
                if (PermissionHelper.haveCameraPermission(activity)) {
                    Utils.startCameraFromFragment(mActivity, this@TripChatFragment)
                    openCameraOrGalleryOptionsDialog.dismiss()
                } else if (!PermissionHelper.haveCameraPermissionNeverAsk(mActivity)) {
                    showMediaPermissionSetting()
                } else {
                    PermissionHelper.requestCameraPermission(mActivity)
                }
            }

            override fun onGallerySelected() {
                if (PermissionHelper.haveStoragePermission(activity)) {
                    Utils.startGalleryFromFragment(this@TripChatFragment)
                    openCameraOrGalleryOptionsDialog.dismiss()
                } else if (!PermissionHelper.haveStoragePermissionNeverAsk(mActivity)) {
                    showMediaPermissionSetting()
                } else {
                    PermissionHelper.requestStoragePermission(mActivity)
                }
            }
        })
    }

    /**
     * The prompt's action opens this app's details page in system settings and then closes the
     * bottom dialog.
     */
    private fun showMediaPermissionSetting() {
        mActivity!!.showMessageBottomDialog(
            "Permission Not Granted",
            "Camera or Photos permission are currently disabled, please enable from Settings."
        ) { v ->
            val appSettingsIntent =
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            appSettingsIntent.data = Uri.fromParts(
                "package",
                mActivity!!.packageName, null
            )
            startActivity(appSettingsIntent)
            mActivity!!.dismissBottomDialog()
        }
    }

    /**
     * The timestamp is in seconds. It is shared by the local preview and the later image message.
     * The preview is added first, so the image shows before compression and upload finish.
     * Compression runs in lifecycleScope, so it is cancelled if the fragment is destroyed.
     */
    fun compressImageAndUpload(imagePath: String) {
        val timestamp = System.currentTimeMillis() / 1000
        addImageDataIntoList(timestamp, imagePath)
        val actualImage = File(imagePath)
        lifecycleScope.launch {
            val compressedImageFile = Compressor.compress(context!!, actualImage)
            uploadImageToStorage(compressedImageFile.path, tripDetailInfo!!.id.toString(), timestamp)
        }
    }

    /**
     * The upload path is folder/tripId/fileName. continueWithTask rethrows an upload failure so
     * the chain fails. Otherwise the chain fetches the download URL, which is sent as an "image"
     * message with the original timestamp. On failure nothing is sent, and the preview stays until
     * the next chat emission replaces the list.
     */
    private fun uploadImageToStorage(imagePath: String, tripId: String, timestamp: Long) {
        val file = Uri.fromFile(File(imagePath))
        val storageRef = RydeApplication.fireStoreStorage.reference
        val rydeChatRef = storageRef.child(getFolderName() + "/" + tripId + "/" + file.lastPathSegment)
        val uploadTask = rydeChatRef.putFile(file)
        val urlTask = uploadTask.continueWithTask { task ->
            if (!task.isSuccessful) {
                throw task.exception!!
            }
            rydeChatRef.downloadUrl
        }.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val downloadUri = task.result
                chatViewModel.sendChatMessage(
                    tripDetailInfo!!.id.toString(),
                    tripDetailInfo!!.riderInfo!!.id.toString(),
                    downloadUri.toString(),
                    "image",
                    timestamp,
                    false
                )
            }
        }
    }

    /**
     * Builds a preview message of type "local-image" from the rider id, the user id, the local
     * path and the timestamp. Both ids go through toString().toInt(), so they must parse as Int or
     * this throws.
     */
    private fun addImageDataIntoList(timestamp: Long, imagePath: String) {
        messageList.add(
            FirestoreMessage(
                tripDetailInfo!!.riderInfo!!.id.toString().toInt(),
                RydeApplication.getDecryptedUser().id.toString().toInt(),
                imagePath, timestamp,
                0, "local-image"
            )
        )
        updateRecyclerView()
    }

    /**
     * LIVE builds map to "rydechat" and PRELIVE builds to "rydechat-uat". Every other build state
     * maps to "rydechat-dev".
     */
    private fun getFolderName(): String {
        return when (AppConstant.BUILD_STATE) {
            BuildConfiguration.BuildState.LIVE -> {
                "rydechat"
            }
            BuildConfiguration.BuildState.PRELIVE -> {
                "rydechat-uat"
            }
            else -> {
                "rydechat-dev"
            }
        }
    }
    val BYTE_2MB: Long = 1024L * 1024

    private fun isChatImageUploadEnabled(riderAppInfo: AppInfo): Boolean {
        if (rydeChatConfig!!.imageUpload) {
            when (riderAppInfo.deviceType) {
                "ANDROID" -> {
                    return if (Utils.compareNewToOldVersion(
                            rydeChatConfig!!.startingVersion!!.androidRider,
                            riderAppInfo.version
                        )
                    )
                        true
                    else false
                }
                "iOS" -> {
                    return if (Utils.compareNewToOldVersion(
                            rydeChatConfig!!.startingVersion!!.iosRider,
                            riderAppInfo.version
                        )
                    )
                        true
                    else false
                }
            }
        }
        return false
    }

    private fun checkLatestVersion(serverVersion: String?, deviceVersion: String?): Boolean {
        val deviceVer = deviceVersion!!.split("\\.".toRegex()).toTypedArray()
        val devMajor = deviceVer[0].toInt()
        val devMinor = deviceVer[1].toInt()
        val devPatch = deviceVer[2].toInt()
        val serVer = serverVersion!!.split("\\.".toRegex()).toTypedArray()
        val serMajor = serVer[0].toInt()
        val serMinor = serVer[1].toInt()
        val serPatch = serVer[2].toInt()
        return if (!(serMajor > devMajor || serMajor == devMajor)) {
            false
        } else if (!(serMinor > devMinor || serMajor == devMajor)) {
            false
        } else serMinor == devMinor && serPatch <= devPatch
    }

    /**
     * Only RESULT_OK results are handled. For the camera, the photo path is read from the value
     * stored under KEY_PHOTO_PATH and is uploaded only if it is non-empty and the file exists. For
     * the gallery, the returned URI is resolved to a path, then to an image path, and uploaded if
     * that result is non-empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // camera
                AppConstant.RequestCode.CAMERA -> {
                    Utils.loadString(activity, AppConstant.IntentKey.KEY_PHOTO_PATH, "")
                    val path = Utils.loadString(activity, AppConstant.IntentKey.KEY_PHOTO_PATH, "")
                    if (!TextUtils.isEmpty(path) && File(path).exists()) {
                        compressImageAndUpload(path)
                    }
                }
                // gallery
                AppConstant.RequestCode.SELECT_FROM_GALLERY -> {
                    val selectedImagePath = Utils.loadString(activity, AppConstant.IntentKey.KEY_PHOTO_PATH, "")
                    if (data != null && data.data != null) {
                        val selectedPhotoPath = Utils.getPath(activity, data.data)
                        val imagePath = Utils.getGalleryImageDirectory(mActivity, selectedPhotoPath)
                        if (!TextUtils.isEmpty(imagePath)) {
                            compressImageAndUpload(imagePath)
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands the whole list to the adapter, redraws every row, then scrolls to the last message
     * when there is one.
     */
    fun updateRecyclerView() {
        rydeChatAdapter?.addAll(messageList)
        rydeChatAdapter?.notifyDataSetChanged()
        if (messageList.size > 0) {
            rvChat?.smoothScrollToPosition(
                messageList.size - 1
            )
        }
    }

}

/*
 * Shows the message thread of one help ticket and lets the driver reply with text or a cropped
 * image, or open the trip the ticket is linked to. onCreateView builds and wires the views and
 * registers for EventBus events, then onViewCreated reads the ticket from the arguments and
 * fetches the whole thread. Every request goes through makeNetworkRequest or requestMultipart, and
 * every reply comes back to onNetworkResponseSuccess, which routes it by URL. The fields
 * messageResponseModel and lastMsg are shared between the fetch and the reply handlers, and the
 * adapter always shows messageResponseModel's list. An image goes from the attachment button
 * through the picker dialog, then onActivityResult and EditPhotoFragment, and is uploaded in
 * onSaveClicked.
 */
package com.quarano.rydedriver.pages.HelpFragments;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.util.IOUtils;
import com.google.gson.Gson;
import com.isseiaoki.simplecropview.CropImageView;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.adapters.RydeHelpMessageAdapter;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.events.RefreshHelpMessageEvent;
import com.quarano.rydedriver.helpers.OpenCameraOrGalleryOptionsDialog;
import com.quarano.rydedriver.kotlin.pages.tripdetail.TripCompletedFragment;
import com.quarano.rydedriver.model.HelpMessageModel;
import com.quarano.rydedriver.model.HelpMessageResponseModel;
import com.quarano.rydedriver.model.HelpTicketModel;
import com.quarano.rydedriver.model.TripRequest;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments.EditPhotoFragment;
import com.quarano.rydedriver.pages.TripFragments.TripDetailsCompletedFragment;
import com.quarano.rydedriver.services.GoogleLocationHelper;
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;
import xyz.brimerix.commonLibs.common.fragment.BaseFragment;
import xyz.brimerix.commonLibs.utils.PermissionHelper;
import xyz.brimerix.commonLibs.utils.Utils;

public class RydeHelpTicketDetailsFragment extends AbstractNetworkFragment
        implements RydeHelpMessageAdapter.RydeHelpMessageAdapterCallback
        , View.OnClickListener, GoogleLocationHelper.OnLocationChangedListener, EditPhotoFragment.Listener {

    private TextView tvTicketTitle;
    private TextView tvTicketDate;
    private Button btnTripDetails;
    private Button btnSendMessage;
    private View viewTicketHeader;
    private View viewInput;
    private EditText edtInputMessage;
    protected RecyclerView recyclerMessage;
    private SwipeRefreshLayout srlMessages;

    /**
     * Null until the first ticket reply or the first addMessage call. Its list is the one handed
     * to the adapter, newest message at index 0.
     */
    private HelpMessageResponseModel messageResponseModel;
    private HelpTicketModel ticket;

    private RydeHelpMessageAdapter adapter;

    private GoogleLocationHelper googleLocationHelper;
    /**
     * Latest fix from googleLocationHelper; a findTrip reply is dropped while this is still null.
     */
    private Location location;

    private AppDatabase database;
    private User user;

    /**
     * The ticket is stored under "ticket" and read back in onViewCreated; without it the header
     * stays empty and nothing is fetched.
     */
    public static RydeHelpTicketDetailsFragment newInstance(HelpTicketModel ticketModel) {
        RydeHelpTicketDetailsFragment fragment = new RydeHelpTicketDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ticket", ticketModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onViewCreated, and again when the screen comes back after onStop.
        googleLocationHelper.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        googleLocationHelper.onStop();
    }

    /**
     * Time passed to the latest getTicketDetails call; setTicketDetails reads it to decide between
     * replacing the list (0) and appending to it. Every call in this file passes 0.
     */
    private long lastMsg = 0;

    /**
     * Request type 0; the reply reaches setTicketDetails through the "rydeHelp/ticket?" branch of
     * onNetworkResponseSuccess.
     */
    private void getTicketDetails(long lastMessageTime) {
        lastMsg = lastMessageTime;
        HashMap<String, Object> params = new HashMap<>();
        params.put("ticketId", ticket.getTicketId());
        params.put("lastMsg", lastMessageTime);
        String url = AppConstant.BASE_URL_MS + "rydeHelp/ticket";
        makeNetworkRequest(url, params, 0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helper is made before the ticket check so that onStart and onStop always have one.
        googleLocationHelper = new GoogleLocationHelper(mActivity, this);
        Bundle bundle = getArguments();
        if (bundle != null)
            ticket = bundle.getParcelable("ticket");
        if (ticket == null)
            return;
        tvTicketTitle.setText(ticket.getTitle());
        tvTicketDate.setText(ticket.getTicketDate());
        // INVISIBLE rather than GONE keeps the button's space in the header when the trip id is 0
        // or less.
        btnTripDetails.setVisibility(ticket.getTripId() > 0 ? View.VISIBLE : View.INVISIBLE);
        // A closed ticket hides the whole input row, so no text or image can be sent on it.
        viewInput.setVisibility(ticket.isClosed() ? View.GONE : View.VISIBLE);
        showLoading();
        getTicketDetails(0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView can run again for the same instance while it is still registered, because
        // unregistering only happens in onDestroy, and EventBus throws on a second register.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.help_ticket_details_layout, container, false);
        setTitle("Messages");
        setHasOptionsMenu(true);
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        user = database.user().get();
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvTicketTitle = (TextView) view.findViewById(R.id.tvTicketTitle);
        tvTicketDate = (TextView) view.findViewById(R.id.tvTicketDate);
        btnTripDetails = (Button) view.findViewById(R.id.btnTripDetails);
        btnSendMessage = (Button) view.findViewById(R.id.btnSendMessage);
        Button btnAttachment = (Button) view.findViewById(R.id.btnAttachment);
        viewTicketHeader = view.findViewById(R.id.lyTicketHeader);
        viewInput = view.findViewById(R.id.lyTicketInput);
        edtInputMessage = (EditText) view.findViewById(R.id.edtInputMessage);
        srlMessages = (SwipeRefreshLayout) view.findViewById(R.id.srlMessages);
        // Starts disabled; the watcher enables it only for non-blank text, so "   " trims to
        // length 0 and keeps it disabled.
        btnSendMessage.setEnabled(false);
        edtInputMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String message = editable.toString().trim();
                btnSendMessage.setEnabled(message.length() > 0);
            }
        });
        btnTripDetails.setOnClickListener(this);
        btnSendMessage.setOnClickListener(this);
        btnAttachment.setOnClickListener(this);
        srlMessages.setColorSchemeResources(R.color.colorPrimary);
        srlMessages.setOnRefreshListener(() -> {
            // Swipe refresh refetches only when at least one message is loaded; otherwise the
            // spinner is stopped at once.
            if (messageResponseModel == null || messageResponseModel.getMessages().size() <= 0) {
                srlMessages.setRefreshing(false);
                return;
            }
            getTicketDetails(0);
        });
        recyclerMessage = (RecyclerView) view.findViewById(R.id.recyclerMessages);
        // Touching the list hides the keyboard; returning false lets the list still scroll on the
        // same touch.
        recyclerMessage.setOnTouchListener((v, event) -> {
            BaseFragment.hideKeyboard(RydeApplication.getContext(), view);
            edtInputMessage.clearFocus();
            return false;
        });
        // Keep the latest messages visible when the list shrinks (e.g. keyboard shown)
        recyclerMessage.addOnLayoutChangeListener((v, newLeft, newTop, newRight, newBottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Example: if the bottom moves from 1200 to 800, the list scrolls by 400 so the same
            // bottom rows stay in view.
            if (newBottom < oldBottom) {
                recyclerMessage.scrollBy(0, oldBottom - newBottom);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        // Reversed layout draws position 0 at the bottom, next to the input, so index 0 (newest)
        // sits there and scrollToPosition(0) shows it.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerMessage.setLayoutManager(linearLayoutManager);
        // Starts with null data; setTicketDetails or addMessage fill it later.
        adapter = new RydeHelpMessageAdapter(mActivity, null, this);
        recyclerMessage.setAdapter(adapter);
    }

    /**
     * Left empty, so the showLoading and hideLoading calls in this class show nothing; the swipe
     * spinner is the only progress shown.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first stops items from earlier menus piling up next to menu_home.
        menu.clear();
        inflater.inflate(R.menu.menu_home, menu);
        ImageView ivHome = (ImageView) menu.findItem(R.id.second_right_btn).getActionView().findViewById(R.id.image_btn);
        ivHome.setBackgroundResource(R.drawable.ic_action_refresh);
        // The refresh action shows the spinner and reloads from the start; unlike swipe refresh,
        // it does this even when the list is empty.
        menu.findItem(R.id.second_right_btn).getActionView().setOnClickListener(view -> {
            srlMessages.setRefreshing(true);
            getTicketDetails(0);
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnTripDetails:
                showLoading();
                // The trip id goes through its string form into Integer.parseInt, so a value
                // outside int range throws NumberFormatException here.
                requestTripDetail(Integer.parseInt(String.valueOf(ticket.getTripId())));
                break;
            case R.id.btnSendMessage:
                showLoading();
                // sendMessage empties the input before the request goes out; the reply is inserted
                // into the list through addMessage.
                sendMessage(edtInputMessage.getText().toString().trim());
                break;
            case R.id.btnAttachment:
                openCameraOrGallery();
                break;
        }
    }

    private void openCameraOrGallery() {
        // When permission is missing, it is only requested; the camera or gallery is not opened
        // afterwards, so the driver has to pick again.
        new OpenCameraOrGalleryOptionsDialog(mActivity).show(new OpenCameraOrGalleryOptionsDialog.OptionSelected() {
            @Override
            public void onGallerySelected() {
                if (PermissionHelper.haveStoragePermission(mActivity))
                    Utils.startGalleryFromFragment(RydeHelpTicketDetailsFragment.this);
                else
                    PermissionHelper.requestStoragePermission(mActivity);
            }

            @Override
            public void onCameraSelected() {
                if (PermissionHelper.haveCameraPermission(mActivity))
                    Utils.startCameraFromFragment(mActivity, RydeHelpTicketDetailsFragment.this);
                else
                    PermissionHelper.requestCameraPermission(mActivity);
            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    /**
     * The reply is matched by the "trip/detail/driver" prefix and opens TripCompletedFragment.
     */
    private void requestTripDetail(int tripId) {
        HashMap<String, Object> params = new HashMap<>();
        String url = AppConstant.BASE_URL_MS + "trip/detail/driver/" + tripId;
        makeNetworkRequest(url, params, 0);
    }

    /**
     * Request type 1; the reply is parsed as a single HelpMessageModel and placed at the top
     * through addMessage.
     */
    private void sendMessage(String messageText) {
        edtInputMessage.setText("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("ticketId", ticket.getTicketId());
        params.put("message", messageText);
        String url = AppConstant.BASE_URL_MS + "rydeHelp/ticket/message";
        makeNetworkRequest(url, params, 1);
    }

    @Override
    public void onImageMessageSelected(HelpMessageModel message) {
        // The message's getMessage value is handed to the image screen as what it should display.
        mActivity.openFragment(RydeHelpImageDetailsFragment.newInstance(message.getMessage()), true);
    }

    @Override
    public void onNetworkResponseSuccess(String url, Object result) {
        hideLoading();
        srlMessages.setRefreshing(false);
        JSONObject jsonObject = (JSONObject) result;
        // The "?" keeps the message and media URLs, which share this prefix, out of this branch. A
        // text post is matched exactly, and a media upload by its query string.
        if (url.contains(AppConstant.BASE_URL_MS + "rydeHelp/ticket?")) {
            HelpMessageResponseModel response = new Gson().fromJson(jsonObject.toString(), HelpMessageResponseModel.class);
            if (response == null)
                return;
            setTicketDetails(response);
        } else if (url.equals(AppConstant.BASE_URL_MS + "rydeHelp/ticket/message") || url.contains(AppConstant.BASE_URL_MS + "rydeHelp/ticket/media?")) {
            HelpMessageModel message = new Gson().fromJson(jsonObject.toString(), HelpMessageModel.class);
            addMessage(message);
        } else if (url.contains(AppConstant.BASE_URL_CMS + "job/findTrip?")) {
            TripRequest request = new Gson().fromJson(jsonObject.toString(), TripRequest.class);
            // This reply is ignored when parsing gives null or when no location fix has arrived
            // yet.
            if (request == null || location == null)
                return;
            openFragment(TripDetailsCompletedFragment.newInstance(request), true);
        } else if (url.contains(AppConstant.BASE_URL_MS + "trip/detail/driver")) {
            if (jsonObject == null)
                return;
            // Any parse or navigation exception is swallowed, leaving the driver on this screen
            // with no message.
            try {
                TripDetailInfo tripDetailInfo = new Gson().fromJson(jsonObject.toString(), TripDetailInfo.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("tripDetailInfo", tripDetailInfo);
                if (tripDetailInfo == null)
                    return;
                openFragment(TripCompletedFragment.Companion.newInstance(tripDetailInfo), true, true);
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onNetworkResponseError(String url, String errorTitle, String errorMessage, Object rawResult) {
        hideLoading();
        srlMessages.setRefreshing(false);
        // The dialog gets a title only when the server supplied one.
        if (errorTitle == null)
            showMessageDialog(errorMessage);
        else
            showMessageDialog(errorTitle, errorMessage);
    }

    /**
     * The server's list is reversed in place, so its last item becomes index 0 and is drawn at the
     * bottom.
     */
    private void setTicketDetails(HelpMessageResponseModel result) {
        Collections.reverse(result.getMessages());
        // A full load replaces the model. A closed ticket gets a null entry at index 0, which the
        // adapter receives as its bottom row.
        if (lastMsg == 0) {
            messageResponseModel = result;
            if (ticket.isClosed())
                messageResponseModel.getMessages().add(0, null);
            adapter.setData(messageResponseModel.getMessages());
            if (messageResponseModel.getMessages().size() > 0)
                recyclerMessage.scrollToPosition(0);
        } else {
            // Otherwise the new items are appended after the existing ones, which places them
            // above them on screen.
            ArrayList<HelpMessageModel> messages = messageResponseModel.getMessages();
            messages.addAll(result.getMessages());
            messageResponseModel.setMessages(messages);
            adapter.setData(messageResponseModel.getMessages());
            if (result.getMessages().size() > 0) {
                // This finds the index whose date equals lastMsg and scrolls one past it. Example:
                // with 20 old items and the match at 19, it scrolls to 20, the first new item.
                // With no match, it scrolls to 1.
                int position = 0;
                for (int i = 0; i < messageResponseModel.getMessages().size(); i++) {
                    if (messageResponseModel.getMessages().get(i).getMessageDate() == lastMsg) {
                        position = i;
                        break;
                    }
                }
                recyclerMessage.scrollToPosition(position + 1);
            }
        }
    }

    /**
     * Returns the send button of the given instance; it is null until initView has run.
     */
    public static Button getSendMessageButton(RydeHelpTicketDetailsFragment _this) {
        return _this.btnSendMessage;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHelpMessageRefresh(RefreshHelpMessageEvent event) {
        // Runs on the main thread, and any refresh event reloads the whole thread from time 0.
        getTicketDetails(0);
    }

    /**
     * Inserts at index 0, the bottom of the reversed list, and scrolls there so the new message is
     * visible.
     */
    private void addMessage(HelpMessageModel message) {
        // A message can arrive before the first ticket fetch has answered, or after it failed.
        if (messageResponseModel == null) {
            messageResponseModel = new HelpMessageResponseModel();
            messageResponseModel.setMessages(new ArrayList<>());
        }
        ArrayList<HelpMessageModel> messages = messageResponseModel.getMessages();
        if (messages == null) {
            messages = new ArrayList<>();
            messageResponseModel.setMessages(messages);
        }
        messages.add(0, message);
        adapter.setData(messages);
        recyclerMessage.scrollToPosition(0);
    }


    @Override
    public void onSaveClicked(String path) {
        showLoading();
        Date curDate = new Date();
        // hh is the 12-hour field and there is no AM/PM marker, so the same clock time in the
        // morning and the afternoon gives the same name.
        SimpleDateFormat format = new SimpleDateFormat("ddMMyyyyhhmmss", Locale.ENGLISH);
        String fileName = format.format(curDate) + ".png";
        File file = new File(path);
        // If reading fails, the exception is only printed and the empty array is still uploaded.
        byte[] imageBytes = new byte[0];
        try {
            imageBytes = IOUtils.toByteArray(new FileInputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
        }
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, byte[]> fileParams = new HashMap<>();
        fileParams.put(fileName, imageBytes);
        // The ticket id travels in the query, which is what lets onNetworkResponseSuccess route
        // the reply to addMessage.
        String url = AppConstant.BASE_URL_MS + "rydeHelp/ticket/media?ticketId=" + ticket.getTicketId();
        requestMultipart(url, params, fileParams);
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code SELECT_FROM_GALLERY is the gallery result and CAMERA is the camera result.
        // Cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case AppConstant.RequestCode.SELECT_FROM_GALLERY: // gallery
                    // The gallery URI is turned into a file path and then into the path passed to
                    // the editor; an empty result skips editing.
                    if (data != null && data.getData() != null) {
                        String realPath = Utils.getPath(mActivity, data.getData());
                        String selectedImagePath = Utils.getGalleryImageDirectory(mActivity, realPath);
                        if (!TextUtils.isEmpty(selectedImagePath)) {
                            editPhoto(selectedImagePath);
                        }
                    }
                    break;
                case AppConstant.RequestCode.CAMERA: // camera
                    // The camera image path is read back from the value stored under
                    // KEY_PHOTO_PATH; it is skipped when that value is empty or the file does not
                    // exist.
                    String imagePath = Utils.loadString(mActivity, AppConstant.IntentKey.KEY_PHOTO_PATH, "");
                    if (!TextUtils.isEmpty(imagePath)) {
                        File imgFile = new File(imagePath);
                        if (imgFile.exists()) {
                            editPhoto(imagePath);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Opens the editor in free crop mode with this fragment as its listener, so the edited file's
     * path comes back to onSaveClicked for upload.
     */
    private void editPhoto(String selectedImagePath) {
        CropImageView.CropMode cropMode = CropImageView.CropMode.FREE;
        EditPhotoFragment editPhotoFragment = EditPhotoFragment.goBackWithoutUpload(selectedImagePath);
        editPhotoFragment.setCropMode(cropMode);
        editPhotoFragment.setListener(this);
        mActivity.openFragment(editPhotoFragment, true);
    }
}

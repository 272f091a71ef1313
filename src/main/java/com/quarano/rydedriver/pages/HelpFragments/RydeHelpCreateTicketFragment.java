/*
 * Builds a help ticket for one topic and trip, lets the user attach photos, submits the ticket and
 * then uploads the photos one at a time. The topic, trip id and full-screen flag come from the
 * arguments. The adapter renders the topic, supplies the request parameters and calls back here to
 * add or remove attachments. Photos from the camera or gallery pass through EditPhotoFragment, and
 * onSaveClicked records each one both in photos and in the topic's attachment list. Each network
 * response is routed by its request URL: the ticket response either reports an existing ticket or
 * a reached limit, or starts an upload chain that ends with a success dialog and a
 * RefreshTripDetailEvent.
 */
package com.quarano.rydedriver.pages.HelpFragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.IOUtils;
import com.google.gson.Gson;
import com.isseiaoki.simplecropview.CropImageView;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.adapters.RydeHelpCreateTicketAdapter;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.events.RefreshTripDetailEvent;
import com.quarano.rydedriver.helpers.OpenCameraOrGalleryOptionsDialog;
import com.quarano.rydedriver.model.HelpTicketCreateResponseModel;
import com.quarano.rydedriver.model.HelpTicketModel;
import com.quarano.rydedriver.model.HelpTopicModel;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments.EditPhotoFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;
import xyz.brimerix.commonLibs.utils.PermissionHelper;
import xyz.brimerix.commonLibs.utils.Utils;

public class RydeHelpCreateTicketFragment
        extends AbstractNetworkFragment
        implements RydeHelpCreateTicketAdapter.RydeHelpCreateTicketAdapterCallback,
        EditPhotoFragment.Listener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.help_create_ticket_layout, container, false);
        lyToolbar = view.findViewById(R.id.layout_toolbar);
        imvBack = view.findViewById(R.id.imv_back);
        tbTitle = view.findViewById(R.id.toolbar_title);

        database = AppDatabase.getDatabase(RydeApplication.getContext());
        user = database.user().get();
        tbTitle.setText("TripHELP");
        // The toolbar back arrow delegates to the activity's back handling.
        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is only created when arguments exist. Without them, isFullScreen also keeps
        // its false default.
        Bundle bundle = getArguments();
        if (bundle != null) {
            topic = bundle.getParcelable("topic");
            tripId = bundle.getString("tripId","");
            isFullScreen = bundle.getBoolean("isFullScreen", false);
            // Passing this fragment as the callback routes the adapter's add and remove attachment
            // actions to onAddAttachment and onRemoveAttachment.
            adapter = new RydeHelpCreateTicketAdapter(mActivity, topic, this);
            recyclerView.setAdapter(adapter);
        }
        // In full-screen mode the fragment shows its own toolbar layout and the title "Help".
        // Otherwise that layout is hidden and a centered "TripHELP" title is used.
        if (isFullScreen) {
            setTitle("Help");
            lyToolbar.setVisibility(View.VISIBLE);
        } else {
            setTitleCenter("TripHELP");
            lyToolbar.setVisibility(View.GONE);
        }
    }

    public static RydeHelpCreateTicketFragment newInstance(HelpTopicModel topic, String tripId, boolean isFullScreen) {
        RydeHelpCreateTicketFragment fragment = new RydeHelpCreateTicketFragment();
        Bundle args = new Bundle();
        // The stored parcelable is a new HelpTopicModel built from the given topic.
        args.putParcelable("topic", new HelpTopicModel(topic));
        args.putString("tripId", tripId);
        args.putBoolean("isFullScreen", isFullScreen);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This form stores no "isFullScreen" entry, so onViewCreated reads the default false.
     */
    public static RydeHelpCreateTicketFragment newInstance(HelpTopicModel topic, String tripId) {
        RydeHelpCreateTicketFragment fragment = new RydeHelpCreateTicketFragment();
        Bundle args = new Bundle();
        args.putParcelable("topic", new HelpTopicModel(topic));
        args.putString("tripId", tripId);
        fragment.setArguments(args);
        return fragment;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_create_ticket);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        Button btnSubmit = view.findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(v -> {
            submitTicket();
        });
    }

    private void submitTicket() {
        RydeApplication.customLogEvents("confirm_help");
        mActivity.showLoading();
        HashMap<String, Object> params = adapter.getParameter();
        // tripId must hold an integer string, because Integer.parseInt throws
        // NumberFormatException on anything else, including the empty default.
        params.put("tripId", Integer.parseInt(tripId));
        params.put("topicId", topic.getTopicId());
        // The URL is also the function key that onNetworkResponseSuccess matches exactly to
        // recognise the create response.
        makeNetworkRequest(AppConstant.BASE_URL_MS + "rydeHelp/ticket", params, 1);
    }

    /**
     * Holds the new ticket's id across the chained upload responses, since each upload needs it
     * again.
     */
    private String ticketId;

    private void uploadPhoto(String ticketId, String imagePath) {
        Date date = new Date();
        // Names the upload after the current time with a 12-hour clock, so 2:05:09 pm gives hour
        // digits 02, and the name ends in ".png".
        SimpleDateFormat simpleDateFormat =
            new SimpleDateFormat("ddMMyyyyhhmmss", Locale.ENGLISH);
        String dateFormat = simpleDateFormat.format(date);
        File imageFile = new File(imagePath);
        String fileName = dateFormat + ".png";
        byte[] bytes = new byte[0];

        // If the file cannot be read, bytes stays empty and the upload is still sent with an empty
        // file.
        try {
            InputStream is = new FileInputStream(imageFile);
            bytes = IOUtils.toByteArray(is);
        } catch (IOException e) {
            e.printStackTrace();
        }

        HashMap<String, byte[]> files = new HashMap<>();
        files.put(fileName, bytes);
        HashMap<String, Object> params = new HashMap<>();
        // The ticket id goes in the query string. onNetworkResponseSuccess recognises the reply by
        // the "rydeHelp/ticket/media?" part of the URL.
        requestMultipart(AppConstant.BASE_URL_MS + "rydeHelp/ticket/media?ticketId=" + ticketId, params, files);
    }

    private void editPhoto(String path) {
        // Free crop mode with this fragment as the listener, so the edited image comes back
        // through onSaveClicked.
        CropImageView.CropMode mMode = CropImageView.CropMode.FREE;
        EditPhotoFragment editPhotoFragment =
            EditPhotoFragment.goBackWithoutUpload(path, isFullScreen);
        editPhotoFragment.setCropMode(mMode);
        editPhotoFragment.setListener(this);
        mActivity.openFragment(editPhotoFragment,true,false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful picks are handled. A gallery URI is turned into a file path before
        // editing, and is skipped when that path is empty.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case AppConstant.RequestCode.SELECT_FROM_GALLERY: // image picked from the gallery
                    if(data != null && data.getData() != null){
                        Uri uri = data.getData();
                        String path = Utils.getPath(mActivity, uri);
                        path = Utils.getGalleryImageDirectory(mActivity, path);
                        if(!TextUtils.isEmpty(path)) editPhoto(path);
                    }
                    break;
                case AppConstant.RequestCode.CAMERA: // photo taken with the camera
                    // The camera flow reads back the photo path saved under KEY_PHOTO_PATH and
                    // edits it only if that file exists.
                    String photoPath = Utils.loadString(mActivity, AppConstant.IntentKey.KEY_PHOTO_PATH, "");
                    if(!TextUtils.isEmpty(photoPath)) {
                        File photoFile = new File(photoPath);
                        if (photoFile.exists()) editPhoto(photoPath);
                    }
                    break;
            }
        }
    }

    @Override
    public void onNetworkResponseError(String function, String title, String message, Object response) {
        // Every failed request ends here: loading is hidden and the message is shown, with the
        // title when the server gave one.
        hideLoading();
        if(title == null) showMessageDialog(message);
        else showMessageDialog(title, message);
    }

    @Override
    public void onNetworkResponseSuccess(String function, Object response) {
        JSONObject jsonObject = (JSONObject) response;
        // Branches are matched on the request URL, with the exact create URL checked first. The
        // "media?" and "ticket?" substrings cannot be mistaken for each other.
        if (function.equals(AppConstant.BASE_URL_MS + "rydeHelp/ticket")) {
            HelpTicketCreateResponseModel model = new Gson().fromJson(jsonObject.toString(), HelpTicketCreateResponseModel.class);
            // An existing ticket gets a dialog, and dismissing it fetches that ticket so its
            // details can be opened.
            if (model.isAlreadyExists()) {
                mActivity.hideLoading();
                showMessageDialog("", model.getMessage(), (dialog, which) -> {
                    dialog.dismiss();
                    getHelpTicket(model.getTicketId());
                });
            } else if (model.isLimitReached()) {
                mActivity.hideLoading();
                showMessageDialog("", model.getMessage(), (dialog, which) -> {
                    EventBus.getDefault().post(new RefreshTripDetailEvent());
                    mActivity.onBackPressed();
                });
            } else {
                // With attachments, loading stays visible. The id and message are kept for the
                // chain, and the first attachment's file is uploaded.
                if (topic.getAttachments().size() > 0) {
                    this.ticketId = model.getTicketId();
                    this.successMessage = model.getMessage();
                    String key = topic.getAttachments().get(0);
                    uploadPhoto(this.ticketId, photos.get(key));
                } else {
                    mActivity.hideLoading();
                    showMessageDialog("", model.getMessage(), (dialog, which) -> {
                        EventBus.getDefault().post(new RefreshTripDetailEvent());
                        mActivity.onBackPressed();
                    });
                }
            }
        } else if (function.contains(AppConstant.BASE_URL_MS + "rydeHelp/ticket/media?")) {
            // Each upload reply drops the head of the list and uploads the next. For example,
            // [a.png, b.png] uploads a, removes it, uploads b, removes it, then the empty list
            // triggers the stored success message.
            topic.getAttachments().remove(0);
            if (topic.getAttachments().size() > 0) {
                String key = topic.getAttachments().get(0);
                uploadPhoto(this.ticketId, photos.get(key));
            } else {
                mActivity.hideLoading();
                showMessageDialog("", successMessage, (dialog, which) -> {
                    EventBus.getDefault().post(new RefreshTripDetailEvent());
                    mActivity.onBackPressed();
                });
            }
        } else if (function.contains(AppConstant.BASE_URL_MS + "rydeHelp/ticket?")) {
            // The fetched ticket, when parsed, opens in RydeHelpTicketDetailsFragment.
            HelpTicketModel model = new Gson().fromJson(jsonObject.toString(), HelpTicketModel.class);
            if (model != null) {
                RydeHelpTicketDetailsFragment rydeHelpTicketDetailsFragment =
                        RydeHelpTicketDetailsFragment.newInstance(model);
                mActivity.openFragment(rydeHelpTicketDetailsFragment, true);
            }
        }
    }

    private void getHelpTicket(String ticketId) {
        // Reuses the adapter's parameters and adds the existing ticket id as an integer, so
        // ticketId must be numeric.
        HashMap<String, Object> params = adapter.getParameter();
        params.put("ticketId", Integer.parseInt(ticketId));
        makeNetworkRequest(AppConstant.BASE_URL_MS + "rydeHelp/ticket", params, 0);
    }

    /**
     * Maps an attachment's file name to its full local path. The same names are added to the
     * topic's attachment list, which drives the upload order.
     */
    private final HashMap<String, String> photos = new HashMap<>();

    @Override
    public void onAddAttachment() {
        new OpenCameraOrGalleryOptionsDialog(mActivity).show(new OpenCameraOrGalleryOptionsDialog.OptionSelected() {
            @Override
            public void onCameraSelected() {
                // The camera or gallery opens only when the permission is already held. Otherwise
                // only a permission request is made.
                if (PermissionHelper.haveCameraPermission(mActivity)) Utils.startCameraFromFragment(mActivity, RydeHelpCreateTicketFragment.this);
                else PermissionHelper.requestCameraPermission(mActivity);
            }

            @Override
            public void onGallerySelected() {
                if (PermissionHelper.haveStoragePermission(mActivity)) Utils.startGalleryFromFragment(RydeHelpCreateTicketFragment.this);
                else PermissionHelper.requestStoragePermission(mActivity);
            }
        });
    }

    @Override
    public void onRemoveAttachment(String url) {
        // Removing from both the map and the topic list keeps them aligned, and setTopic redraws
        // the attachments.
        photos.remove(url);
        topic.getAttachments().remove(url);
        adapter.setTopic(topic);
    }

    @Override
    public void onSaveClicked(String photoPath) {
        // Keys by the last path segment, so "/a/b/img.png" becomes "img.png". A second photo with
        // the same name replaces the path in photos but adds another list entry.
        String fileName = photoPath.substring(photoPath.lastIndexOf("/") + 1);
        photos.put(fileName, photoPath);
        topic.getAttachments().add(fileName);
        adapter.setTopic(topic);
    }

    private RecyclerView recyclerView;
    private TextView tbTitle;
    private RydeHelpCreateTicketAdapter adapter;
    private HelpTopicModel topic;
    private String tripId, successMessage;
    private boolean isFullScreen;
    private View view;
    private AppDatabase database;
    private User user;
    private Parcelable recyclerViewState;
    private LinearLayout lyToolbar;
    private ImageView imvBack;
}

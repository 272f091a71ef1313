/*
 * Shows an image from a file path in a crop view, lets the user rotate it and reset its crop mode,
 * and on save writes the cropped bitmap back over that same path. Loading works on a copy in the
 * external cache, made only once the needed storage or media permission is held. After saving, the
 * image is inserted into the gallery and then either uploaded as a multipart field named by the
 * key to one of four profile endpoints, posted on the EventBus for proof of delivery, or handed to
 * a Listener without upload. A successful upload response updates the stored user and steps back
 * twice.
 */
package com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.util.IOUtils;
import com.google.gson.Gson;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.events.OnUploadProofOfDeliveryEvent;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.model.UserProfile;
import com.quarano.rydedriver.model.UserProfileCarpool;
import com.quarano.rydedriver.model.UserProfilePDVL;
import com.quarano.rydedriver.model.UserProfileTDVL;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;
import xyz.brimerix.commonLibs.utils.BitmapManagement;

/**
 * Network results arrive through the AbstractNetworkFragment callbacks, and button taps arrive
 * through onClick, which this class implements for the save, fit and rotate views.
 */
@SuppressLint("SetTextI18n")
public class EditPhotoFragment extends AbstractNetworkFragment implements View.OnClickListener {
    private CropImageView imvEditPicture;
    private ImageView imvBack;
    private LinearLayout lyToolbar;
    private TextView tbTitle;

    /**
     * Serves as both the source of the copy that gets loaded and the destination that the cropped
     * JPEG overwrites.
     */
    private String imagePath;
    private User user;
    /**
     * Used as the multipart field name for the uploaded bytes.
     */
    private String key;
    /**
     * Holds one of the LICENSE_TYPE values and chooses the upload target in mCropCallback.
     */
    private int licenseType;
    private Listener listener;
    private AppDatabase database;
    /**
     * Holds 1,048,576, the divisor that saveBitmapToFile uses to turn the file length into whole
     * units when it picks the JPEG quality.
     */
    private final long BYTE_2MB = 1024 * 1024;
    /**
     * When true, the crop result goes to the Listener instead of being uploaded.
     */
    private boolean goBackWithoutUpload = false ;
    private boolean isFullScreen = false ;

    public EditPhotoFragment() {

    }

    /**
     * Arguments are read back in onViewCreated, so they must be set here and not after the view
     * exists.
     */
    public static EditPhotoFragment newInstance(String key, String imagePath, int licenseType) {
        EditPhotoFragment fragment = new EditPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("path", imagePath);
        bundle.putInt("licenseType", licenseType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static EditPhotoFragment newInstance(String key, String imagePath, int licenseType,Boolean isFullScreen) {
        EditPhotoFragment fragment = new EditPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("path", imagePath);
        bundle.putInt("licenseType", licenseType);
        bundle.putBoolean("isFullScreen", isFullScreen);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No key or licenseType is stored, so licenseType reads as 0; the flag makes onSuccess skip
     * the switch that would use them.
     */
    public static EditPhotoFragment goBackWithoutUpload(String imagePath) {
        EditPhotoFragment fragment = new EditPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("path", imagePath);
        bundle.putBoolean("goBackWithoutUpload", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static EditPhotoFragment goBackWithoutUpload(String imagePath, Boolean isFullScreen) {
        EditPhotoFragment fragment = new EditPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("path", imagePath);
        bundle.putBoolean("isFullScreen", isFullScreen);
        bundle.putBoolean("goBackWithoutUpload", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    /**
     * These values match the literal cases 0 to 4 in the switch inside mCropCallback.
     */
    public interface LICENSE_TYPE {
        int NONE = 0;
        int PDVL = 1;
        int TDVL = 2;
        int PROOF_DELIVERY = 3;
        int CARPOOL = 4;
    }

    /**
     * Applied only if it is set before onViewCreated runs or before the fit button is tapped.
     */
    private CropImageView.CropMode cropMode;

    /* region Override */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_photo_layout, container, false);
        lyToolbar = view.findViewById(R.id.layout_toolbar);
        imvBack = view.findViewById(R.id.imv_back);
        tbTitle = view.findViewById(R.id.toolbar_title);

        // The database and the user are loaded here because onNetworkResponseSuccess updates this
        // user and writes it back.
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        user = RydeApplication.getEncryptedUser();
        return view;
    }

    @Override
    public void onNetworkResponseError(@NonNull String _url, @Nullable String title, String message, Object object) {
        hideLoading();
        if (title == null) {
            showMessageDialog(message);
        } else {
            showMessageDialog(title, message);
        }
    }

    @Override
    public void onNetworkResponseSuccess(@NonNull String _url, Object object) {
        hideLoading();
        JSONObject response = (JSONObject) object;
        // Each endpoint returns a different shape, so only the part of the user that belongs to it
        // is replaced.
        if (_url.equals(AppConstant.BASE_URL_CMS + "member/editProfile")) {
            user.profile = new Gson().fromJson(response.toString(), UserProfile.class);
        } else if (_url.equals(AppConstant.BASE_URL_CMS + "member/editCarpool")) {
            UserProfileCarpool rs = new Gson().fromJson(response.toString(), UserProfileCarpool.class);
            user.profileCarpool.insurancePhoto = rs.insurancePhoto;
        } else if (_url.equals(AppConstant.BASE_URL_CMS + "member/editPDVL")) {
            try {
                // PDVL and TDVL responses carry the profile under "status". On a JSONException the
                // old value stays, but the user is still saved and navigation still happens.
                user.profilePDVL = new Gson().fromJson(response.getJSONObject("status").toString(), UserProfilePDVL.class);
            } catch (JSONException e) {
                showMessageDialog(e.getMessage());
            }
        } else if (_url.equals(AppConstant.BASE_URL_CMS + "member/editTDVL")) {
            try {
                user.profileTDVL = new Gson().fromJson(response.getJSONObject("status").toString(), UserProfileTDVL.class);
            } catch (JSONException e) {
                showMessageDialog(e.getMessage());
            }
        }
        // The database copy is written after every matched or unmatched URL, so the stored user
        // reflects whatever was merged above.
        database.user().update(user);
        // Two back steps are taken here, unlike the single step in the proof-of-delivery and
        // listener paths.
        mActivity.onBackPressed();
        mActivity.onBackPressed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imvEditPicture = view.findViewById(R.id.imv_edit_image);
        view.findViewById(R.id.btn_save).setOnClickListener(this);
        view.findViewById(R.id.tv_fit_image).setOnClickListener(this);
        view.findViewById(R.id.tv_rotate).setOnClickListener(this);
        Bundle b = getArguments();
        if (b != null) {
            imagePath = b.getString("path");
            key = b.getString("key");
            licenseType = b.getInt("licenseType");
            // Defaults to false, so instances from newInstance always take the upload path.
            goBackWithoutUpload = b.getBoolean("goBackWithoutUpload", false);
            isFullScreen = b.getBoolean("isFullScreen", false);

            // From API 33 READ_MEDIA_IMAGES is checked, and below that WRITE_EXTERNAL_STORAGE.
            // Both use request code PERMISSION_EXTERNAL_STORAGE, which onRequestPermissionsResult
            // matches.
            boolean canLoad = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(RydeApplication.getContext(),
                        Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    // Once the user has declined before, a bottom dialog pointing to the app
                    // settings is shown instead of the system prompt.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            mActivity, Manifest.permission.READ_MEDIA_IMAGES)) {
                        showMediaPermissionSetting();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, AppConstant.RequestCode.PERMISSION_EXTERNAL_STORAGE);
                    }
                    // Loading is skipped here, but the crop mode, title and back button setup below still runs.
                    // After a grant, onRequestPermissionsResult only calls loadFile.
                    canLoad = false;
                }
            }else {
                if (ContextCompat.checkSelfPermission(RydeApplication.getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, AppConstant.RequestCode.PERMISSION_EXTERNAL_STORAGE);
                    canLoad = false;
                }
            }

            if (canLoad) loadFile();
        }

        // Without a preset mode, the crop view keeps its own default mode.
        if (cropMode != null) imvEditPicture.setCropMode(cropMode);

        // In full-screen mode the toolbar is visible and titled "Help". Otherwise the host gets a
        // centred "Preview" title and this toolbar is hidden.
        if (isFullScreen){
            setTitle("Help");
            lyToolbar.setVisibility(View.VISIBLE);
        }else {
            setTitleCenter("Preview");
            lyToolbar.setVisibility(View.GONE);
        }

        tbTitle.setText("Preview");
        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        if (requestCode == AppConstant.RequestCode.PERMISSION_EXTERNAL_STORAGE) {
            // A grant loads the file through the same path that onViewCreated uses when permission
            // is already held.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadFile();
            } else {
                // On API 33 and above a denial opens the settings prompt; below that, the write
                // permission is requested again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    showMediaPermissionSetting();
                else ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, AppConstant.RequestCode.PERMISSION_EXTERNAL_STORAGE);
            }
        }
    }

    /* endregion */
    private boolean saveBitmapToFile(Bitmap bitmap) {
        File bitmapFile = new File(imagePath);
        try {
            // Integer division: a 3,500,000-byte file gives 3, which selects quality 50, while
            // 2,500,000 bytes gives 2 and keeps 95.
            long size = bitmapFile.length() / BYTE_2MB;
            // Opening the stream truncates the file, so the size has to be read on the line
            // before.
            FileOutputStream fOut = new FileOutputStream(bitmapFile);
            int quality = 95;
            if (size > 2) quality = 50;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fOut);
            fOut.flush();
            fOut.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void showMediaPermissionSetting() {
        // The button opens this app's system details page, where permissions can be changed, and
        // then closes the bottom dialog.
        showMessageBottomDialog("Permission Not Granted",
                "Camera or Photos permission are currently disabled, please enable from Settings.",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent();
                        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        i.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
                        startActivity(i);
                        mActivity.dismissBottomDialog();
                    }
                });
    }

    public void addImageToGallery(final String filePath, final String title, final Context context,String description) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.DATA, filePath);

        try {
            // Copies the saved file into the shared image store with the timestamp as its title. A
            // failure is only logged and does not stop the upload or the listener call.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), filePath, title, description);
        } catch (Exception e) {
            Log.i("Error", "error in inserting image");
            e.printStackTrace();
        }
    }

    /* region CROP */
    private Uri imageUri;
    /**
     * Runs after cropImage. Both branches first persist the crop over imagePath, so later steps
     * read the edited file and not the original.
     */
    private final CropCallback mCropCallback = new CropCallback() {
        @Override
        public void onError(Throwable e) {
            // On a crop failure nothing is saved or uploaded; only the loading indicator is
            // cleared.
            mActivity.hideLoading();
        }

        @Override
        public void onSuccess(Bitmap cropped) {
            mActivity.hideLoading();
                saveBitmap(cropped);
                Date date = new Date();
                // The title is the current time in milliseconds, for example "123" for a time
                // value of 123.
                addImageToGallery(getImagePath(), String.valueOf(date.getTime()), mActivity, "");
            if (!goBackWithoutUpload) {
                // Sent as an empty header map; only the image bytes travel in byteMap.
                HashMap<String, Object> header = new HashMap<>();
                try {
                    File imageFile = new File(getImagePath());
                    byte[] imageByte;
                    // The whole file is read into memory first, which is why the files can be
                    // deleted further down while the bytes are still in use.
                    try (FileInputStream imageStream = new FileInputStream(imageFile)) {
                        imageByte = IOUtils.toByteArray(imageStream);
                    }
                    float imageSize = imageFile.length();
                    HashMap<String, byte[]> byteMap = new HashMap<>();
                    byteMap.put(getKey(), imageByte);
                    // Cases 0, 1, 2 and 4 wait for onNetworkResponseSuccess to navigate. Case 3
                    // has no network call, so it goes back here itself.
                    switch (getLicenseType()) {
                        case 0:
                            requestMultipart(AppConstant.BASE_URL_CMS + "member/editProfile", header, byteMap);
                            break;
                        case 1:
                            requestMultipart(AppConstant.BASE_URL_CMS + "member/editPDVL", header, byteMap);
                            break;
                        case 2:
                            requestMultipart(AppConstant.BASE_URL_CMS + "member/editTDVL", header, byteMap);
                            break;
                        case 3:
                            // Carries the bytes, the file name and the length in bytes as a float
                            // to whoever subscribes on the default bus.
                            EventBus.getDefault().post(new OnUploadProofOfDeliveryEvent(imageByte, imageFile.getName(), imageSize));
                            if (mActivity != null) {
                                mActivity.hideLoading();
                                mActivity.onBackPressed();
                            }else {
                                navigationActivity.onBackPressed();
                            }
                            break;
                        case 4:
                            requestMultipart(AppConstant.BASE_URL_CMS + "member/editCarpool", header, byteMap);
                            break;
                    }
                    // Đường dẫn của file gốc
                    File originalFile = new File(getImagePath());

                    // Kiểm tra xem file gốc có tồn tại không
                    if (originalFile.exists()) {
                        // Xóa file gốc
                        if (originalFile.delete()) {
                            Log.d("imageProcessing", "Original file deleted successfully.");
                        }
                    } else {
                        Log.d("imageProcessing", "Original file does not exist.");
                    }
                    // Xóa file tạm đã sao chép để cắt ảnh
                    if(getImageUri().getPath() != null){
                        File file = new File(getImageUri().getPath());
                        if (file.exists()) {
                            if (file.delete()) {
                                Log.d("imageProcessing", "Original file deleted successfully.");
                            }
                        } else {
                            Log.d("imageProcessing", "Original file does not exist.");
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading, sending or deleting only clears the loading
                    // indicator and leaves the screen open.
                    if (mActivity != null) mActivity.hideLoading();
                }
            } else {
                mActivity.hideLoading();
                // The listener receives imagePath, which by now holds the cropped JPEG.
                if (getListener() != null) {
                    getListener().onSaveClicked(getImagePath());
                }
                mActivity.onBackPressed();
            }
        }
    };

    public void cropImage() {
        if (mActivity != null) {
            mActivity.showLoading("cropImage");
        }
        // Crops from imageUri, which only loadFile sets, so a load must have run before save is
        // tapped.
        imvEditPicture.crop(imageUri).execute(mCropCallback);
    }

    String temFileName = "";

    public void loadFile() {
        Date date = new Date();
        // The path must contain a dot; the extension keeps the dot, so "photo.jpg" gives ".jpg".
        String ext = getImagePath().substring(getImagePath().lastIndexOf("."));
        if (mActivity != null) {
            // With a time of 123 and a cache directory "/c", the copy becomes "/c/file_123.jpg".
            // The millisecond stamp keeps each load's copy apart.
            temFileName = String.format(
                    "%s/file_%s%s",
                    mActivity.getExternalCacheDir(),
                    date.getTime(), ext);
        } else {
            temFileName = String.format(
                    "%s/file_%s%s",
                    getActivity().getExternalCacheDir(),
                    date.getTime(), ext);
        }
        File oldFile = new File(getImagePath());
        File newFile = new File(temFileName);
        // The crop view reads this copy, so the file at imagePath stays untouched until the crop
        // result is written over it.
        BitmapManagement.copyFile(oldFile, newFile);

        imageUri = Uri.fromFile(newFile);

        // Load results are only logged; on an error the view stays empty and a later crop has
        // nothing loaded to work on.
        imvEditPicture.load(imageUri).execute(new LoadCallback() {
            @Override
            public void onSuccess() {
                Log.e("imageLoadThrowable", "success");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("imageLoadThrowable", String.valueOf(e));
            }
        });
    }

    public void setCropMode(CropImageView.CropMode mode) {
        // Stored and applied when the view is created, and again on each tap of the fit button.
        cropMode = mode;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getKey() {
        return key;
    }

    public int getLicenseType() {
        return licenseType;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    /**
     * Reports whether the JPEG was written. onSuccess ignores the result and continues even after
     * a failed write.
     */
    public boolean saveBitmap(Bitmap bitmap) {
        return saveBitmapToFile(bitmap);
    }

    /* endregion */
    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /* region Listener */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btn_save) {
            cropImage();
        } else if (id == R.id.tv_fit_image) {
            // Re-applying the mode resets the crop frame to that mode's shape. Nothing changes if
            // no mode was set.
            if (cropMode != null) imvEditPicture.setCropMode(cropMode);
        } else if (id == R.id.tv_rotate) {
            // Each tap turns the image a further 90 degrees, and the crop output reflects the
            // rotation.
            imvEditPicture.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
        }
    }
    /* endregion */

    public interface Listener {
        /**
         * Called only on the goBackWithoutUpload path, just before the fragment steps back.
         */
        void onSaveClicked(String path);
    }
}

/*
 * Lets the user supply one photo, either a profile picture, a vehicle picture or a document image,
 * and passes it on to a cropping screen. The kind of photo is an int type stored in the fragment
 * arguments. onCreateView reads it and calls setValues, which picks the upload key, screen title
 * and layout. onViewCreated shows the title and, for profile and vehicle pictures, preloads the
 * current image from the locally stored user. The photo button offers camera or gallery behind
 * permission checks, and onActivityResult resolves the chosen file path before editPhoto opens
 * EditPhotoFragment with a crop mode chosen by type.
 */
package com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.isseiaoki.simplecropview.CropImageView;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.helpers.OpenCameraOrGalleryOptionsDialog;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.model.UserProfile;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import xyz.brimerix.commonLibs.common.fragment.BaseFragment;
import xyz.brimerix.commonLibs.utils.PermissionHelper;
import xyz.brimerix.commonLibs.utils.Utils;
import xyz.brimerix.commonLibs.utils.ui.CustomImageLoader;

public class UploadImageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Arguments bundle kept from onCreateView; onViewCreated reads "type" from it again to choose
     * the preview logic.
     */
    private Bundle fragmentParams;
    /**
     * Photo kind from TYPE; setValues and editPhoto both branch on it.
     */
    private int type;

    /**
     * Passed unchanged to EditPhotoFragment; it is 0 when the one-argument newInstance was used.
     */
    private int licenseType;
    /**
     * Upload key, title and layout are all assigned together by setValues and stay as set for the
     * fragment's life.
     */
    private String key;
    private String title;
    private int layout;
    /**
     * These flags are set the first time a permission is requested and are never cleared. A later
     * denial with no rationale is then sent to the Settings dialog instead of asking again.
     */
    private boolean cameraPermissionRequested;
    private boolean mediaPermissionRequested;

    public UploadImageFragment() {
    }

    /**
     * Values are stored under "type" in the arguments and choose the key, title, layout and crop
     * mode.
     */
    public interface TYPE {
        int PROFILE_PICTURE = 1;
        int DRIVING_LICENSE_FRONT = 2;
        int DRIVING_LICENSE_BACK = 3;
        int CAR_PHOTO = 4;
        int NRIC_FRONT = 5;
        int NRIC_BACK = 6;
        int VOCATIONAL_LICENSE = 7;
        int PHV_DECAL = 8;
        int LTA_VEHICLE_LOG = 9;
        int COMMERCIAL_INSURANCE = 10;
        int EMPLOYMENT_LETTER = 11;
        int TAXI_DRIVER_ID = 12;
        int CAR_INSURANCE = 13;
        int RYDE_SEND_PROOF = 1000;
    }

    public static UploadImageFragment newInstance(int type) {
        // Delegates with licenseType 0.
        return newInstance(type, 0);
    }

    public static UploadImageFragment newInstance(int type, int licenseType) {
        UploadImageFragment fragment = new UploadImageFragment();
        // Values go into the arguments bundle rather than fields, so onCreateView can read them
        // back when Android recreates the fragment.
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("licenseType", licenseType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static entry point used by the permission branches of onClick to reach the private dialog
     * method.
     */
    public static void showPermissionSettings(UploadImageFragment uploadImageFragment) {
        uploadImageFragment.showMediaPermissionSetting();
    }

    private void showMediaPermissionSetting() {

        // The dialog's button opens this app's system settings page, where the user can grant the
        // permission by hand, and then closes the bottom dialog.
        showMessageBottomDialog("Permission Not Granted", "Camera or Photos permission are currently disabled, please enable from Settings.", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI carrying this app's package name tells the settings screen which
                // app to show.
                Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
                i.setData(uri);
                startActivity(i);
                mActivity.dismissBottomDialog();
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentParams = getArguments();
        type = fragmentParams.getInt("type");
        licenseType = fragmentParams.getInt("licenseType");
        // setValues must run before inflate, because it assigns the layout id used on the next
        // line.
        setValues(type);
        View view = inflater.inflate(layout, container, false);
        return view;
    }

    /**
     * Maps a TYPE value to the upload key, toolbar title and layout. For example, type 2 gives key
     * "drivingLicensePhoto", title "Front of Driving License" and the driving-license-front
     * layout. The key later names the field handed to EditPhotoFragment.
     */
    public void setValues(int type) {
        switch (type) {
            case TYPE.PROFILE_PICTURE:
                key = "profilePhoto";
                title = "Profile Picture";
                layout = R.layout.edit_profile_upload_profile_picture;
                break;
            case TYPE.DRIVING_LICENSE_FRONT:
                key = "drivingLicensePhoto";
                title = "Front of Driving License";
                layout = R.layout.edit_profile_upload_driving_license_front;
                break;
            case TYPE.DRIVING_LICENSE_BACK:
                key = "drivingLicenseBack";
                title = "Back of Driving License";
                layout = R.layout.edit_profile_upload_driving_license_back;
                break;
            case TYPE.CAR_PHOTO:
                key = "carPhoto";
                title = "Vehicle Picture (Public)";
                layout = R.layout.edit_profile_upload_car_picture;
                break;
            case TYPE.NRIC_FRONT:
                key = "nric_front";
                title = "Front of National Identity Card";
                layout = R.layout.edit_profile_upload_nric_front;
                break;
            case TYPE.NRIC_BACK:
                title = "Back of National Identity Card";
                key = "nric_back";
                layout = R.layout.edit_profile_upload_nric_back;
                break;
            case TYPE.VOCATIONAL_LICENSE:
                key = "vocational_license";
                title = "Vocational License";
                layout = R.layout.edit_profile_upload_vocational_license;
                break;
            case TYPE.PHV_DECAL:
                key = "phv_decal";
                title = "PHV Decal";
                layout = R.layout.edit_profile_upload_phv_decal;
                break;

            case TYPE.LTA_VEHICLE_LOG:
                key = "lta_vehicle_log";
                title = "LTA Vehicle Log";
                layout = R.layout.edit_profile_upload_vehicle_log;
                break;

            case TYPE.COMMERCIAL_INSURANCE:
                key = "commercial_insurance";
                title = "Commercial Insurance";
                layout = R.layout.edit_profile_upload_commercial_insurance;
                break;
            case TYPE.EMPLOYMENT_LETTER:
                key = "employment_letter";
                title = "Employment Letter";
                layout = R.layout.edit_profile_upload_employment_letter;
                break;
            case TYPE.TAXI_DRIVER_ID:
                key = "taxi_driver_id";
                title = "Taxi Driver ID";
                layout = R.layout.edit_profile_upload_taxi_driver_id;
                break;
            case TYPE.CAR_INSURANCE:
                key = "insurancePhoto";
                title = "Car Insurance";
                layout = R.layout.edit_profile_upload_car_insurance;
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(UploadImageFragment.this);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleCenter(title);

        AppDatabase database = AppDatabase.getDatabase(RydeApplication.getContext());

        // Reads the stored user from the local database on the calling thread; its profile
        // supplies the current images.
        User user = database.user().get();

        // Every layout chosen in setValues must contain btn_photo and img_placeholder, since both
        // are looked up here for all types.
        view.findViewById(R.id.btn_photo).setOnClickListener(this);

        ImageView imgPlacholder = view.findViewById(R.id.img_placeholder);
        // For profile pictures, a missing photo shows a gendered avatar: gender 1 gives the male
        // drawable and any other value the female one. When the user or profile is null, the
        // layout's own image stays.
        if (fragmentParams.getInt("type") == TYPE.PROFILE_PICTURE) {
            if (user != null && user.profile != null)
                if (user.profile.profilePhoto == null) {
                    imgPlacholder.setImageResource(user.gender == 1 ? R.drawable.ic_avatar_male : R.drawable.ic_avatar_female);
                } else {
                    CustomImageLoader.loadImage(user.profile.profilePhoto, imgPlacholder);
                }

        } else if (fragmentParams.getInt("type") == TYPE.CAR_PHOTO) {
            // carType 2 switches the hint text and placeholder to the motorcycle versions.
            if (user.profile.carType == 2) {
                TextView txtUploadVehicleTxt = view.findViewById(R.id.txt_upload_vehicle_text);
                txtUploadVehicleTxt.setText("Take a front photo of your motorcycle");
                imgPlacholder.setImageResource(R.drawable.ic_profile_motor_picture);
            }
            // This check runs after the carType one, so an existing car photo replaces the
            // motorcycle placeholder.
            if (user.profile.carPhoto != null) {
                CustomImageLoader.loadImage(user.profile.carPhoto, imgPlacholder);
            }
        }


    }

    @Override
    public void onClick(View v) {
        // Only btn_photo is wired to this listener.
        if (v.getId() == R.id.btn_photo) {
            OpenCameraOrGalleryOptionsDialog optionsDialog = new OpenCameraOrGalleryOptionsDialog(mActivity);
            optionsDialog.show(new OpenCameraOrGalleryOptionsDialog.OptionSelected() {
                @Override
                public void onCameraSelected() {

                    // With permission, the camera starts and the chooser closes. Without it, the
                    // chooser stays open so the user can try again after granting.
                    if (PermissionHelper.haveCameraPermission(mActivity)) {
                        Utils.startCameraFromFragment(mActivity, UploadImageFragment.this);
                        optionsDialog.dismiss();
                    } else {
                        // When a request was already made here and Android says no rationale
                        // should be shown, the user is sent to Settings. Otherwise the permission
                        // is requested.
                        if (cameraPermissionRequested && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                                Manifest.permission.CAMERA)) {
                            showPermissionSettings(UploadImageFragment.this);
                        } else {
                            // The flag is set before requesting. If the user then denies with
                            // "don't ask again", the next tap sees the flag true and no rationale,
                            // and opens the Settings dialog.
                            cameraPermissionRequested = true;
                            PermissionHelper.requestCameraPermission(mActivity);
                        }
                    }

                }

                @Override
                public void onGallerySelected() {

                    // Same flow as the camera branch, with its own flag, checks and request.
                    if (PermissionHelper.haveStoragePermission(mActivity)) {
                        Utils.startGalleryFromFragment(UploadImageFragment.this);
                        optionsDialog.dismiss();
                    } else {
                        if (mediaPermissionRequested && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                                Manifest.permission.READ_MEDIA_IMAGES)) {
                            showPermissionSettings(UploadImageFragment.this);
                        } else {
                            mediaPermissionRequested = true;
                            PermissionHelper.requestStoragePermission(mActivity);
                        }
                    }

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored, so nothing opens.
        if (resultCode == Activity.RESULT_OK) {
            String imagePath = "";
            switch (requestCode) {

                // camera
                case AppConstant.RequestCode.CAMERA: {

                    // The captured file's path is read back from the value stored under
                    // KEY_PHOTO_PATH rather than from the result intent, with "" when none was
                    // stored.
                    imagePath = Utils.loadString(mActivity, AppConstant.IntentKey.KEY_PHOTO_PATH, "");

                    if (!TextUtils.isEmpty(imagePath)) {
                        File imgFile = new File(imagePath);
                        // An empty path or a file that no longer exists skips editing.
                        if (imgFile.exists()) {
                            editPhoto(imagePath);
                        }
                    }
                    break;
                }

                // gallery
                case AppConstant.RequestCode.SELECT_FROM_GALLERY: {
                    // The content URI is first turned into a file path and then into the
                    // directory-based path that is edited. An empty result skips editing.
                    if (intent != null && intent.getData() != null) {
                        String actualPath = Utils.getPath(mActivity, intent.getData());
                        imagePath = Utils.getGalleryImageDirectory(mActivity, actualPath);
                        if (!TextUtils.isEmpty(imagePath)) {
                            editPhoto(imagePath);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Crop mode defaults to square. Licenses, identity cards and car photos use 3:4, so
     * PROFILE_PICTURE stays SQUARE while NRIC_FRONT becomes RATIO_3_4, and any type not listed,
     * such as PHV_DECAL, stays square.
     */
    public void editPhoto(String path) {
        CropImageView.CropMode mode = CropImageView.CropMode.SQUARE;
        switch (type) {
            case UploadImageFragment.TYPE.DRIVING_LICENSE_FRONT:
            case UploadImageFragment.TYPE.DRIVING_LICENSE_BACK:
            case UploadImageFragment.TYPE.CAR_PHOTO:
            case UploadImageFragment.TYPE.NRIC_FRONT:
            case UploadImageFragment.TYPE.NRIC_BACK:
            case UploadImageFragment.TYPE.VOCATIONAL_LICENSE:
                mode = CropImageView.CropMode.RATIO_3_4;
                break;

        }

        // Key from setValues, path from onActivityResult and licenseType from the arguments all
        // travel to the editor, which openFragment then shows.
        EditPhotoFragment editPhotoFragment = EditPhotoFragment.newInstance(key, path, licenseType);
        editPhotoFragment.setCropMode(mode);
        openFragment(editPhotoFragment);
    }
}

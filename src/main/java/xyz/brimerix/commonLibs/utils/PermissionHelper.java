package xyz.brimerix.commonLibs.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quarano.rydedriver.kotlin.util.PermissionUtils;

/**
 * Camera, photo storage and location permission checks. "NeverAsk" is true while the permission
 * is not granted and Android shows no rationale for it: before the first request, or after the
 * user chose not to be asked again.
 */
public class PermissionHelper {

    private static final PermissionUtils permissionUtils = new PermissionUtils();

    /**
     * From API 33 gallery access is READ_MEDIA_IMAGES; below that it is external storage.
     */
    private static String storagePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return Manifest.permission.READ_MEDIA_IMAGES;
        }
        return Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    public static boolean haveCameraPermission(Activity activity) {
        return activity != null && permissionUtils.isPermissionGranted(activity, Manifest.permission.CAMERA);
    }

    public static boolean haveCameraPermissionNeverAsk(Activity activity) {
        return isNeverAsk(activity, Manifest.permission.CAMERA);
    }

    public static void requestCameraPermission(Activity activity) {
        if (activity != null) permissionUtils.requestPermission(activity, Manifest.permission.CAMERA);
    }

    public static boolean haveStoragePermission(Activity activity) {
        return activity != null && permissionUtils.isPermissionGranted(activity, storagePermission());
    }

    public static boolean haveStoragePermissionNeverAsk(Activity activity) {
        return isNeverAsk(activity, storagePermission());
    }

    public static void requestStoragePermission(Activity activity) {
        if (activity != null) permissionUtils.requestPermission(activity, storagePermission());
    }

    public static boolean haveLocationPermission(Context context) {
        return context != null && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isNeverAsk(Activity activity, String permission) {
        return activity != null
                && !permissionUtils.isPermissionGranted(activity, permission)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}

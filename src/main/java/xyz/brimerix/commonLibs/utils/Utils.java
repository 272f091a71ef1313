package xyz.brimerix.commonLibs.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.kotlin.pages.map.Place;
import com.quarano.rydedriver.model.TripRequest;
import com.quarano.rydedriver.model.User;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import xyz.brimerix.commonLibs.common.BaseApplication;
import xyz.brimerix.commonLibs.utils.ui.UIUtils;

/**
 * Static helpers shared by the screens: app info, dates, hashing, intents for phone, SMS, e-mail,
 * camera, gallery and navigation, photo paths and map helpers.
 */
public class Utils {

    /**
     * Support address used by "report an issue" on a completed trip.
     */
    private static final String SUPPORT_EMAIL = "support@mail.example";

    /**
     * Files must be offered to the camera app through this FileProvider authority.
     */
    private static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    // ------------------------------------ APP ------------------------------------ //

    /**
     * The versionName of the installed package, e.g. "5.12.0"; "" if it cannot be read.
     */
    public static String getAppVersion(Context context) {
        Context ctx = context != null ? context : BaseApplication.getInstance();
        try {
            String versionName = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Whether the active network reports itself connected. This says nothing about whether a
     * server can be reached.
     */
    public static boolean isInternetAvailable(Context context) {
        Context ctx = context != null ? context : BaseApplication.getInstance();
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Versions are compared part by part as numbers, missing parts counting as 0. Returns true when
     * currentVersion is the same as or newer than requiredVersion, e.g. ("3.2.0", "3.10.1") is
     * true and ("3.2.0", "3.1.9") is false. A null or empty version gives false.
     */
    public static boolean compareNewToOldVersion(String requiredVersion, String currentVersion) {
        if (isNullOrEmptyString(requiredVersion) || isNullOrEmptyString(currentVersion)) return false;
        String[] required = requiredVersion.trim().split("\\.");
        String[] current = currentVersion.trim().split("\\.");
        int length = Math.max(required.length, current.length);
        for (int i = 0; i < length; i++) {
            long r = i < required.length ? versionPart(required[i]) : 0;
            long c = i < current.length ? versionPart(current[i]) : 0;
            if (c != r) return c > r;
        }
        return true;
    }

    /**
     * The leading digits of one version part, so "3-beta" reads as 3; no digits reads as 0.
     */
    private static long versionPart(String part) {
        int end = 0;
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) end++;
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }

    public static boolean isNullOrEmptyString(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes, 32 characters.
     */
    public static String md5(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(String.format(Locale.ENGLISH, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String loadString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    private static void saveString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        Context ctx = context != null ? context : BaseApplication.getInstance();
        return ctx.getSharedPreferences(ctx.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static void setPrice(TextView priceText, double price, String currencySymbol, String languageCode) {
        UIUtils.setPrice(priceText, price, currencySymbol, languageCode);
    }

    // ------------------------------------ DATES ------------------------------------ //

    /**
     * Used as the request/response time in API logs, e.g. "2024-03-01 14:05:09.123".
     */
    public static String getCurrentDateTimeWithMilli() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date());
    }

    public static Date getCurrentDateTime() {
        return new Date();
    }

    public static String getDateFromMilisecond(long milliseconds, String pattern) {
        return convertMilisecondsToString(milliseconds, pattern);
    }

    public static String convertMilisecondsToString(long milliseconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milliseconds));
    }

    /**
     * "yyyy dd MMM" in English, e.g. "2024 01 Mar". The lists compare this text with today's date
     * built with the same pattern and locale to decide "Today".
     */
    public static String convertMilisecondsToFullDate(long milliseconds) {
        return new SimpleDateFormat("yyyy dd MMM", Locale.ENGLISH).format(new Date(milliseconds));
    }

    /**
     * e.g. "01 Mar 2024".
     */
    public static String convertMilisecondsToDateNotTimeString(long milliseconds) {
        return convertMilisecondsToString(milliseconds, "dd MMM yyyy");
    }

    /**
     * e.g. "Fri, 01 Mar 2024".
     */
    public static String convertMilisecondsToDateNotTimeStringWithYear(long milliseconds) {
        return convertMilisecondsToString(milliseconds, "EEE, dd MMM yyyy");
    }

    /**
     * e.g. "Fri, 01 Mar".
     */
    public static String convertMilisecondsToDateNotTimeStringWithoutYear(long milliseconds) {
        return convertMilisecondsToString(milliseconds, "EEE, dd MMM");
    }

    /**
     * Calendar days from today to the day of milliseconds: 0 today, 1 tomorrow, -1 yesterday.
     */
    public static long compareDayDifference(long milliseconds) {
        long today = startOfDay(System.currentTimeMillis());
        long day = startOfDay(milliseconds);
        return Math.round((day - today) / (double) TimeUnit.DAYS.toMillis(1));
    }

    /**
     * The start (00:00:00.000, local time) of the day holding the given epoch milliseconds, e.g.
     * "1700000000000" gives the milliseconds of that day's midnight.
     */
    public static Long removeTimeInMiliseconds(String milliseconds) {
        return startOfDay(Long.parseLong(milliseconds.trim()));
    }

    private static long startOfDay(long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * dateTimeSeconds is an epoch time in seconds as text, e.g. a trip end time; the result is
     * that moment plus hours.
     */
    public static Date addHourtoDateTime(String dateTimeSeconds, int hours) {
        long seconds = TextUtils.isEmpty(dateTimeSeconds) ? 0 : Long.parseLong(dateTimeSeconds.trim());
        return new Date(TimeUnit.SECONDS.toMillis(seconds) + TimeUnit.HOURS.toMillis(hours));
    }

    /**
     * Time left from start to end as "HH:mm:ss", e.g. "23:59:08"; hours may pass 24. A past end
     * gives "00:00:00".
     */
    public static String getDateDifference(Date start, Date end) {
        long seconds = Math.max(0, TimeUnit.MILLISECONDS.toSeconds(end.getTime() - start.getTime()));
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    /**
     * Time left from start to end as "mm:ss", e.g. "14:05"; minutes may pass 60. A past end gives
     * "00:00".
     */
    public static String getDateDifferenceRydeSend(Date start, Date end) {
        long seconds = Math.max(0, TimeUnit.MILLISECONDS.toSeconds(end.getTime() - start.getTime()));
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    // ------------------------------------ INTENTS ------------------------------------ //

    /**
     * Opens the dialer with the number filled in; the driver confirms the call there.
     */
    public static void callPhone(Activity activity, String phoneNumber) {
        if (activity == null || TextUtils.isEmpty(phoneNumber)) return;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber.trim(), null));
        startSafely(activity, intent);
    }

    public static void sendSMS(Activity activity, String phoneNumber, String message) {
        if (activity == null || TextUtils.isEmpty(phoneNumber)) return;
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", phoneNumber.trim(), null));
        intent.putExtra("sms_body", message != null ? message : "");
        startSafely(activity, intent);
    }

    /**
     * Opens an e-mail to support, prefilled with the driver and the trip, to report an issue.
     */
    public static void sendEmailUsTripDetails(Activity activity, User user, TripRequest trip) {
        if (activity == null) return;
        StringBuilder body = new StringBuilder();
        if (trip != null) {
            body.append("Trip ID: ").append(trip.id).append("\n");
            if (!TextUtils.isEmpty(trip.rideStartTime)) {
                body.append("Trip time: ")
                        .append(convertMilisecondsToString(Long.parseLong(trip.rideStartTime) * 1000, "EEE, dd MMM, yyyy, hh:mm a"))
                        .append("\n");
            }
            body.append("Pick-up: ").append(trip.startPlace).append("\n");
            body.append("Drop-off: ").append(trip.endPlace).append("\n");
        }
        if (user != null) {
            body.append("Driver: ").append(user.first_name).append(" ").append(user.last_name).append("\n");
            body.append("Driver ID: ").append(user.id).append("\n");
            body.append("Mobile: ").append(user.country_code != null ? user.country_code : "")
                    .append(user.mobile_number).append("\n");
            body.append("E-mail: ").append(user.email).append("\n");
        }
        body.append("App version: ").append(getAppVersion(activity)).append("\n\n");
        body.append("Describe the issue:\n");

        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{SUPPORT_EMAIL});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Report an issue - Trip " + (trip != null ? trip.id : ""));
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        startSafely(activity, intent);
    }

    /**
     * Starts turn-by-turn navigation to the pick-up point, or to the drop-off point once the
     * trip has started (status 13, 22, or 31 to 40 for the additional stops).
     */
    public static void openMapsToNavigate(Activity activity, TripRequest trip) {
        if (activity == null || trip == null) return;
        int status = TextUtils.isEmpty(trip.status) ? 0 : Integer.parseInt(trip.status);
        boolean toDropOff = status == TripRequest.JOB_STATUS_TRIP_STARTED
                || status == TripRequest.JOB_STATUS_DRIVER_AT_DROPOFF
                || (status >= TripRequest.JOB_STATUS_TRIP_STARTED_STOP_1 && status <= TripRequest.JOB_STATUS_TRIP_STARTED_STOP_10);
        String lat = toDropOff ? trip.rideStopLocationLatitude : trip.rideStartLocationLatitude;
        String lng = toDropOff ? trip.rideStopLocationLongitude : trip.rideStartLocationLongitude;
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) return;

        Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + lat + "," + lng));
        if (navigation.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(navigation);
        } else {
            startSafely(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng)));
        }
    }

    private static void startSafely(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    // ------------------------------------ PHOTOS ------------------------------------ //

    /**
     * Starts the camera writing to a new file in the app's picture folder. The file path is saved
     * under KEY_PHOTO_PATH, where onActivityResult (request code CAMERA) reads it back.
     */
    public static void startCameraFromFragment(Activity activity, Fragment fragment) {
        Context context = activity != null ? activity : fragment.requireActivity();
        File photoFile = newImageFile(context, ".jpg");
        saveString(context, AppConstant.IntentKey.KEY_PHOTO_PATH, photoFile.getAbsolutePath());

        Uri photoUri = FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_SUFFIX, photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            fragment.startActivityForResult(intent, AppConstant.RequestCode.CAMERA);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The picked image comes back to onActivityResult (request code SELECT_FROM_GALLERY) as a Uri.
     */
    public static void startGalleryFromFragment(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            fragment.startActivityForResult(intent, AppConstant.RequestCode.SELECT_FROM_GALLERY);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * A readable file path for a picked image. A file Uri gives its path; a content Uri gives the
     * media store path when that file can be read, otherwise its content is copied into the app's
     * picture folder and that copy's path is returned. null when nothing can be read.
     */
    public static String getPath(Activity activity, Uri uri) {
        if (uri == null) return null;
        Context context = activity != null ? activity : BaseApplication.getInstance();
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }

        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = index >= 0 ? cursor.getString(index) : null;
                if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception e) {
            // Providers without a DATA column fall through to the copy below.
        }

        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File copy = newImageFile(context, "." + (extension != null ? extension : "jpg"));
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            writeStream(in, copy);
            return copy.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            copy.delete();
            return null;
        }
    }

    /**
     * Copies a picked gallery image into the app's picture folder and returns the copy's path, so
     * editing (crop, rotate, compress) never touches the user's own photo. A file already in that
     * folder is returned as it is. "" when the path is empty or the file cannot be read.
     */
    public static String getGalleryImageDirectory(Activity activity, String path) {
        if (TextUtils.isEmpty(path)) return "";
        File source = new File(path);
        if (!source.canRead()) return "";
        Context context = activity != null ? activity : BaseApplication.getInstance();
        File folder = getImageFolder(context);
        if (folder.equals(source.getParentFile())) return source.getAbsolutePath();

        int dot = source.getName().lastIndexOf('.');
        File copy = newImageFile(context, dot >= 0 ? source.getName().substring(dot) : ".jpg");
        BitmapManagement.copyFile(source, copy);
        return copy.exists() ? copy.getAbsolutePath() : "";
    }

    private static File getImageFolder(Context context) {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) folder = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        if (!folder.exists()) folder.mkdirs();
        return folder;
    }

    private static File newImageFile(Context context, String extension) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ENGLISH).format(new Date());
        return new File(getImageFolder(context), "IMG_" + time + extension);
    }

    private static void writeStream(InputStream in, File target) throws IOException {
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    // ------------------------------------ MAP ------------------------------------ //

    /**
     * Decodes a Google encoded polyline (precision 5) into points, e.g. "_p~iF~ps|U_ulLnnqC"
     * gives (38.5, -120.2), (40.7, -120.95). A null or empty string gives an empty list.
     */
    public static ArrayList<Place> decodePolyForMap(String encoded) {
        ArrayList<Place> points = new ArrayList<>();
        if (TextUtils.isEmpty(encoded)) return points;
        int index = 0;
        int length = encoded.length();
        int lat = 0;
        int lng = 0;
        while (index < length) {
            int result = 0;
            int shift = 0;
            int b;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20 && index < length);
            lat += ((result & 1) != 0) ? ~(result >> 1) : (result >> 1);

            result = 0;
            shift = 0;
            do {
                if (index >= length) return points;
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            lng += ((result & 1) != 0) ? ~(result >> 1) : (result >> 1);

            points.add(new Place(lat / 1E5, lng / 1E5));
        }
        return points;
    }

    /**
     * The bitmap of a drawable (vector drawables included) drawn at its intrinsic size, for a map
     * marker icon.
     */
    public static Bitmap getBitmapDescriptor(Context context, @DrawableRes int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}

/*
 * Fetches the Firebase messaging token on a worker thread and reports the outcome back through
 * itself, since the class is a Handler: what 1 carries the token in obj, and what 0 marks failure
 * after retries. The implicit Handler() super call binds it to the looper of the constructing
 * thread, so that thread must have one, and handleMessage runs there. checkPlayServices separately
 * tells the user or the log when Google Play services are unusable.
 */
package com.quarano.rydedriver.services;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class FirebaseRegistrationUtils extends Handler {
    private static final String TAG = "GCMRegistrationUtils";
    private static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private final Context context;

    public FirebaseRegistrationUtils(Context context) {
        this.context = context;
    }

    public void setUpFcmNotification() {
    }

    /**
     * Returns true only on SUCCESS; a user-resolvable problem shows a toast, any other is logged,
     * and both return false.
     */
    private boolean checkPlayServices() {

        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                Toast.makeText(context, "Please download the Google play store apk", Toast.LENGTH_SHORT).show();
            } else {
                Log.e(TAG, "This device is not supported for Google Play Services");
            }
            return false;
        }
        return true;
    }

    private void registerInBackground(final Handler handler) {
        new Thread(new Runnable() {
            // Kept in the Runnable so it survives the recursive run() calls: the first two
            // exceptions each wait 2 s and retry, and the third sends what 0, making three
            // attempts in all. Only exceptions thrown while requesting the token count; an
            // asynchronous task failure does not.
            int retryCount = 0;

            @Override
            public void run() {
                Log.i(TAG, "Registering In Background Thread");
                try {
                    com.google.firebase.messaging.FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            // A failed token task returns without sending any message, so the
                            // handler is never told.
                            if (!task.isSuccessful()) {
                                return;
                            }
                            String token = task.getResult();
                            Message message = new Message();
                            message.what = 1;
                            message.obj = token;
                            handler.sendMessage(message);
                        }
                    });

                } catch (Exception ex) {
                    retryCount++;
                    if (retryCount < 3) {
                        try {
                            // Waits on the worker thread; an interrupt only cuts the wait short
                            // before the retry.
                            Thread.sleep(2 * 1000);
                        } catch (InterruptedException e) {
                        }
                        run();
                    } else {
                        Log.i(TAG, "Error :" + ex.getMessage() + "\n");
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                }

            }
        }).start();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A what 1 message with a null obj throws on toString and ends in the catch's log line.
        try {
            if (msg.what == 1) {
                String token = msg.obj.toString();
            } else {
                Log.i(TAG, "Handler: Background registration failed");
            }
        } catch (Exception e) {
            Log.i(TAG, "Failed to register firebase messaging");
        }
    }
}

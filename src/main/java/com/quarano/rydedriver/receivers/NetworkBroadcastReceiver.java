/*
 * Checks internet reachability whenever a broadcast arrives and reports the result to the
 * callback. onReceive only starts a GetConnection task; its doInBackground asks NetworkHandler off
 * the main thread, and onPostExecute, back on the main thread, calls turnedOn or turnedOff.
 */
package com.quarano.rydedriver.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.quarano.rydedriver.services.NetworkHandler;

public class NetworkBroadcastReceiver extends BroadcastReceiver {
    public interface NetworkCallback {
        void turnedOn();

        void turnedOff();
    }

    private final NetworkCallback networkCallback;

    public NetworkBroadcastReceiver(NetworkCallback networkCallback) {
        this.networkCallback = networkCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new GetConnection(context).execute();
    }

    /**
     * Non-static so it can reach the enclosing receiver's networkCallback; one task is started per
     * broadcast.
     */
    public class GetConnection extends AsyncTask<Void, Void, Boolean> {
        private final Context context;

        public GetConnection(Context context) {

            this.context = context;
        }

        @Override
        public Boolean doInBackground(Void... voids) {

            return NetworkHandler.getInternetConnection();
        }

        @Override
        public void onPostExecute(Boolean internet) {
            // A null result throws when unboxed; the empty catch swallows that and anything the
            // callbacks throw.
            try {
                if (!internet)
                    networkCallback.turnedOff();
                else
                    networkCallback.turnedOn();
            } catch (Exception e) {
            }
        }
    }
}

/*
 * Receives push messages and token refreshes for the app. Every message is first offered to Braze.
 * When Braze does not claim it and it carries data with a "type", handleEventListeners turns it
 * into an EventBus event (plus a bubble broadcast for type 33) and sendNotification then shows it;
 * a message with only a notification payload is shown directly. sendNotification builds a
 * MainActivity intent with type-specific extras, resolves title and text from data or the
 * notification payload, and posts to a high-importance channel. A new token goes to Braze and to
 * the application, and is posted as an event.
 */
package com.quarano.rydedriver.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.braze.Braze;
import com.braze.push.BrazeFirebaseMessagingService;
import com.google.common.reflect.TypeToken;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.quarano.rydedriver.MainActivity;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.events.EditDestinationEvent;
import com.quarano.rydedriver.events.OnTokenRefreshEvent;
import com.quarano.rydedriver.events.ReceivedAcceptNextTrip;
import com.quarano.rydedriver.events.ReceivedDriverBonusEvent;
import com.quarano.rydedriver.events.ReceivedZeroCommEvent;
import com.quarano.rydedriver.events.RefreshHelpMessageEvent;
import com.quarano.rydedriver.events.RefreshLostFoundChatEvent;
import com.quarano.rydedriver.events.RefreshRydeChatEvent;
import com.quarano.rydedriver.events.RefreshTripEvent;
import com.quarano.rydedriver.events.RefreshUserEvent;
import com.quarano.rydedriver.events.RefreshWalletEvent;
import com.quarano.rydedriver.events.TripCancelledEvent;
import com.quarano.rydedriver.kotlin.mvvm.model.editdestination.AdditionalStop;
import com.quarano.rydedriver.kotlin.mvvm.model.editdestination.EditDestinationSocketModel;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import unnamed.NotificationChannelFactory;

public class FirebaseMessaging extends FirebaseMessagingService {
    private static final String TAG = "RYDE FCM-TEST";

    /**
     * Written from the data "type" in onMessageReceived before handleEventListeners runs.
     */
    private int type = 0;

    /**
     * Posts the EventBus event for the data "type" so open screens can refresh; unknown types post
     * nothing. Every path that finishes returns true, so onMessageReceived goes on to show a
     * notification. A missing or non-numeric "type" throws NumberFormatException first, and
     * onMessageReceived's catch then skips the notification as well.
     */
    private boolean handleEventListeners(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();

        // Precedence is data "title"/"body", then the notification payload, then the empty string;
        // a notification with no title still replaces the default with null. Only the chat and
        // next-trip events use these values.
        String title = "";
        String body = "";

        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
        }

        if (data.get("title") != null) {
            title = data.get("title");
        }

        if (data.get("body") != null) {
            body = data.get("body");
        }

        // Types match by integer value, so "09" and "9" both reach the trip-refresh branch.
        if (Integer.parseInt(data.get("type")) == 4) {
            // type 4 only shows the notification
        } else if (Integer.parseInt(data.get("type")) == 9) {
            EventBus.getDefault().post(new RefreshTripEvent());
        } else if (Integer.parseInt(data.get("type")) == 24) {
            // Posted sticky so a subscriber that registers after this message still receives the
            // cancellation; a plain post reaches only current subscribers.
            EventBus.getDefault().postSticky(new TripCancelledEvent(data.get("message")));
        } else if (Integer.parseInt(data.get("type")) == 101) {
            EventBus.getDefault().post(new RefreshUserEvent());
        } else if (Integer.parseInt(data.get("type")) == 500) {
            EventBus.getDefault().post(new ReceivedDriverBonusEvent());
        } else if (Integer.parseInt(data.get("type")) == 504) {
            EventBus.getDefault().post(new ReceivedZeroCommEvent());
        } else if (Integer.parseInt(data.get("type")) == 998) {
            EventBus.getDefault().post(new RefreshWalletEvent(data.get("wallet_balance")));
        } else if (Integer.parseInt(data.get("type")) == 1000) {
            EventBus.getDefault().post(new RefreshHelpMessageEvent());
        } else if (Integer.parseInt(data.get("type")) == 33) {
            // Type 33 also broadcasts the resolved body under the action FloatingBubbleService
            // filters on, so a running bubble gets the text as well as chat screens getting the
            // event.
            Intent intent = new Intent("com.quarano.rydedriver.UPDATE_BUBBLE");
            intent.putExtra("message", body);
            sendBroadcast(intent);
            EventBus.getDefault().post(new RefreshRydeChatEvent(title, body, data.get("phoneNumber"),
                    data.get("tripId"), data.get("type"), data.get("firstName"), data.get("receiverId"),
                    data.get("senderId")));
        } else if (Integer.parseInt(data.get("type")) == 34) {
            EventBus.getDefault().post(new RefreshLostFoundChatEvent(title, body, data.get("countryCode"),
                    data.get("phoneNumber"), data.get("tripId"), data.get("type"), data.get("firstName"), data.get("receiverId"),
                    data.get("senderId")));
        } else if (Integer.parseInt(data.get("type")) == 25) {
            EventBus.getDefault().post(new ReceivedAcceptNextTrip(title, body));
        }  else if (Integer.parseInt(data.get("type")) == 5000) {
            // Type 5000 rebuilds the edit-destination model from flat string fields. price,
            // oldPrice and distance must be present and parse as doubles, and additionalStops must
            // be valid JSON, or the exception stops both the event and the notification; an absent
            // additionalStops just leaves the list null.
            EditDestinationSocketModel editDestinationSocketModel = new EditDestinationSocketModel();
            editDestinationSocketModel.setId(data.get("id"));
            editDestinationSocketModel.setDriverID(data.get("driverID"));
            editDestinationSocketModel.setRiderID(data.get("riderID"));
            editDestinationSocketModel.setEndLocation(data.get("endLocation"));
            editDestinationSocketModel.setCurrency(data.get("currency"));

            editDestinationSocketModel.setPrice(Double.parseDouble(data.get("price")));
            editDestinationSocketModel.setOldPrice(Double.parseDouble(data.get("oldPrice")));

            editDestinationSocketModel.setTimestamp(data.get("timestamp"));

            // The anonymous TypeToken subclass captures ArrayList<AdditionalStop>, so Gson creates
            // AdditionalStop elements rather than generic maps.
            ArrayList<AdditionalStop> additionalStops = new Gson().fromJson(data.get("additionalStops"), new TypeToken<ArrayList<AdditionalStop>>(){}.getType());

            editDestinationSocketModel.setAdditionalStops(additionalStops);

            editDestinationSocketModel.setDistance(Double.parseDouble(data.get("distance")));
            editDestinationSocketModel.setExpiry(data.get("expiry"));

            EventBus.getDefault().post(new EditDestinationEvent(editDestinationSocketModel));
        }

        return true;
    }

    /**
     * Shows the message with the device's default notification tone; this is the variant
     * onMessageReceived uses.
     */
    private void sendNotification(RemoteMessage remoteMessage) {
        Uri uri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        sendNotification(remoteMessage, uri);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        final Context context = this;
        // Braze gets the first look; when it reports the message as its own, nothing else here
        // runs, not even the EventBus routing.
        if (!BrazeFirebaseMessagingService.handleBrazeRemoteMessage(context, remoteMessage)) {
            // Any data at all selects the data path, so a data message without "type" shows
            // nothing, even when it also has a notification payload.
            if (remoteMessage.getData().size() > 0) {
                if (remoteMessage.getData() != null) {
                    if (remoteMessage.getData().get("type") != null) {
                        try {
                            // The catch covers parsing, event handling and notification building
                            // alike, so any failure drops the notification for that message and
                            // only prints the trace.
                            type = Integer.parseInt(remoteMessage.getData().get("type"));
                            if (handleEventListeners(remoteMessage)) {
                                sendNotification(remoteMessage);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (remoteMessage.getNotification() != null) {
                // Notification-only message: shown with no extras on the tap intent.
                sendNotification(remoteMessage);
            }
        }
    }

    /**
     * The refreshed token is registered with Braze and handed on to the app (sendToken).
     */
    @Override
    public void onNewToken(@NonNull String token) {
        final Context context = this;
        Braze.getInstance(context.getApplicationContext()).setRegisteredPushToken(token);
        sendToken(token);
    }

    /**
     * The application setter runs before the event is posted, so subscribers hear of the new token
     * only after the application has been handed it.
     */
    public void sendToken(String token) {
        RydeApplication.setFirebaseToken(token);
        EventBus.getDefault().post(new OnTokenRefreshEvent(token));
    }

    private void sendNotification(RemoteMessage remoteMessage, boolean isNewTripAdded) {
        Uri defaultSoundUri = Uri.parse("android.resource://" + this.getApplicationContext().getPackageName() + "/2131755021");

        sendNotification(remoteMessage, defaultSoundUri);
    }

    /**
     * Builds and posts one notification. The tap intent targets MainActivity with CLEAR_TOP and
     * SINGLE_TOP, so an existing instance is brought forward and receives the intent rather than a
     * new one being stacked. The intent carries the raw data strings MainActivity needs for the
     * message type. Title prefers data "title" and text prefers data "message" then "body", each
     * falling back to the notification payload; with no text at all nothing is posted.
     */
    private void sendNotification(RemoteMessage remoteMessage, Uri defaultSoundUri) {

        Intent intent = new Intent(this, MainActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (remoteMessage.getData().size() > 0) {
            if (remoteMessage.getData().get("type") != null) {
                // The type values tested in these blocks are all distinct, so at most one block
                // adds extras; other types open MainActivity with none.
                if (Integer.parseInt(remoteMessage.getData().get("type")) == 4
                		|| Integer.parseInt(remoteMessage.getData().get("type")) == 9) {
                    intent.putExtra("type", remoteMessage.getData().get("type"));
                    intent.putExtra("jobID", remoteMessage.getData().get("jobID"));
                }

                if (Integer.parseInt(remoteMessage.getData().get("type")) == 1000) {
                    intent.putExtra("type", remoteMessage.getData().get("type"));
                    intent.putExtra("ticketId", remoteMessage.getData().get("ticketId"));
                }

                if (Integer.parseInt(remoteMessage.getData().get("type")) == 33) {
                    intent.putExtra("type", remoteMessage.getData().get("type"));
                    intent.putExtra("phoneNumber", remoteMessage.getData().get("phoneNumber"));
                    intent.putExtra("tripId", remoteMessage.getData().get("tripId"));
                    intent.putExtra("firstName", remoteMessage.getData().get("firstName"));
                    intent.putExtra("receiverId", remoteMessage.getData().get("receiverId"));
                    intent.putExtra("senderId", remoteMessage.getData().get("senderId"));
                }

                if (Integer.parseInt(remoteMessage.getData().get("type")) == 34) {
                    // Unlike handleEventListeners, type 34 takes title and body for the intent
                    // from the notification payload only, never from data.
                    if (remoteMessage.getNotification() != null) {
                        intent.putExtra("title", remoteMessage.getNotification().getTitle());
                        intent.putExtra("body", remoteMessage.getNotification().getBody());
                    }
                    intent.putExtra("lastMessage", remoteMessage.getData().get("lastMessage"));
                    intent.putExtra("countryCode", remoteMessage.getData().get("countryCode"));
                    intent.putExtra("phoneNumber", remoteMessage.getData().get("phoneNumber"));
                    intent.putExtra("tripId", remoteMessage.getData().get("tripId"));
                    intent.putExtra("type", remoteMessage.getData().get("type"));
                    intent.putExtra("firstName", remoteMessage.getData().get("firstName"));
                    intent.putExtra("receiverId", remoteMessage.getData().get("receiverId"));
                    intent.putExtra("senderId", remoteMessage.getData().get("senderId"));
                }
                if (Integer.parseInt(remoteMessage.getData().get("type")) == 25){
                    intent.putExtra("type", remoteMessage.getData().get("type"));
                    intent.putExtra("action", remoteMessage.getData().get("action"));
                }

                int type = Integer.parseInt(remoteMessage.getData().get("type"));
                if (Integer.parseInt(remoteMessage.getData().get("type")) == 5000) {
                    intent.putExtra("type", remoteMessage.getData().get("type"));
                    intent.putExtra("id", remoteMessage.getData().get("id"));
                    intent.putExtra("driverID", remoteMessage.getData().get("driverID"));
                    intent.putExtra("riderID", remoteMessage.getData().get("riderID"));
                    intent.putExtra("endLocation", remoteMessage.getData().get("endLocation"));
                    intent.putExtra("currency", remoteMessage.getData().get("currency"));
                    intent.putExtra("price", remoteMessage.getData().get("price"));
                    intent.putExtra("oldPrice", remoteMessage.getData().get("oldPrice"));
                    intent.putExtra("timestamp", remoteMessage.getData().get("timestamp"));
                    intent.putExtra("additionalStops", remoteMessage.getData().get("additionalStops"));
                    intent.putExtra("distance", remoteMessage.getData().get("distance"));
                    intent.putExtra("expiry", remoteMessage.getData().get("expiry"));
                }
            }
        }

        // Extras do not count toward PendingIntent identity, so with request code 0 and
        // FLAG_UPDATE_CURRENT all of these notifications share one PendingIntent whose extras are
        // replaced by the latest message's. FLAG_IMMUTABLE stops whoever sends it from filling in
        // or altering the intent.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        String title = (String) remoteMessage.getData().get("title");

        String message;
        // Data "message" wins over "body"; data {message: "A", body: "B"} shows "A".
        if (remoteMessage.getData().get("message") != null) {
            message = (String) remoteMessage.getData().get("message");
        } else {
            message = (String) remoteMessage.getData().get("body");
        }

        if (title == null && remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
        }

        if (message == null && remoteMessage.getNotification() != null) {
            message = remoteMessage.getNotification().getBody();
        }

        // A message with no text anywhere is dropped, even when it has a title.
        if (message != null) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            // Channels exist only from API 26 (O). Re-creating an existing id leaves its sound and
            // lights as first created, so changes to them here reach only devices that have not
            // created the channel yet.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = NotificationChannelFactory.createNotificationChannel("RYDE", "RYDE", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription("RYDE Notifications");
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(getResources().getColor(R.color.colorPrimary));
                notificationChannel.setSound(defaultSoundUri, audioAttributes);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            // The channel id matches the one created above; below O the builder's own sound and
            // priority apply, while from O the channel's settings govern those.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "RYDE")
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher_round)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentTitle((title == null) ? "Ryde Driver" : title)
                    .setContentText(message)
                    .setSound(defaultSoundUri)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setContentIntent(pi);

            builder.setSmallIcon(R.mipmap.ic_launcher_round);
            builder.setColor(getResources().getColor(R.color.colorPrimary));

            // A fresh random id per call makes notifications stack rather than replace one
            // another.
            notificationManager.notify(new Random().nextInt(), builder.build());
        }
    }
}

/*
 * Posts automated trip chat messages from the driver to a rider through a separately named
 * Firebase app's Firestore. initializeApp must run first: it registers that app and stores its
 * Firestore instance in RydeApplication.fireStoreDb, which sendMessage reads. Each send helper
 * builds its text from string resources, remote config or the decrypted user's first name, then
 * passes it to sendMessage, which merges one timestamp-keyed entry into the trip's document.
 */
package com.quarano.rydedriver.kotlin.tool.firestore

import android.content.Context

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.config.AppConstant

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RydeAutomation {
    // Firebase keys
    private var RYDECHAT_APPLICATION_ID = "21318209612131820962"
    private var RYDECHAT_PROJECT_ID = "your-firebase-project-id"
    private var RYDECHAT_API_KEY = "21318209592131820960"
    private var RYDECHAT_DATABASE_URL = "https://chat-project.example"
    /**
     * Used as the Firestore collection name; each trip is one document in it, keyed by trip id.
     */
    private var RYDECHAT_DOCUMENT_NAME = AppConstant.FS_TRIP_CHAT

    /**
     * Read from remote config on each call, so the text can change without an app update.
     */
    private fun getBelongingMessage(): String {
        return RydeApplication.firebaseRemoteConfig.getString("rydechat_belonging_message")
    }

    private fun getOnTheWayMessage(riderName: String): String {
        return String.format(RydeApplication.getContext().getString(R.string.rydechat_automation_on_the_way), riderName, RydeApplication.getDecryptedUser().first_name)
    }

    /**
     * startTime is in seconds and is scaled to milliseconds, then shown as weekday, bullet, day,
     * month and year in English; a formatting failure yields null.
     */
    private fun getTime(time: Long): String? {
        var date: String? = null
        val netDate = Date(time * 1000)

        return try {
            val sdf = SimpleDateFormat("EEE \u2022 dd MMM yyyy", Locale.ENGLISH)
            sdf.format(netDate)
        } catch (e: Exception) {
            date
        }
    }

    private fun getTripMatchedMessage(riderName: String): String {
        val messages = arrayOf(
            RydeApplication.getContext().getString(R.string.rydechat_automation_trip_matched_1),
            RydeApplication.getContext().getString(R.string.rydechat_automation_trip_matched_2)
        )

        // Picks 0 or 1, both inclusive; the first template takes the rider and driver names, the
        // second only the driver's name.
        val randomIndex = (0..1).random()

        return when (randomIndex) {
            0 -> String.format(messages[randomIndex], riderName, RydeApplication.getDecryptedUser().first_name)
            else -> String.format(messages[randomIndex], RydeApplication.getDecryptedUser().first_name)
        }
    }

    /**
     * The app is registered under the project id as its name, beside the default Firebase app; any
     * exception, such as that name already being taken on a repeat call, is caught and leaves
     * fireStoreDb as it was.
     */
    fun initializeApp(context: Context) {
        try {
            val options = FirebaseOptions.Builder()
                .setApplicationId(RYDECHAT_APPLICATION_ID)
                .setProjectId(RYDECHAT_PROJECT_ID)
                .setApiKey(RYDECHAT_API_KEY)
                .setDatabaseUrl(RYDECHAT_DATABASE_URL)
                .build()

            FirebaseApp.initializeApp(context, options, RYDECHAT_PROJECT_ID)
            val firebaseApp = FirebaseApp.getInstance(RYDECHAT_PROJECT_ID)

            RydeApplication.fireStoreDb = FirebaseFirestore.getInstance(firebaseApp)
        } catch (e: Exception){

        }

    }

    /*
        Sending various types of auto-triggered notifications
     */
    fun sendArrivedNotification(tripId: String, riderId: String) {
        sendMessage(tripId, riderId, RydeApplication.getContext().getString(R.string.rydechat_automation_arrived))
    }

    fun sendArrivingNotification(tripId: String, riderId: String) {
        sendMessage(tripId, riderId, RydeApplication.getContext().getString(R.string.rydechat_automation_arriving))
    }

    fun sendBelongingNotification(tripId: String, riderId: String) {
        sendMessage(tripId, riderId, getBelongingMessage())
    }

    /**
     * Requires initializeApp to have set fireStoreDb; riderId and the user's id must be numeric
     * strings, as both go through toInt.
     */
    fun sendMessage(tripId: String, riderId: String, message: String) {
        val docRef = RydeApplication.fireStoreDb!!.collection(RYDECHAT_DOCUMENT_NAME).document(tripId)
        val sentTimeStamp = System.currentTimeMillis() / 1000

        val messageObject = hashMapOf(
            "receiver" to riderId.toInt(),
            "sender" to RydeApplication.getDecryptedUser().id.toInt(),
            "message" to message,
            "status" to 1,
            "timestamp" to sentTimeStamp.toInt()
        )
        // Messages are keyed by their send second, so two sent in the same second share a key and
        // the later replaces the earlier.
        val listObject = hashMapOf(sentTimeStamp.toString() to messageObject)

        // Merge adds the new key to the trip document, creating it if needed, without removing
        // earlier messages.
        var docCreate = docRef.set(listObject as Map<String, Any>, SetOptions.merge())

        docCreate.addOnSuccessListener {

        }
    }

    fun sendOnTheWayNotification(tripId: String, riderId: String, riderName: String) {
        sendMessage(tripId, riderId, getOnTheWayMessage(riderName))
    }

    fun sendTripMatchedNotification(tripId: String, riderId: String, riderName: String, tripType: String, startTime: Long) {
        // "OD" trips get a randomly chosen matched message, "AR" trips a scheduled one with the
        // start time; any other type sends nothing.
        if(tripType == "OD") {
            sendMessage(tripId, riderId, getTripMatchedMessage(riderName))
        } else if(tripType == "AR") {
            val time = getTime(startTime)
            val message = String.format(RydeApplication.getContext().getString(R.string.rydechat_automation_trip_matched_scheduled), RydeApplication.getDecryptedUser().first_name, time)

            sendMessage(tripId, riderId, message)
        }
    }

    fun sendTripStartedNotification(tripId: String, riderId: String) {
        sendMessage(tripId, riderId, RydeApplication.getContext().getString(R.string.rydechat_automation_trip_started))
    }

    companion object {
        fun initializeApp(context: Context) {
            return RydeAutomation().initializeApp(context)
        }
    }
}

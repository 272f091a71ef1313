package com.quarano.rydedriver.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the OTP SMS found by the SMS Retriever API and hands the code to the listener.
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {

    public interface SMSListener {
        void onMessageReceive(String message);
    }

    /**
     * The one-time password is the first run of exactly six digits in the SMS.
     */
    private static final Pattern OTP_PATTERN = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");

    private SMSListener listener;

    public void setListener(SMSListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) return;
        Bundle extras = intent.getExtras();
        if (extras == null || listener == null) return;

        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        // A TIMEOUT (no SMS within five minutes) passes nothing on.
        if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
            if (message == null) return;
            // The PIN field takes only the code, e.g. "<#> Your code is 123456\nFA+9qCX9VSu"
            // gives "123456". A message without six digits is passed on whole.
            Matcher matcher = OTP_PATTERN.matcher(message);
            listener.onMessageReceive(matcher.find() ? matcher.group() : message);
        }
    }
}

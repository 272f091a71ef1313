/*
 * Shows a draggable overlay bubble over other apps while the service lives, and opens MainActivity
 * when it is tapped. onCreate stops early without overlay permission. Otherwise it registers for
 * the bubble update broadcast that FirebaseMessaging sends for chat messages, and adds the view at
 * the right edge, vertically centred. The touch listener drags the bubble with the finger; on
 * release it treats a short, still touch as a tap or animates the bubble to the nearer side edge.
 * isViewAttached guards every layout update and tells onDestroy whether to remove the view.
 */
package com.quarano.rydedriver.services;

import android.animation.ValueAnimator;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.quarano.rydedriver.MainActivity;
import com.quarano.rydedriver.R;

public class FloatingBubbleService extends Service {
    private WindowManager windowManager;
    private View bubbleView;

    /**
     * Drag and snap updates check this flag, so a snap animation still running after onDestroy
     * removes the view does not touch the window manager.
     */
    private boolean isViewAttached = false;

    private BroadcastReceiver floatingBubbleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("message")) {
                String message = intent.getStringExtra("message");
                updateBubbleMessage(message);
            }
        }
    };

    public void updateBubbleMessage(String message) {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Returning here leaves bubbleView null and the receiver never registered, which onDestroy
        // copes with through its null check and caught exception.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !Settings.canDrawOverlays(this)) {
            // Overlay permission is not granted
            return;
        }

        isViewAttached = true;

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.quarano.rydedriver.UPDATE_BUBBLE");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, such as
        // FirebaseMessaging's type 33 message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(floatingBubbleMessageReceiver, filter, RECEIVER_NOT_EXPORTED);
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        bubbleView = inflater.inflate(R.layout.layout_floating_bubble, null);

        // FLAG_NOT_FOCUSABLE keeps key input with the app below and lets touches outside the
        // wrap-content bubble pass through to it.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? 2038
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        // TOP|START makes params.x and params.y offsets from the top-left corner, which the
        // centring maths and drag deltas assume.
        params.gravity = Gravity.TOP | Gravity.START;

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        // Get the display height and width without considering nav bar
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;

        // Bubble view size
        bubbleView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The view is not attached yet, so getWidth() would be 0; measuring gives its natural
        // size. For example, a 1080x2000 display and a 150x150 bubble start it at x 930, y 925.
        int greenTextViewWidth = bubbleView.getMeasuredWidth();
        int greenTextViewHeight = bubbleView.getMeasuredHeight();

        // The initial horizontal position should be right edge of screen minus width of the bubble
        int initialX = screenWidth - greenTextViewWidth;

        // The initial vertical position should be vertically centered
        int initialY = (screenHeight - greenTextViewHeight) / 2;

        // Move the bubble to the right edge of the screen and center it vertically
        params.x = initialX;
        params.y = initialY;

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(bubbleView, params);

        ImageView bubbleImage = bubbleView.findViewById(R.id.bubbleImage);
        bubbleImage.setOnTouchListener(new View.OnTouchListener() {
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;
            private long touchStartTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartTime = System.currentTimeMillis();

                        initialX = params.x;
                        initialY = params.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        return true;

                    case MotionEvent.ACTION_UP:
                        // A tap is a release within 150 ms that moved under 10 px on both axes;
                        // any other release counts as a drag and ends with a snap.
                        if (System.currentTimeMillis() - touchStartTime < 150
                                && Math.abs(initialTouchX - event.getRawX()) < 10
                                && Math.abs(initialTouchY - event.getRawY()) < 10) {

                            Intent intent = new Intent(FloatingBubbleService.this, MainActivity.class);
                            // NEW_TASK is required when starting an activity from a Service
                            // context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            startActivity(intent);
                        } else {
                            int start = 0;
                            // Snaps to the edge nearer the bubble's centre, with ties going right.
                            // With display width 1080 and bubble width 150, x 600 has centre 675
                            // >= 540 and slides to 930, while x 300 (centre 375) slides to 0.
                            int end = (params.x + bubbleView.getWidth() / 2) >= windowManager.getDefaultDisplay().getWidth() / 2 ?
                                    windowManager.getDefaultDisplay().getWidth() - bubbleView.getWidth() : start;

                            ValueAnimator valueAnimator = ValueAnimator.ofInt(params.x, end);
                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    if (isViewAttached) {
                                        int value = (Integer) animation.getAnimatedValue();
                                        params.x = value;

                                        windowManager.updateViewLayout(bubbleView, params);
                                    }
                                }
                            });
                            valueAnimator.setDuration(300);
                            valueAnimator.start();
                        }

                        return true;

                    case MotionEvent.ACTION_MOVE:
                        if (isViewAttached) {
                            // The new position is the touch-down position plus how far the finger
                            // has moved in raw screen coordinates.
                            params.x = initialX + (int) (event.getRawX() - initialTouchX);
                            params.y = initialY + (int) (event.getRawY() - initialTouchY);
                            windowManager.updateViewLayout(bubbleView, params);
                        }

                        return true;
                }
                // Other actions, such as ACTION_CANCEL, return false and trigger no snap.
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(floatingBubbleMessageReceiver);
        } catch (IllegalArgumentException e) {
            // the receiver was never registered
        }
        if (bubbleView != null && isViewAttached) {
            windowManager.removeView(bubbleView);
            isViewAttached = false;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind to this service.
        return null;
    }
}

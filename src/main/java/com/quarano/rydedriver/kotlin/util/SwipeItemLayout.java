package com.quarano.rydedriver.kotlin.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.quarano.rydedriver.R;

/**
 * A list row whose content can be swiped left to reveal a menu on its right. The menu is the direct
 * child with the id right_menu (or else the last child); the first other child is the content. The
 * menu waits just outside the right edge and slides in with the content. Releasing past half the
 * menu's width opens the row, otherwise it closes; a tap on the content of an open row closes it.
 * Java rather than Kotlin so that Kotlin callers can use both setSwipeEnable(...) and the
 * isSwipeEnable property.
 */
public class SwipeItemLayout extends FrameLayout {

    public interface SwipeListenerCallback {
        void onSwipeOpen();

        void onSwipeClose();

        /**
         * A horizontal drag has started on the row.
         */
        void onTouchSlide();
    }

    private static final long SETTLE_DURATION = 200;

    private final int touchSlop;
    private boolean swipeEnable = true;
    private SwipeListenerCallback listener;

    private View contentView;
    private View menuView;
    /**
     * How far in px the content has moved left, between 0 and the menu's width.
     */
    private float offset = 0;
    private boolean open = false;
    private boolean dragging = false;
    private boolean closeOnTap = false;
    private float downX;
    private float downY;
    private float offsetAtDown;
    private ValueAnimator settleAnimator;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    public void setListener(SwipeListenerCallback listener) {
        this.listener = listener;
    }

    /**
     * Slides the content back over the menu. Does nothing on a closed row.
     */
    public void close() {
        if (offset == 0 && !open) {
            return;
        }
        settle(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        findParts();
        if (menuView != null) {
            int menuLeft = getWidth() - getPaddingRight();
            menuView.layout(menuLeft, menuView.getTop(), menuLeft + menuView.getMeasuredWidth(), menuView.getBottom());
        }
        applyOffset();
    }

    private void findParts() {
        menuView = null;
        contentView = null;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (getChildAt(i).getId() == R.id.right_menu) {
                menuView = getChildAt(i);
            }
        }
        if (menuView == null && count >= 2) {
            menuView = getChildAt(count - 1);
        }
        for (int i = 0; i < count; i++) {
            if (getChildAt(i) != menuView) {
                contentView = getChildAt(i);
                break;
            }
        }
    }

    private boolean canSwipe() {
        return swipeEnable && menuView != null && contentView != null;
    }

    private float getMenuWidth() {
        return menuView == null ? 0 : menuView.getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSwipe()) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                // A tap on the content of an open row only closes it, so the content never sees it.
                return closeOnTap;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isHorizontalDrag(ev)) {
                    startDrag(ev);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return dragging;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canSwipe()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // onInterceptTouchEvent has already recorded the down position.
                if (closeOnTap) {
                    return true;
                }
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isHorizontalDrag(ev)) {
                    startDrag(ev);
                }
                if (dragging) {
                    offset = Math.max(0, Math.min(getMenuWidth(), offsetAtDown - (ev.getX() - downX)));
                    applyOffset();
                    return true;
                }
                return closeOnTap || super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    settle(offset > getMenuWidth() / 2);
                    return true;
                }
                if (closeOnTap) {
                    closeOnTap = false;
                    close();
                    return true;
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle(offset > getMenuWidth() / 2);
                }
                closeOnTap = false;
                super.onTouchEvent(ev);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void onDown(MotionEvent ev) {
        cancelSettle();
        downX = ev.getX();
        downY = ev.getY();
        offsetAtDown = offset;
        dragging = false;
        closeOnTap = offset > 0 && ev.getX() < getWidth() - offset;
    }

    private boolean isHorizontalDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        return dx > touchSlop && dx > dy;
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        closeOnTap = false;
        // The row is being dragged, not clicked: a cancel clears any pending press or long press.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        if (listener != null) {
            listener.onTouchSlide();
        }
    }

    private void settle(boolean toOpen) {
        cancelSettle();
        float target = toOpen ? getMenuWidth() : 0;
        settleAnimator = ValueAnimator.ofFloat(offset, target);
        settleAnimator.setDuration(SETTLE_DURATION);
        settleAnimator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            applyOffset();
        });
        settleAnimator.start();

        boolean wasOpen = open;
        open = toOpen;
        if (listener != null && wasOpen != open) {
            if (open) {
                listener.onSwipeOpen();
            } else {
                listener.onSwipeClose();
            }
        }
    }

    private void cancelSettle() {
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
    }

    private void applyOffset() {
        if (contentView != null) {
            contentView.setTranslationX(-offset);
        }
        if (menuView != null) {
            menuView.setTranslationX(-offset);
        }
    }

    /**
     * A recycled row starts closed.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelSettle();
        offset = 0;
        open = false;
        dragging = false;
        closeOnTap = false;
        applyOffset();
    }
}

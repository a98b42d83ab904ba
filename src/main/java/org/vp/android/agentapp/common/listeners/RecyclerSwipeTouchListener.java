/*
 * Turns flings on a RecyclerView into four swipe callbacks without taking touches away from the
 * list. onInterceptTouchEvent passes each event below the minY cutoff to a GestureDetector. Its
 * inner listener checks the fling's travel and speed against two thresholds, then calls
 * onSwipeLeft, onSwipeRight, onSwipeTop or onSwipeBottom. Those hooks do nothing, and onDownPress
 * returns true, unless a subclass overrides them. setMinY can move the cutoff at any time.
 */
package org.vp.android.agentapp.common.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerSwipeTouchListener implements RecyclerView.OnItemTouchListener {

    private static final String TAG = RecyclerSwipeTouchListener.class.getName();

    private final GestureDetector gestureDetector;
    private static final int DEFAULT_SWIPE_THRESHOLD = 100;
    private static final int DEFAULT_SWIPE_VELOCITY_THRESHOLD = 100;

    /**
     * Vertical cutoff in the RecyclerView's coordinates; only events with y strictly greater than
     * this reach the gesture detector.
     */
    private int minY;

    public RecyclerSwipeTouchListener(Context context) {
        // Defaults are 100 pixels of travel, 100 of fling velocity and a cutoff of 0, so any event
        // with y above 0 is examined.
        this(context, DEFAULT_SWIPE_THRESHOLD, DEFAULT_SWIPE_VELOCITY_THRESHOLD, 0);
    }

    /**
     * swipeThreshold is the minimum travel in pixels. swipeVelocityThreshold applies to horizontal
     * and vertical flings.
     */
    public RecyclerSwipeTouchListener(Context context, int swipeThreshold, int swipeVelocityThreshold, int minY ) {
        gestureDetector =
                new GestureDetector(context, new GestureListener(swipeThreshold, swipeVelocityThreshold));

        this.minY = minY;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        float x = e.getX();
        float y = e.getY();

        /* User is scrolling list or attempting swipe. Trigger swipe gesture. */
        if (y > minY) {
            gestureDetector.onTouchEvent(e);
        }
        // Always false, so the RecyclerView never claims the gesture and keeps scrolling and
        // dispatching to its children.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private int SWIPE_THRESHOLD;
        private int SWIPE_VELOCITY_THRESHOLD;

        public GestureListener(int swipeThreshold, int swipeVelocityThreshold) {
            this.SWIPE_THRESHOLD = swipeThreshold;
            this.SWIPE_VELOCITY_THRESHOLD = swipeVelocityThreshold;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return onDownPress();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = true;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The larger displacement picks the axis, and a tie goes to the vertical branch.
                // With the defaults, diffX -150, diffY 40 and velocityX -300 pass both tests (150
                // > 100, 300 > 100) and call onSwipeLeft.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // Distance and speed must both strictly exceed their thresholds; otherwise no
                    // callback fires and result stays true.
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                    }
                } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        onSwipeBottom();
                    } else {
                        onSwipeTop();
                    }
                }
            } catch (Exception exception) {
                // Any exception, such as from a null e1, is printed and the fling is reported as
                // not consumed.
                exception.printStackTrace();
                result = false;
            }
            return result;
        }

    }

    /**
     * Supplies onDown's return value; true by default.
     */
    public boolean onDownPress() {
        return true;
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }

    public void setMinY(int minY) {
        this.minY = minY;
    }

}

// Stand-in for the daimajia AndroidSwipeLayout library (com.daimajia.swipe), which Maven Central
// does not serve. Written from this app's calls only.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row whose last child (the surface) slides aside to show the children under it (the bottom
 * views). A horizontal drag towards the drag edge opens it, a drag the other way closes it.
 */
public class SwipeLayout extends FrameLayout {
    public enum DragEdge { Left, Right, Top, Bottom }

    public enum Status { Middle, Open, Close }

    private DragEdge dragEdge = DragEdge.Right;
    private Status status = Status.Close;
    private boolean swipeEnabled = true;
    private boolean leftSwipeEnabled = true;
    private boolean rightSwipeEnabled = true;
    private float downX;
    private boolean dragging;
    private final int touchSlop;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragEdge(DragEdge edge) {
        dragEdge = edge;
        close(false);
    }

    public DragEdge getDragEdge() { return dragEdge; }

    public Status getOpenStatus() { return status; }

    public void setSwipeEnabled(boolean enabled) { swipeEnabled = enabled; }
    public boolean isSwipeEnabled() { return swipeEnabled; }
    public void setRightSwipeEnabled(boolean enabled) { rightSwipeEnabled = enabled; }
    public boolean isRightSwipeEnabled() { return rightSwipeEnabled; }
    public void setLeftSwipeEnabled(boolean enabled) { leftSwipeEnabled = enabled; }
    public boolean isLeftSwipeEnabled() { return leftSwipeEnabled; }

    /** The view that slides: the last child. */
    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** The view shown when open: the child just under the surface. */
    public View getCurrentBottomView() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 2);
    }

    public void open(boolean smooth) {
        View surface = getSurfaceView();
        View bottom = getCurrentBottomView();
        if (surface == null || bottom == null) return;
        int width = bottom.getWidth() > 0 ? bottom.getWidth() : bottom.getMeasuredWidth();
        surface.setTranslationX(dragEdge == DragEdge.Left ? width : -width);
        status = Status.Open;
    }

    public void close(boolean smooth) {
        View surface = getSurfaceView();
        if (surface != null) surface.setTranslationX(0);
        status = Status.Close;
    }

    /** Whether a drag of dx opens (true) or closes (false) for the current edge. */
    private boolean opensWith(float dx) {
        return dragEdge == DragEdge.Right ? dx < 0 : dx > 0;
    }

    private boolean edgeEnabled() {
        // The right edge is reached by swiping right-to-left, the left edge left-to-right.
        return dragEdge == DragEdge.Right ? rightSwipeEnabled : leftSwipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || !edgeEnabled()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) dragging = true;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || !edgeEnabled()) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    status = Status.Middle;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = ev.getX() - downX;
                if (dragging && opensWith(dx)) open(true);
                else close(true);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}

/*
 * RecyclerView decoration that draws a horizontal divider under every visible child, spanning the
 * list's width inside its padding.
 */
package org.vp.android.agentapp.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final String _TAG = SimpleDividerItemDecoration.class.getName();

    private Drawable mDivider;

    public SimpleDividerItemDecoration(Context context) {
        if (context != null && context.getResources() != null) {
            // Without a context or resources, mDivider stays null and nothing is ever drawn.
            mDivider = context.getResources().getDrawable(R.drawable.line_divider);
        }
        else {
            if (context == null)    {
                VPLog.d(_TAG, "context is null");
            }
            else if (context.getResources() == null) {
                VPLog.d(_TAG, "context.getResources() is null");
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDrawOver paints after the children, so the divider sits on top of any item content it
        // overlaps. A null divider logs a warning on every draw pass.
        if (mDivider != null) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The divider starts below the child's bottom margin and takes the drawable's
                // intrinsic height: bottom 200, margin 8 and height 2 give a span from 208 to 210.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
        else {
            VPLog.w(_TAG, "mDivider is null");
        }
    }


}

package org.vp.android.agentapp.listingsearch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.vp.android.agentapp.R;

/**
 * Horizontal row of three equal labels inflated from three_label_equal_view. Callers set the text and style
 * through the three getters.
 */
public class ThreeLabelEqualView extends LinearLayout {

    private static final String _TAG = ThreeLabelEqualView.class.getCanonicalName();

    private TextView label1;
    private TextView label2;
    private TextView label3;

    public ThreeLabelEqualView(Context context) {

        super(context);
        init(context);
    }

    public ThreeLabelEqualView(Context context, AttributeSet attrs) {

        super(context, attrs);
        init(context);
    }

    public ThreeLabelEqualView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ThreeLabelEqualView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor calls this, so all labels are bound whichever constructor created the
     * view. The layout is inflated with no parent, so its root's layout_ attributes are ignored,
     * and it is then added as this view's only child.
     */
    private void init(Context context) {

        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.three_label_equal_view, null);

        label1 = view.findViewById(R.id.label1);
        label2 = view.findViewById(R.id.label2);
        label3 = view.findViewById(R.id.label3);

        addView(view);
    }

    public TextView getLabel1() {
        return label1;
    }

    public TextView getLabel2() {
        return label2;
    }

    public TextView getLabel3() {
        return label3;
    }

}

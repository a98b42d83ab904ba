package org.vp.android.agentapp.listingsearch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.vp.android.agentapp.R;

/**
 * Horizontal row of seven equal labels inflated from seven_label_equal_view. Callers set the text and style
 * through the seven getters.
 */
public class SevenLabelEqualView extends LinearLayout {

    private static final String _TAG = SevenLabelEqualView.class.getCanonicalName();

    private TextView label1;
    private TextView label2;
    private TextView label3;
    private TextView label4;
    private TextView label5;
    private TextView label6;
    private TextView label7;

    public SevenLabelEqualView(Context context) {

        super(context);
        init(context);
    }

    public SevenLabelEqualView(Context context, AttributeSet attrs) {

        super(context, attrs);
        init(context);
    }

    public SevenLabelEqualView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SevenLabelEqualView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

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
                .inflate(R.layout.seven_label_equal_view, null);

        label1 = view.findViewById(R.id.label1);
        label2 = view.findViewById(R.id.label2);
        label3 = view.findViewById(R.id.label3);
        label4 = view.findViewById(R.id.label4);
        label5 = view.findViewById(R.id.label5);
        label6 = view.findViewById(R.id.label6);
        label7 = view.findViewById(R.id.label7);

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

    public TextView getLabel4() {
        return label4;
    }

    public TextView getLabel5() {
        return label5;
    }

    public TextView getLabel6() {
        return label6;
    }

    public TextView getLabel7() {
        return label7;
    }

}

package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

/**
 * VP Label Value Cell for Categories
 */
public class VPLabelValueCellForCategories extends VPTableViewCell {
    private static final String _TAG = VPLabelValueCellForCategories.class.getName();

    private TextView label;
    private TextView value;
    private ViewGroup valuesContainer;
    /**
     * Holds value first, then one created TextView per further category, in display order.
     */
    private ArrayList<TextView> valuesCellList;

    /**
     * Constructor
     */
    public VPLabelValueCellForCategories(Object view, ViewGroup parent) {
        super(view, parent);

        // Get the view
        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_label_value_cell_for_categories, parent, false);
    }

    /**
     * This method will set the values of the view to the values HashMap.
     *
     * @param values HashMap containing the 'L', 'VALUES1' and 'VALUES2' keys
     */
    public void configureCellForValues(Context ctx, final HashMap<String,Object> values) {

        super.configureCellForValues(ctx, values);

        // Get the values
        String label = HashMapHelper.getString(values, "L");
        ArrayList<HashMap<String,Object>> valuesArray1 = HashMapHelper.getArrayList(values, "VALUES1");
        ArrayList<HashMap<String,Object>> valuesArray2 = HashMapHelper.getArrayList(values, "VALUES2");

        // Get references to the views
        this.label = (TextView)mView.findViewById(R.id.label);
        this.value = (TextView)mView.findViewById(R.id.value);
        this.valuesContainer = (ViewGroup)mView.findViewById(R.id.valuesContainer);

        // Set the text of the views
        this.label.setText(label);

        // Combine values arrays
        ArrayList<HashMap<String,Object>> valuesArray = new ArrayList<>();
        // VALUES1 entries come before VALUES2, so the value view shows the first VALUES1 entry, or
        // the first VALUES2 entry when VALUES1 is empty.
        valuesArray.addAll(valuesArray1);
        valuesArray.addAll(valuesArray2);

        // Set the value of the first textview and set the custom textviews with the remaining values
        if (valuesArray.size() > 0) {
            HashMap<String,Object> firstValueMap = valuesArray.get(0);
            this.value.setText(HashMapHelper.getString(firstValueMap, "D"));
            setListOfCategories(valuesArray);
        } else {
            // With no categories, the value is cleared, and setListOfCategories still runs so
            // views from a previous configure are removed.
            this.value.setText("");
            setListOfCategories(valuesArray);
        }
    }

    /**
     * Removes the current and creates another value custom labels for cell
     * called by: configureCellForValues
     *
     * @param categoryList arrayList of categories
     */
    private void setListOfCategories(ArrayList<HashMap<String,Object>> categoryList) {

        // Check if there is a view from the previous state
        // that has to be removed from the viewGroup
        for (int i = valuesContainer.getChildCount() - 1; i >= 0; i--) {
            View view = valuesContainer.getChildAt(i);
            if (view instanceof TextView &&
                view != this.label &&
                view != this.value) {
                valuesContainer.removeViewAt(i);
            }
        }

        // Setup the container for the views
        if (valuesCellList == null) {
            valuesCellList = new ArrayList<>();
        } else {
            valuesCellList.clear();
        }

        // Add the first textview to the textViewArray
        valuesCellList.add(value);

        // Add more value views to the `valuesContainer` ViewGroup
        if (categoryList.size() > valuesCellList.size() - 1) {
            // Index 0 is already shown in value, so new views start at 1. For example, three
            // categories give value plus two new TextViews, and a single category adds none.
            for (int i = 1; i < categoryList.size(); i++) {
                HashMap<String,Object> valuesMap = categoryList.get(i);
                TextView textView = new TextView(mView.getContext());
                // Size is in dip, so it does not follow the user's font scale.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                textView.setTextColor(ColorHelper.parseColor("#555555", Color.BLACK));
                textView.setText(HashMapHelper.getString(valuesMap, "D"));
                valuesCellList.add(textView);
                valuesContainer.addView(textView);
            }
        }
    }
}

/*
 * Wraps one row of a criteria menu. It inflates a row view lazily, shows the menu item's current
 * display value, and forwards taps and clears to a delegate object by method name through
 * reflection. A caller must get the view with getView before calling configureCell, because
 * configureCell reads the label out of mView. Taps call the delegate's public
 * didSelectMenuItem(VPCriteriaCell), and clearing calls its public no-argument didFinishEditing;
 * if the delegate lacks either method, only a warning is logged.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.VPCriteriaMenuItem;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPCriteriaCell {
    public static final String _TAG = VPCriteriaCell.class.getName();

    /**
     * Receives action calls by reflection, so any object works; only its public method names and
     * parameter types matter.
     */
    protected Object delegate;
    protected ViewGroup parent;
    protected Context ctx;

    protected VPCriteriaMenuItem criteriaItem;
    /**
     * Row index given to configureCell and returned by getPosition, so the delegate can tell which
     * row sent didSelectMenuItem.
     */
    protected int position;

    protected View mView;

    protected TextView label;


    public VPCriteriaCell(Object delegate, ViewGroup parent) {
        this.delegate = delegate;
        this.parent = parent;
        this.ctx = parent.getContext();
    }

    /**
     * Needs getView to have run first; if mView is still null, findViewById throws a
     * NullPointerException.
     */
    public void configureCell(final VPCriteriaMenuItem criteriaItem, final int position) {
        this.criteriaItem = criteriaItem;
        this.position = position;

        label = mView.findViewById(R.id.label);
        label.setText(criteriaItem.currentDisplayValue());

        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performActionIfAvailable(VPCriteriaCell.this, "didSelectMenuItem");
            }
        });
    }

    /**
     * Resets the item to its default before notifying, so the delegate's didFinishEditing already
     * sees the cleared value.
     */
    public void didClearValue() {
        criteriaItem.setCurrentValue(criteriaItem.getDefaultValue());
        performActionIfAvailable("didFinishEditing");
    }

    public View getView() {
        if (mView == null) {
            mView = LayoutInflater.from(ctx).inflate(R.layout.vp_criteria_cell, parent, false);
        }

        return mView;
    }

    public int getPosition() {
        return position;
    }

    public void performActionIfAvailable(String action) {
        VPLog.d(_TAG, "--- Start performActionIfAvailable ---");

        if (StringHelper.isStringValid(action)) {
            try {
                // Drops one trailing colon, so "didFinishEditing:" becomes "didFinishEditing";
                // getMethod then matches only a public method with no parameters, inherited ones
                // included.
                action = action.replaceAll(":$", "");

                Method method = delegate.getClass().getMethod(action);
                method.invoke(delegate);
            } catch (NoSuchMethodException e) {
                VPLog.w(_TAG, "Method " + action + " not found in class " + delegate.getClass().getName() + ": " + e.toString());
            } catch (IllegalAccessException e) {
                VPLog.w(_TAG, "Method " + action + " in class " + delegate.getClass().getName() + ": " + e.toString());
            } catch (IllegalArgumentException e) {
                VPLog.w(_TAG, "Method " + action + " in class " + delegate.getClass().getName() + ": " + e.toString());
            } catch (InvocationTargetException e) {
                VPLog.w(_TAG, "Method " + action + " in class " + delegate.getClass().getName() + ": " + e.toString());
            }
        }
    }

    public void performActionIfAvailable(VPCriteriaCell criteriaCell, String action) {
        VPLog.d(_TAG, "--- Start performActionIfAvailable ---");

        if (StringHelper.isStringValid(action)) {
            try {
                action = action.replaceAll(":$", "");

                // The parameter type must be exactly VPCriteriaCell; a delegate method declared
                // with a subclass parameter is not found, and only a warning is logged.
                Method method = delegate.getClass().getMethod(action, VPCriteriaCell.class);
                method.invoke(delegate, criteriaCell);
            } catch (NoSuchMethodException e) {
                VPLog.w(_TAG, "Method " + action + " not found in class " + delegate.getClass().getName() + ": " + e.toString());
            } catch (IllegalAccessException e) {
                VPLog.w(_TAG, "Method " + action + " in class " + delegate.getClass().getName() + ": " + e.toString());
            } catch (IllegalArgumentException e) {
                VPLog.w(_TAG, "Method " + action + " in class " + delegate.getClass().getName() + ": " + e.toString());
            } catch (InvocationTargetException e) {
                VPLog.w(_TAG, "Method " + action + " in class " + delegate.getClass().getName() + ": " + e.toString());
            }
        }
    }

    public interface PerformActionListener {

        void performActionIfAvailable(String action, HashMap<String, Object> values);

    }

}

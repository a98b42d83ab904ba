/*
 * Base for table rows built from a string-keyed values map. Subclasses inflate mView in their
 * constructors, then call configureCellForValues, which applies the BG background and wires a tap
 * to the VA action, or to the EA action in edit mode. Taps are dispatched by reflection: the
 * action string names a public method on the delegate, which is invoked with the values map, and
 * optionally with the cell too. getView gives callers a view even when no subclass inflated one.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPTableViewCell {

    public final static String _TAG = VPTableViewCell.class.getName();

    /**
     * Any object; its public methods named by action strings are the tap targets.
     */
    protected Object delegate;
    protected Context ctx;

    /**
     * Set by subclass constructors; null only when this base class is used directly.
     */
    protected View mView;

    /**
     * Declares the single-argument shape that delegates invoked by reflection are expected to
     * have.
     */
    public interface PerformActionListener {
        void performActionIfAvailable(String action, HashMap<String, Object> values);
    }


    public VPTableViewCell(Object delegate, ViewGroup parent) {
        super();

        this.delegate = delegate;
        // The context is taken from the parent so subclasses can inflate with it right after
        // super().
        this.ctx = parent.getContext();
    }

    public void configureCellForValues(Context context, final HashMap<String, Object> values) {
        String action = HashMapHelper.getString(values, "VA");
        String editAction = HashMapHelper.getString(values, "EA");

        String backgroundColor = HashMapHelper.getString(values, "BG");

        // In edit mode the EA action replaces VA for taps on the row.
        if(values.containsKey("editMode") && HashMapHelper.getBoolean(values, "editMode")) {
            action = editAction;
        }

        if(mView != null && values.containsKey("BG")){
            // ColorHelper is given Color.RED as the fallback color for the BG string.
            mView.setBackgroundColor(ColorHelper.parseColor(backgroundColor, Color.RED));
        }else if(mView != null){
            // Resets to transparent so a color from an earlier call on the same cell does not
            // persist.
            mView.setBackgroundColor(Color.TRANSPARENT);
        }

        if(mView != null && StringHelper.isStringValid(action)) {
            // A final copy is needed because the anonymous listener cannot capture the reassigned
            // action variable.
            final String finalAction = action;

            mView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    performActionIfAvailable(finalAction, values);
                }
            });
        } else {
            if(mView == null) {
                // Only a missing view is logged; a missing or invalid action silently leaves the
                // current listener as it is.
                VPLog.w(_TAG, "mView is null");
            }
        }
    }

    public View getView(){
        // Lazily creates an empty placeholder so callers never receive null.
        if(mView == null) {
            mView = new View(ctx);
        }

        return mView;
    }

    // Invokes the delegate method named by the action (trailing ':' stripped) with the values map.
    public void performActionIfAvailable(String action, HashMap<String, Object> values) {

        VPLog.d(_TAG, "--- Start performActionIfAvailable ---");
        VPLog.d(_TAG, "action: " + action);

        try {
            if(StringHelper.isStringValid(action)) {
                // Removes one trailing colon, e.g. "openDetail:" becomes "openDetail", before the
                // method lookup.
                action = action.replaceAll(":$", "");

                // getMethod finds only public methods, including inherited ones, whose single
                // parameter type is exactly HashMap.
                Method m = delegate.getClass().getMethod(action, new Class[]{HashMap.class});
                m.invoke(delegate, values);
            }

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

    /**
     * Same dispatch as above, but it looks up a public method taking (VPTableViewCell, HashMap)
     * and passes the given cell as the first argument.
     */
    public void performActionIfAvailable(VPTableViewCell cell, String action, HashMap<String, Object> values) {
        VPLog.d(_TAG, "--- Start performActionIfAvailable ---");
        VPLog.d(_TAG, "action: "+action);

        try {
            if(StringHelper.isStringValid(action)) {
                action = action.replaceAll(":$", "");

                Method m = delegate.getClass().getMethod(action, new Class[]{VPTableViewCell.class, HashMap.class});
                m.invoke(delegate, cell, values);
            }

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

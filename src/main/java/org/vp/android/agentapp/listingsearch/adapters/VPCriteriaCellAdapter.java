/*
 * Supplies RecyclerView rows for a list of criteria menu items, building each row's cell by
 * reflection from a class name and binding an item to it by position. onCreateViewHolder looks up
 * the class named by defaultTableViewCell inside _VIEW_PACKAGE and calls its (Object, ViewGroup)
 * constructor with the delegate and parent. If that lookup or call throws one of the caught
 * reflection exceptions, it falls back to a plain VPCriteriaCell. onBindViewHolder then passes the
 * item at each position to the cell's configureCell.
 */
package org.vp.android.agentapp.listingsearch.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.vp.android.agentapp.common.helpers.VPCriteriaMenuItem;
import org.vp.android.agentapp.common.views.VPCriteriaCell;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPCriteriaCellAdapter extends RecyclerView.Adapter<VPCriteriaCellAdapter.ViewHolder> {
    private static final String _TAG = VPCriteriaCellAdapter.class.getCanonicalName();
    /**
     * Joined with the cell class name to form the full name. For example, "VPCriteriaCell" becomes
     * org.vp.android.agentapp.common.views.VPCriteriaCell.
     */
    protected static final String _VIEW_PACKAGE = "org.vp.android.agentapp.common.views";

    protected Object                  delegate;
    protected List<VPCriteriaMenuItem> menuItems;
    private boolean                 editMode;
    private String 					cellTypeKey;
    private String                  defaultTableViewCell;
    private Context ctx;

    public VPCriteriaCellAdapter(Context ctx, Object delegate, List<VPCriteriaMenuItem> menuItems) {
        this.ctx        = ctx;
        this.delegate   = delegate;
        this.menuItems  = menuItems;
        this.editMode   = false;
        this.defaultTableViewCell = "VPCriteriaCell";
    }

    /**
     * Wraps a cell object and uses the cell's view as the row view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public VPCriteriaCell cell;

        public ViewHolder(VPCriteriaCell cell) {
            super(cell.getView());
            this.cell = cell;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row is built from the same cell class.
        String cellType = defaultTableViewCell;

        VPLog.d(_TAG, "cellType: "+cellType);

        try {
            Class<?> clazz  = Class.forName(_VIEW_PACKAGE+"."+cellType);
            // The named class needs a public constructor taking (Object, ViewGroup), and its
            // instances must be VPCriteriaCell for the cast below.
            Constructor<?> ctor = clazz.getConstructor(Object.class, ViewGroup.class);

            return new ViewHolder((VPCriteriaCell)ctor.newInstance(delegate, parent));
        } catch (InstantiationException ex) {
            VPLog.w(_TAG, "Could not create cell: "+ex.toString()+" - cellType: "+cellType);
        } catch (IllegalArgumentException ex) {
            VPLog.w(_TAG, "Could not create cell: "+ex.toString()+" - cellType: "+cellType);
        } catch (IllegalAccessException ex) {
            VPLog.w(_TAG, "Could not create cell: "+ex.toString()+" - cellType: "+cellType);
        } catch (ClassNotFoundException ex) {
            VPLog.w(_TAG, "Could not create cell: "+ex.toString()+" - cellType: "+cellType);
        } catch (NoSuchMethodException ex) {
            VPLog.w(_TAG, "Could not create cell: "+ex.toString()+" - cellType: "+cellType);
        } catch (InvocationTargetException ex) {
            VPLog.w(_TAG, "Could not create cell: "+ex.toString()+" - cellType: "+cellType);
        }
        // Reached after any of the caught reflection failures has been logged.
        return new ViewHolder(new VPCriteriaCell(delegate, parent));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // Passes the position along with the item, so the cell also receives its row index.
        holder.cell.configureCell(menuItems.get(i), i);
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    /**
     * Replaces only the list reference. The adapter is not notified here, so callers must report
     * the change themselves.
     */
    public void setMenuItems (List<VPCriteriaMenuItem> menuItems) { this.menuItems = menuItems; }
    public void setEditMode (boolean editMode) {
        this.editMode = editMode;
    }
    /**
     * Affects only view holders created after the call, so existing rows keep their cell class.
     */
    public void setDefaultTableViewCell(String defaultTableViewCell) {
        this.defaultTableViewCell = defaultTableViewCell;
    }

    public List<VPCriteriaMenuItem> getMenuItems() {
        return menuItems;
    }
}

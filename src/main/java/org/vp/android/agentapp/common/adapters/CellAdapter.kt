/*
 * Adapts a list of string-keyed row maps to a swipeable RecyclerView, choosing a cell class for
 * each row by name. getItemViewType reads a type name from each row and turns it into an index in
 * the companion's tableCellTypes array. onCreateViewHolder turns that index back into a name and
 * builds the matching class from the views package by reflection. onBindViewHolder hands the row
 * map to the cell and highlights rows picked through the single or multiple selection state kept
 * here. The edit mode, default cell, cell type key and explicit cell type settings only affect
 * types and cells resolved after they change.
 */
package org.vp.android.agentapp.common.adapters

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter
import java.lang.reflect.InvocationTargetException
import java.util.TreeSet
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.views.VPTableViewCell
import org.vp.android.agentapp.dataModule.utils.HashMapHelper
import org.vp.android.agentapp.dataModule.utils.StringHelper
import org.vp.android.agentapp.dataModule.utils.VPLog

/**
 * delegate is passed unchanged to every cell constructor, and objects holds one map per row whose
 * indices are the adapter positions used by selection.
 */
class CellAdapter(private val ctx: Context?, protected var delegate: Any?, var objects:ArrayList<HashMap<String, Any>>) : RecyclerSwipeAdapter<CellAdapter.ViewHolder>() {
    private var cellTypeKey: String? = null
    protected var cellTypeList = HashMap<Int, String>()
    private var allowsMultipleSelection = false

    /**
     * Reads L_CD_MLS from the row at cellSelectedItemPosition, or gives null while that position
     * is NONE_SELECTED.
     */
    var cellSelectedItemCdMls: String? = null
        get() {
            return if (cellSelectedItemPosition > NONE_SELECTED)
                HashMapHelper.getString(objects.get(cellSelectedItemPosition), "L_CD_MLS")
            else
                null
        }
    /**
     * When valid, every newly created cell uses this class name whatever its view type.
     */
    private var explicitCellType: String? = null
    private var selectedBackgroundColor: Int? = null
    private var editMode = false
    /**
     * Last-resort type name in getItemViewType when a row names no type under any of its keys.
     */
    private var defaultTableViewCell = "VPTableViewCell"
    /**
     * Index into objects of the highlighted row in single selection mode, or NONE_SELECTED.
     */
    var cellSelectedItemPosition = NONE_SELECTED
    /**
     * Positions toggled in multiple selection mode; the TreeSet keeps them sorted and without
     * duplicates.
     */
    val multipleSelectionPositions = TreeSet<Int>()

    //a cell type key, if valid, is used instead of "N" to look up each row's cell type
    constructor(ctx: Context?, delegate: Any?, objects: ArrayList<HashMap<String, Any>>, cellTypeKey:String?) : this(ctx, delegate, objects) {
        this.cellTypeKey = cellTypeKey
        defaultTableViewCell = "VPTableViewCell"
    }

    /**
     * Every row's swipe layout is found under the same view id.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.swipe
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is an index produced by getTableViewCellType, so it maps back to the name it
        // came from.
        var cellType:String? = tableCellTypes[viewType]

        //an explicit cell type, if set, overrides the mapped one
        if (StringHelper.isStringValid(this.explicitCellType)) cellType = this.explicitCellType
        VPLog.d(_TAG, "cellType: " + cellType)

        var cell: VPTableViewCell
        try {

            //get the class type requested
            val viewClass = Class.forName("$_VIEW_PACKAGE.$cellType")
            // A cell class needs a public constructor taking the delegate and the parent; a class
            // without one lands in the NoSuchMethodException branch.
            val constructor = viewClass.getConstructor(Any::class.java, ViewGroup::class.java)
            cell = constructor.newInstance(delegate, parent) as VPTableViewCell
        } catch (e: InstantiationException) {
            VPLog.w(_TAG, "Could not create cell: $e - cellType: $cellType")
            // Each reflection failure is logged and replaced with a plain VPTableViewCell, so a
            // bad or unknown type name still yields a row.
            cell = VPTableViewCell(delegate, parent)
        } catch (e: IllegalArgumentException) {
            VPLog.w(_TAG, "Could not create cell: $e - cellType: $cellType")
            cell = VPTableViewCell(delegate, parent)
        } catch (e: IllegalAccessException) {
            VPLog.w(_TAG, "Could not create cell: $e - cellType: $cellType")
            cell = VPTableViewCell(delegate, parent)
        } catch (e: ClassNotFoundException) {
            VPLog.w(_TAG, "Could not create cell: $e - cellType: $cellType")
            cell = VPTableViewCell(delegate, parent)
        } catch (e: NoSuchMethodException) {
            VPLog.w(_TAG, "Could not create cell: $e - cellType: $cellType")
            cell = VPTableViewCell(delegate, parent)
        } catch (e: InvocationTargetException) {
            VPLog.w(_TAG, "Could not create cell: $e - cellType: $cellType")
            cell = VPTableViewCell(delegate, parent)
        }

        return ViewHolder(cell)
    }

    //this is passed back a ViewHolder so that it can draw the cell to the screen
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        //configures the cell with its type specific stuff.  positions is 0 based
        holder.cell.configureCellForValues(ctx, objects.get(position))

        // Only selected rows get a background here, LTGRAY unless a selected color was set; in
        // multiple selection mode the single selected position is not consulted.
        if (this.allowsMultipleSelection) {
            if (this.multipleSelectionPositions.contains(position))
                if (this.selectedBackgroundColor != null)
                    holder.cell.view.setBackgroundColor(this.selectedBackgroundColor!!)
                else
                    holder.cell.view.setBackgroundColor(Color.LTGRAY)
        } else if (position == this.cellSelectedItemPosition)
            if (this.selectedBackgroundColor != null)
                holder.cell.view.setBackgroundColor(this.selectedBackgroundColor!!)
            else
                holder.cell.view.setBackgroundColor(Color.LTGRAY)
    }


    /**
     * Resolution order is the value under cellTypeKey (or N when no valid key is set), then EC in
     * edit mode or C otherwise, then defaultTableViewCell. For example, a row with no N value, a C
     * value of ListingTableViewCell and edit mode off gets index 5.
     */
    override fun getItemViewType(position: Int): Int {
        var cellType: String?
        val cellObject = objects.get(position)

        //function was called passing in a key to use for the cellType key
        if (StringHelper.isStringValid(cellTypeKey))
            cellType = HashMapHelper.getString(cellObject, cellTypeKey)
        else
            cellType = HashMapHelper.getString(cellObject, "N")

        //then check for ECs if editing edit mode
        if (!StringHelper.isStringValid(cellType))
            cellType = if (editMode) HashMapHelper.getString(cellObject, "EC") else HashMapHelper.getString(cellObject, "C")

        //just use default
        if (!StringHelper.isStringValid(cellType)) cellType = this.defaultTableViewCell

        return getTableViewCellType(cellType)
    }

    override fun getItemCount(): Int {
        return if (objects != null) objects.size else 0
    }

    /**
     * Switches getItemViewType between the EC and C keys for rows whose primary key is empty.
     */
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    /**
     * The name must appear in tableCellTypes, otherwise getTableViewCellType maps it to index 0.
     */
    fun setDefaultTableViewCell(defaultTableViewCell: String) {
        this.defaultTableViewCell = defaultTableViewCell
    }

    /**
     * Null or an invalid string lets each row's mapped type apply again.
     */
    fun setExplicitCellType(cellType: String?) {
        explicitCellType = cellType
    }


    /**
     * Keeps the cell so onBindViewHolder can configure it, while the RecyclerView sees only the
     * cell's view.
     */
    class ViewHolder(var cell: VPTableViewCell) : RecyclerView.ViewHolder(cell.view)

    fun debug(startPosition: Int, count: Int) {
        VPLog.d(_TAG, "--- Start debug ---")
        VPLog.d(_TAG, "startPosition: " + startPosition + " count: " + count + " objects size: " + objects.size)
        /**
         * The range must end strictly below the row count: with 10 objects, start 2 and count 5
         * logs positions 2 to 6, but start 5 and count 5 gives 10, which is not below 10, so it
         * logs Out of bounds.
         */
        if (startPosition + count < objects.size) {
            for (position in startPosition until startPosition + count) {
                val cellObject = objects.get(position)
                val N = HashMapHelper.getString(cellObject, "N")
                val C = HashMapHelper.getString(cellObject, "V1")
                VPLog.d(_TAG, Integer.toString(position) + ": " + cellObject)
            }
        } else {
            VPLog.d(_TAG, "Out of bounds")
        }
    }

    /**
     * Only the previously selected row is notified, so it is redrawn; the new position is stored
     * and used when its row is next bound.
     */
    fun setSelectedItemPosition(selectedItemPosition: Int) {
        val currentSelectedItemPosition = this.cellSelectedItemPosition
        this.cellSelectedItemPosition = selectedItemPosition
        notifyItemChanged(currentSelectedItemPosition)
    }

    /**
     * Toggles membership, so a second call with the same position removes it; no redraw is
     * requested here.
     */
    fun selectMultipleSelectionItemPosition(selectedItemPosition: Int) {
        if (multipleSelectionPositions.contains(selectedItemPosition)) {
            multipleSelectionPositions.remove(selectedItemPosition)
        } else {
            multipleSelectionPositions.add(selectedItemPosition)
        }
    }

    fun setSelectedBackgroundColor(color: Int) {
        selectedBackgroundColor = color
    }

    //hopefully it is in there
    fun setSelectedItemCdMls(cdMls: String) {
        // Clears the selection first, then scans rows in order for the first whose L_CD_MLS equals
        // cdMls. With no match the selection stays NONE_SELECTED, and no notification is sent.
        this.cellSelectedItemPosition = NONE_SELECTED
        val listingCount = objects.size
        for (index in 0 until listingCount) {
            val o = objects.get(index)
            val itemCdMls = HashMapHelper.getString(o, "L_CD_MLS")
            if (itemCdMls == cdMls) {
                cellSelectedItemPosition = index
                break
            }
        }
    }

    fun getSelectedItemPosition(): Int {
        return cellSelectedItemPosition
    }

    //maps an string from the server to the array of possible values
    private fun getTableViewCellType(cellType: String?): Int {
        // Linear search returning the first matching index, so a name listed twice maps to its
        // earlier slot; an unknown or null name maps to 0, which is VPTableViewCell.
        val cellCount = tableCellTypes.size
        for (index in 0 until cellCount) {
            if (tableCellTypes[index] == cellType)
                return index
        }

        VPLog.w(_TAG, "cellType: $cellType is not configured in tableCellTypes!")
        return 0 //wrong index for default type
    }

    fun setCellTypeKey(cellTypeKey: String?) {
        this.cellTypeKey = cellTypeKey
    }

    fun setAllowsMultipleSelection(allowsMultipleSelection: Boolean) {
        this.allowsMultipleSelection = allowsMultipleSelection
    }

    companion object {
        /**
         * onCreateViewHolder resolves cell class names inside this package.
         */
        protected const val _VIEW_PACKAGE = "org.vp.android.agentapp.common.views"
        private val _TAG = CellAdapter::class.java.name

        private fun initTableCells(): Array<String> {
            // Order matters, since view types are indices into this array and index 0 is the
            // fallback type.
            return arrayOf("VPTableViewCell", "AgentDetailHeaderCell", "AgentDetailContactCell", "AgentDetailSocialCell", "AgentTableViewCell", "ListingTableViewCell", "VPActivityViewCell", "VPCMAddressEditCell", "VPCMAddCategoryCell", "VPCMAddRowCell", "VPCMAddressViewCell", "VPCMBulkSelectionCellTableViewCell", "VPCMCalendarViewCell", "VPCMDocumentFolderCell", "VPCMEmailViewCell", "VPCMListingTableViewCell", "VPCMNotesEditCell", "VPCMNotesViewCell", "VPCMPhoneViewCell", "VPCMPlanAppliedCell", "VPCMPlanDescriptionCell", "VPCMPlanLabelValueCell", "VPCMPlanListingLookupCell", "VPCMPlanSelectionEndCell", "VPCMPlanValuePickerCell", "VPCMSingleValueEditCell", "VPCMSocialIconPhotoCell", "VPDriveDirectionsTableViewCell", "VPEightColumnTableViewCell", "VPExpandableTitleCell", "VPFiveColumnTableViewCell", "VPFixedRightImageLabelTableViewCell", "VPFourColumnTableViewCell", "VPGalleryCell", "VPGalleryCollectionViewCell", "VPHTMLViewTableViewCell", "VPInlineCollapsingLabelValueCell", "VPInlineFormViewCell", "VPInlineMortgageCell", "VPLabelValueCellForEditCategories", "VPCMLabelValueEditCell", "VPLabelDateValueCell", "VPLabelValueCellForCategories", "VPLineBreakCell", "VPListingPopupLabelValueCell", "VPMapTableViewCell", "OfficeTableViewCell", "VPOneColumnTableViewCell", "VPOptionsCollectionCell", "VPOHAgentCell", "VPOHAttendeeCell", "VPOHEventCell", "VPOHListingCell", "VPOHRequiredQATextCell", "VPOHRequiredQAYesNoCell", "VPOHRequiredSurveyItemCell", "VPOneColumnNameValueCell", "VPPOIMapTableViewCell", "VPPOIMapTableViewCell", "VPSavedSearchesCell", "VPSelectableSimpleItemTableViewCell", "VPSelectOrAddCell", "VPSimpleButtonItemTableViewCell", "VPSimpleContactTableViewCell", "VPSimpleItemTableViewCell", "VPSimpleLineCell", "VPSimpleSwipeItemTableViewCell", "VPSixColumnTableViewCell", "VPSocialGButtonCellTableViewCell", "VPThreeColumnTableViewCell", "VPToggleCell", "VPTwoColumnTableViewCell", "VPTwoColumnNameValueCell", "VPVOWDeniedCell", "VPWalkDirectionsTableViewCell")
        }

        private val tableCellTypes: Array<String>

        /**
         * Sentinel for no single selection; it lies below every valid position, which the
         * greater-than test in the cellSelectedItemCdMls getter relies on.
         */
        const val NONE_SELECTED = -1

        init {
            tableCellTypes = initTableCells()
        }
    }


}

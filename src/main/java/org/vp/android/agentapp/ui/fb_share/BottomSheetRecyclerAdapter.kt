/*
 * Shows share targets in a bottom-sheet list and reports which one the user taps. `addItems`
 * appends entries and refreshes the whole list. `onBindViewHolder` passes each entry to its
 * `ViewHolder` together with a click lambda, and tapping a row sends that entry to the callback
 * given at construction.
 */
package org.vp.android.agentapp.ui.fb_share

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.vp.android.agentapp.databinding.RecyclerViewCellBottomSheetShareDialogBinding

class BottomSheetRecyclerAdapter(
    private val onClickCallback : (entity: DialogItemEntity) -> Unit): RecyclerView.Adapter<BottomSheetRecyclerAdapter.ViewHolder>() {

    private val dataSet : MutableList<DialogItemEntity> = mutableListOf()


    /**
     * Appends without removing existing items, so the same entry added twice appears twice. Every
     * row is then redrawn.
     */
    fun addItems(items: List<DialogItemEntity>) {
        dataSet.addAll(items)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BottomSheetRecyclerAdapter.ViewHolder {
        val binding : RecyclerViewCellBottomSheetShareDialogBinding =
            RecyclerViewCellBottomSheetShareDialogBinding.inflate(LayoutInflater.from(viewGroup.context),viewGroup,false)
        return ViewHolder(
            binding
        )
    }

    override fun getItemCount(): Int = dataSet.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val entity: DialogItemEntity = dataSet[position]
        // The wrapper ignores its argument and always reports the entity captured for this
        // position.
        viewHolder.bind(entity) {onClickCallback.invoke(entity)}
    }

    class ViewHolder(private val binding: RecyclerViewCellBottomSheetShareDialogBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(
            data: DialogItemEntity,
            onClickCallback: (entity: DialogItemEntity) -> Unit
        ) {
            binding.tvTitleItemSheet.text = data.name
            // The icon is set as the view's background, not as its image source.
            binding.imgItemSheet.background = data.drawable

            binding.root.setOnClickListener { onClickCallback.invoke(data) }
        }

    }
}

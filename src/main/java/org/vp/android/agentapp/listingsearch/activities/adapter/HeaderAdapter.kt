/*
 * Supplies exactly one header row, inflated from the add_subject_header layout, with nothing bound
 * for any position.
 */
package org.vp.android.agentapp.listingsearch.activities.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.vp.android.agentapp.R

class HeaderAdapter(
    private val inflater: LayoutInflater,
    
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An anonymous ViewHolder is enough because the header has no child views to look up or
        // update later.
        return object : RecyclerView.ViewHolder(inflater.inflate(R.layout.add_subject_header, parent, false)){}
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        return
    }
}

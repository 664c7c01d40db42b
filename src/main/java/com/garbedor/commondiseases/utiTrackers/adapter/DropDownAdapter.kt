/*
 * Shows a list of strings as tappable rows and puts a check icon on each row whose text equals the
 * selected value. A tap only reports the row's text, its position and the fixed childPosition to
 * the listener. The adapter never changes the selection itself, so the caller must call
 * selectedItem to move the check mark.
 */
package com.garbedor.commondiseases.utiTrackers.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garbedor.commondiseases.databinding.DialogItemListBinding

class DropDownAdapter(
    private val mDropDownList: List<String>,
    val dropDownListener: DropDownClickInterface?,
    val childPosition: Int
) : RecyclerView.Adapter<DropDownAdapter.ViewHolder>() {

    /**
     * Compared by text, not by index, so duplicate strings in the list are all marked at once.
     */
    private var selectedValue = ""
    val dropDownList: List<String> get() = mDropDownList

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = DialogItemListBinding.bind(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            DialogItemListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding.root)
    }

    override fun getItemCount(): Int {
        return mDropDownList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val data = mDropDownList[position]
        holder.binding.idTvName.text = data

        if (data == selectedValue) {
            holder.binding.idIvSelect.visibility = View.VISIBLE
        } else {
            holder.binding.idIvSelect.visibility = View.GONE
        }

        // The listener is nullable; when it is null, taps do nothing.
        holder.binding.idRlRelation.setOnClickListener {
            dropDownListener?.onDropDownClick(data, position, childPosition)
        }
    }

    interface DropDownClickInterface {
        fun onDropDownClick(dropDownModel: String, position: Int, childPosition: Int)
    }

    /**
     * Takes the item's text despite the parameter name; notifyDataSetChanged rebinds every row, so
     * the old mark is cleared and the new one drawn.
     */
    fun selectedItem(position: String) {
        this.selectedValue = position
        notifyDataSetChanged()
    }
}

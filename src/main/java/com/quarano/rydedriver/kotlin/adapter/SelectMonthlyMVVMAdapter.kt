/*
 * Shows months as checkable rows and stores each tick straight into the backing list, so the list
 * itself holds the selection. Tapping either the checkbox or the row around it flips isSelected
 * for that position and emits true on setButtonAvailability for a subscriber to react to. addAll
 * replaces the list and clear empties the current one, and both redraw every row.
 */
package com.quarano.rydedriver.kotlin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quarano.rydedriver.R
import com.quarano.rydedriver.R.id as ViewIds
import com.quarano.rydedriver.kotlin.mvvm.model.triplist.SelectedMonth
import com.quarano.rydedriver.kotlin.mvvm.ui.earning.MonthlyStatementFragment

import io.reactivex.subjects.PublishSubject

class SelectMonthlyMVVMAdapter(var mFragment: MonthlyStatementFragment, var monthlyList: MutableList<SelectedMonth>) : RecyclerView.Adapter<SelectMonthlyMVVMAdapter.ViewHolder>() {
    /**
     * Emits true on every user toggle and never false, so subscribers learn that something changed
     * but not which month or whether any month is still selected.
     */
    var setButtonAvailability: PublishSubject<Boolean> = PublishSubject.create()

    fun addAll(monthlyList: MutableList<SelectedMonth>) {
        // Stores the caller's list by reference, so a later clear() or toggle also changes the
        // list the caller holds.
        this.monthlyList = monthlyList
        notifyDataSetChanged()
    }

    fun clear() {
        monthlyList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return monthlyList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvMonth.text = monthlyList[position].month
        // The == true comparison shows any value other than true as unchecked.
        holder.checkMonth.isChecked = monthlyList[position].isSelected == true

        // The checkbox has already toggled itself by the time this click runs, so its new state is
        // copied into the model.
        holder.checkMonth.setOnClickListener {
            monthlyList[position].isSelected = holder.checkMonth.isChecked
            setButtonAvailability.onNext(true)
        }

        holder.linearMonth.setOnClickListener {
            // A tap on the row does not toggle the checkbox, so it is flipped here first and then
            // copied into the model, matching the checkbox path.
            holder.checkMonth.isChecked = !holder.checkMonth.isChecked
            monthlyList[position].isSelected = holder.checkMonth.isChecked
            setButtonAvailability.onNext(true)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_month, parent, false)
        return ViewHolder(v)
    }

    /**
     * Looks up the row views once per inflated row, so binding never searches the view tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvMonth: TextView = itemView.findViewById(ViewIds.tv_month)
        val checkMonth: CheckBox = itemView.findViewById(ViewIds.check_month)
        val linearMonth: LinearLayout = itemView.findViewById(ViewIds.linear_month)
    }

}

/*
 * Shows a RecyclerView list of bank names for picking one. Tapping a row posts that
 * UserBankAccount on the default EventBus, which AddBankFragment.onBankSelected receives, and then
 * emits true on observeBack so the host can close the list.
 */
package com.quarano.rydedriver.kotlin.mvvm.ui.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarano.rydedriver.R
import com.quarano.rydedriver.model.UserBankAccount
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class BankListAdapter @Inject constructor(): RecyclerView.Adapter<BankListAdapter.ItemViewHolder>() {

    private val bankList: ArrayList<UserBankAccount> = ArrayList()

    /**
     * Emits true each time a row is tapped and holds no value for subscribers that join later.
     */
    val observeBack: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Replaces the whole list and redraws every row.
     */
    fun setBankList(list: List<UserBankAccount>){

        this.bankList.clear()
        this.bankList.addAll(list)
        notifyDataSetChanged()

    }

    override fun getItemCount(): Int {

        return bankList.size

    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val bankAccount = bankList[position]
        holder.tvBankName.text = bankAccount.bank
        // The listener is set again on each bind, so it always captures the item currently shown
        // in the recycled row.
        holder.itemView.setOnClickListener({

            // Posting before onNext lets the selection be stored before the host reacts to
            // observeBack.
            EventBus.getDefault().post(bankAccount)
            observeBack.onNext(true)

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_bank_name, parent, false)
        return ItemViewHolder(view)
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        val tvBankName = itemView.findViewById<TextView>(R.id.txt_name)!!
    }


}

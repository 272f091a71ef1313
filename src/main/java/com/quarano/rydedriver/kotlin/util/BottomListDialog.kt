/*
 * Shows a list of strings in a bottom sheet, each rendered as HTML, with an optional title. The
 * host fills the list with setList, sets the title with setTitle and subscribes to clickedPosition
 * to receive the index of each tapped row. The adapter reads the backing list and selectedPosition
 * when it binds, so a tap records the new selection and rebinds every row to move the bold
 * styling.
 */
package com.quarano.rydedriver.kotlin.util

import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import io.reactivex.subjects.PublishSubject

class BottomListDialog() : BottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_bottom_dialog_list, container, false)
        val myList: RecyclerView = rootView.findViewById(R.id.recycler_list) as RecyclerView
        tvTitle = rootView.findViewById(R.id.tv_title)
        myList.layoutManager = LinearLayoutManager(
                RydeApplication.getContext(),
                RecyclerView.VERTICAL,
                false
            )
        myList.adapter = mAdapter
        // The title is applied only here, so setTitle has to be called before the view is created
        // to take effect.
        if (titleValue != null && tvTitle != null) {
            tvTitle!!.text = titleValue
            tvTitle?.visibility = View.VISIBLE
        }
        return rootView
    }

    /**
     * Created during construction even though array is declared further down. The adapter methods
     * read array only when the list asks for rows.
     */
    private val mAdapter: RecyclerView.Adapter<*> = object : RecyclerView.Adapter<CustomViewHolder>() {
        override fun getItemCount(): Int {
            return array.size
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, itemType: Int): CustomViewHolder {
            val view: View = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.list_item_textview, viewGroup, false)
            return CustomViewHolder(view)
        }

        override fun onBindViewHolder(
            viewHolder: CustomViewHolder,
            position: Int
        ) {
            val spanned: Spanned?

            spanned = Html.fromHtml(array[position])
            viewHolder.tvName.text = spanned
            // The listener keeps this row's position from bind time. The full refresh rebinds
            // every row, so the previous selection loses its bold.
            viewHolder.itemView.setOnClickListener {
                clickedPosition.onNext(position)
                selectedPosition = position
                notifyDataSetChanged()

          }
            if (position == selectedPosition) {
                // Needs the fragment to be attached, since context!! throws otherwise.
                viewHolder.tvName.setTypeface(
                    ResourcesCompat.getFont(context!!, R.font.opensans_font),
                    Typeface.BOLD
                )
            } else {
                viewHolder.tvName.setTypeface(
                    ResourcesCompat.getFont(context!!, R.font.opensans_font),
                    Typeface.NORMAL
                )
            }

            viewHolder.tvName.isSelected = position == selectedPosition
        }
    }

    class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView

        init {

            tvName = itemView.findViewById<View>(R.id.textview) as TextView
        }
    }

    /**
     * Defaults to 0, so the first row shows as selected until the user taps a row or the host sets
     * it.
     */
    var selectedPosition = 0
    var titleValue: String? = null
    var clickedPosition: PublishSubject<Int> =
        PublishSubject.create<Int>()
    private var array: ArrayList<String> = ArrayList()

    var tvTitle: TextView? = null

     /**
      * Replaces the contents rather than appending, and duplicates stay as separate rows.
      */
     fun setList(list: Array<String>) {
        array.clear()
        array.addAll(list)
        mAdapter.notifyDataSetChanged()
    }

     fun setTitle(title: String) {
        this@BottomListDialog.titleValue = title
    }
}

/*
 * Shows a full-screen, bottom-anchored dialog that lists cancellation reasons from the view model,
 * lets the user pick at most one, and hands the chosen text back to the target fragment through
 * onActivityResult. The reasons arrive via a LiveData observer in onViewCreated, which refills
 * `array` and rebinds the inline adapter. The last reason is rendered with an editable field, and
 * its typed text is kept in otherReason. One index, selectedPosition, is shared by the click
 * handlers, both setSelected overloads and cancelTrip. The RydeSEND flag must be in the arguments
 * before onCreate, and a target fragment must be set before the cancel button is pressed.
 */
package com.quarano.rydedriver.kotlin.mvvm.ui.cancellation

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.kotlin.base.BaseDialogFragment
import com.quarano.rydedriver.kotlin.mvvm.viewmodels.cancellation.CancellationReasonViewModel
import com.quarano.rydedriver.model.CancellationReason

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class CancellationReasonDialogFragment : BaseDialogFragment() {
    private lateinit var cancellationReasonViewModel: CancellationReasonViewModel
    var btnCancel: Button? = null
    var recyclerView: RecyclerView? = null
    var scrollView: NestedScrollView? = null
    /**
     * Reasons in display order, replaced wholesale on every emission; whichever entry is last is
     * treated as the free-text one.
     */
    val array = ArrayList<CancellationReason>()
    /**
     * Index into array of the single selected row, or -1 when nothing is selected; tapping the
     * selected row again resets it to -1.
     */
    var selectedPosition = -1
    /**
     * Latest text typed into the free-text field; it is kept when that row is deselected but is
     * read only if the last row is selected at cancel time.
     */
    var otherReason: CharSequence? = null
    /**
     * Lets hideKeyboard skip the input manager unless showKeyboard has run since the last hide.
     */
    var isKeyboardShown = false
    /**
     * Read from the arguments in onCreate and passed to getCancellationReasons, so it must be
     * known before the view is created.
     */
    var isRydeSEND = false

    override fun getLayout(): Int {
        return R.layout.dialog_cancellation_reason
    }

    private val mAdapter: RecyclerView.Adapter<*> =
        object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // With four reasons, position 3 gets type 1 and positions 0 to 2 get type 0; for an
            // empty list, size - 1 is -1 and no position matches.
            override fun getItemViewType(position: Int): Int {
                // The last reason is the free-text "other" entry
                if (position == array.size - 1) {
                    return 1
                }
                return 0
            }

            override fun getItemCount(): Int {
                return array.size
            }

            override fun onCreateViewHolder(
                viewGroup: ViewGroup,
                itemType: Int
            ): RecyclerView.ViewHolder {
                // The view type picks both the layout and the holder class, and onBindViewHolder
                // casts by that same type, so the two mappings must stay in step.
                val holder: RecyclerView.ViewHolder = if (itemType == 1) {
                    val view =
                        LayoutInflater.from(viewGroup.context).inflate(
                            R.layout.list_item_cancellation_reason_other,
                            viewGroup,
                            false
                        )
                    OtherCancelViewHolder(view)
                } else {
                    val view =
                        LayoutInflater.from(viewGroup.context).inflate(
                            R.layout.list_item_cancellation_reason,
                            viewGroup,
                            false
                        )
                    CancelViewHolder(view)
                }
                return holder
            }

            override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
                when (viewHolder.itemViewType) {
                    0 -> {
                        run {
                            val holder = viewHolder as CancelViewHolder
                            holder.tvName.text = array[position].reason
                            holder.itemView.setOnClickListener {
                                // Toggle rule: if row 2 is selected, tapping row 2 gives -1, and
                                // tapping row 0 gives 0.
                                selectedPosition =
                                    if (position == selectedPosition) {
                                        -1
                                    } else {
                                        position
                                    }
                                // The free-text row is about to lose its selection and hide its
                                // field, so any keyboard shown for it is dismissed.
                                hideKeyboard()
                                // Rebinding every row is what clears bold text and the tick from
                                // the previously selected row.
                                this.notifyDataSetChanged()
                            }
                            setSelected(position, holder)
                        }
                    }
                    1 -> {
                        val holder = viewHolder as OtherCancelViewHolder
                        holder.tvName.text = array[position].reason
                        // Holders are rebound on every notifyDataSetChanged, so without this flag
                        // each bind would stack another watcher on the same EditText.
                        if (!holder.watcherAdded) {
                        holder.watcherAdded = true
                        holder.etReason.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {
                            }
                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {
                                otherReason = s
                            }
                            override fun afterTextChanged(s: Editable?) {
                            }

                        })
                        }
                        // Unlike plain rows, no keyboard hiding here, because selecting this row
                        // makes setSelected show the field and keyboard instead.
                        holder.itemView.setOnClickListener {
                            selectedPosition =
                                if (position == selectedPosition) {
                                    -1
                                } else {
                                    position
                                }
                            this.notifyDataSetChanged()
                        }
                        setSelected(position, holder)
                    }
                }
            }
        }

    /**
     * Resolves the reason text: nothing selected gives "", the last row gives the typed text or ""
     * if none was typed, and any other row gives its stored reason. With three reasons and
     * selectedPosition 2, the result is otherReason. The dialog is not dismissed here.
     */
    private fun cancelTrip() {
        var reason = ""

        if (selectedPosition != -1) {
            reason = array[selectedPosition].reason
            if (selectedPosition == array.size - 1) {
                reason = otherReason?.toString() ?: ""
            }
        }
        val intent = Intent()
        intent.putExtra("KEY_RESULT", reason)
        // Calls the target directly with RESULT_OK and the text under KEY_RESULT; the !! throws if
        // no target fragment was set.
        targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to false when the fragment was created without arguments.
        isRydeSEND = arguments?.getBoolean(RYDESEND_KEY) ?: false
        // onViewCreated runs later and replaces this with ADJUST_PAN, so that is the mode left on
        // the activity window.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
        recyclerView?.isNestedScrollingEnabled = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * The dialog window only exists once the dialog is created, so sizing is done here: it fills
     * the screen, slides in from the bottom, and has a transparent background so that only the
     * layout's own background shows.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun initViewModel() {
        // The same instance is stored in the base class's viewModel field as well as the typed one
        // used in this class.
        cancellationReasonViewModel = ViewModelProvider(this).get(CancellationReasonViewModel::class.java)
        viewModel = cancellationReasonViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scrollView = view.findViewById(R.id.scrollView)
        btnCancel = view.findViewById(R.id.btn_cancel)
        btnCancel?.setOnClickListener {
            cancelTrip()
        }
        // The fetch is requested before the list and observer are set up; rows appear only when
        // observeCancellationReason emits.
        cancellationReasonViewModel.getCancellationReasons(isRydeSEND)
        recyclerView = view.findViewById(R.id.recycler_cancellation_reason)
        recyclerView?.layoutManager = LinearLayoutManager(RydeApplication.getContext(), RecyclerView.VERTICAL, false)
        recyclerView?.adapter = mAdapter
        // With nested scrolling off, the enclosing NestedScrollView scrolls the list as part of
        // the whole form.
        recyclerView?.isNestedScrollingEnabled = false
        // selectedPosition is not reset on refill, so after a new emission it may point at a
        // different reason or at the free-text row.
        cancellationReasonViewModel.observeCancellationReason().observe(viewLifecycleOwner, Observer {
            array.clear()
            array.addAll(it)
            mAdapter.notifyDataSetChanged()
        })

        // Closing this way sends no result to the target fragment.
        view.findViewById<Button>(R.id.btn_wait).setOnClickListener {
            dismiss()
        }
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    /**
     * Selected plain rows get a bold font and a visible tick, and unselected rows get normal
     * weight with the tick removed; the font is loaded on every bind.
     */
    private fun setSelected(position: Int, cancelViewHolder: CancelViewHolder) {
        if (position == selectedPosition) {
            cancelViewHolder.tvName.setTypeface(
                ResourcesCompat.getFont(
                    mActivity!!,
                    R.font.opensans_font
                ),
                Typeface.BOLD
            )
            cancelViewHolder.imTick.visibility = View.VISIBLE

        } else {
            cancelViewHolder.tvName.setTypeface(
                ResourcesCompat.getFont(
                    mActivity!!,
                    R.font.opensans_font
                ),
                Typeface.NORMAL
            )
            cancelViewHolder.imTick.visibility = View.GONE

        }
    }

    /**
     * Selecting also reveals, focuses and opens the keyboard for the free-text field; deselecting
     * hides the field but leaves its text and otherReason intact.
     */
    private fun setSelected(position: Int, cancelViewHolder: OtherCancelViewHolder) {
        if (position == selectedPosition) {
            cancelViewHolder.tvName.setTypeface(
                ResourcesCompat.getFont(
                    mActivity!!,
                    R.font.opensans_font
                ),
                Typeface.BOLD
            )
            cancelViewHolder.imTick.visibility = View.VISIBLE
            cancelViewHolder.etReason.visibility = View.VISIBLE
            cancelViewHolder.etReason.requestFocus()
            // This runs on every rebind while the free-text row is selected, so each
            // notifyDataSetChanged shows the keyboard again and schedules another scroll.
            showKeyboard(cancelViewHolder)


        } else {
            cancelViewHolder.imTick.visibility = View.GONE
            cancelViewHolder.tvName.setTypeface(
                ResourcesCompat.getFont(
                    mActivity!!,
                    R.font.opensans_font
                ),
                Typeface.NORMAL
            )
            cancelViewHolder.etReason.visibility = View.GONE

        }
    }

    class CancelViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tvName: TextView = itemView.findViewById(R.id.textview)
        var imTick: ImageView = itemView.findViewById(R.id.im_tick)

    }

    class OtherCancelViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tvName: TextView = itemView.findViewById(R.id.textview)
        var imTick: ImageView = itemView.findViewById(R.id.im_tick)
        var etReason: EditText = itemView.findViewById(R.id.et_other_reason)
        /**
         * Per-holder flag checked in onBindViewHolder so each EditText gets exactly one
         * TextWatcher.
         */
        var watcherAdded = false

    }

    /**
     * Forces the keyboard up for the field, then after 300 ms on the main thread scrolls to the
     * bottom so the field sits above the keyboard. The subscription goes into the base class's
     * compositeDisposable so it can be disposed with the others.
     */
    fun showKeyboard(cancelViewHolder: OtherCancelViewHolder) {
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(cancelViewHolder.etReason, InputMethodManager.SHOW_FORCED)
        isKeyboardShown = true
        Completable.timer(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe {
                scrollView?.fullScroll(View.FOCUS_DOWN)
            }.apply {
                compositeDisposable.add(this)
            }
    }

    /**
     * Uses the fragment view's window token, so it needs the view to be attached.
     */
    fun hideKeyboard() {
        if (isKeyboardShown) {
            (this.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view?.windowToken, 0)
            isKeyboardShown = false
        }
    }

    companion object {
        /**
         * These values equal the literal view types 0 and 1 that getItemViewType returns.
         */
        const val CANCELLATION_REASON = 0
        const val CANCELLATION_REASON_OTHERS = 1

        const val RYDESEND_KEY = "isRydeSEND"

        /**
         * Always returns a new, non-null instance whose arguments carry the flag under
         * RYDESEND_KEY.
         */
        fun init(isRydeSend: Boolean): CancellationReasonDialogFragment? {
            val fragment = CancellationReasonDialogFragment()
            val bundle = Bundle()
            bundle.putBoolean(RYDESEND_KEY, isRydeSend)
            fragment.arguments = bundle

            return fragment
        }
    }

}

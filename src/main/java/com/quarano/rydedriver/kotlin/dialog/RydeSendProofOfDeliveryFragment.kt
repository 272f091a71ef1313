/*
 * Shows a bottom-anchored proof-of-delivery dialog with a title, an image, and optional notes.
 * init stores the values as arguments, and onCreate copies them into String fields that default to
 * empty. onCreateView finds the views and then calls setData, which loads the image from its URL
 * or shows a placeholder drawable. setData shows the notes in quotes, or hides the notes view when
 * there are none. Because the fields default to empty, the argument-less init shows an empty
 * title, the placeholder image and no notes.
 */
package com.quarano.rydedriver.kotlin.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quarano.rydedriver.R
import com.quarano.rydedriver.R.id as ViewIds
import xyz.brimerix.commonLibs.utils.ui.CustomImageLoader

class RydeSendProofOfDeliveryFragment : DialogFragment(), View.OnClickListener {

    var btnClose: Button? = null
    var tvTitle: TextView? = null
    var tvNotes: TextView? = null
    var imvProofOfDelivery: ImageView? = null

    var title:String = ""
    var imageUrl:String = ""
    var notes:String = ""

    /**
     * Only btn_close dismisses; any other or null view is ignored.
     */
    override fun onClick(v: View?) {
        v?.let {
            if (v.id == ViewIds.btn_close) {
                dismiss()
            }
        } ?: return
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The title key is required; getString with a default returns "" for imageUrl and
            // notes when the key is missing or holds null, as happens when init receives null for
            // them.
            title = it.getString("title")!!
            imageUrl = it.getString("imageUrl", "")!!
            notes = it.getString("notes", "")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val v: View = inflater.inflate(R.layout.dialog_proof_of_delivery, container, false)

        tvTitle = v.findViewById(ViewIds.tv_title)
        tvNotes = v.findViewById(ViewIds.tv_note)
        imvProofOfDelivery = v.findViewById(ViewIds.imv_proof_of_delivery)
        btnClose = v.findViewById(ViewIds.btn_close)
        // The !! requires the inflated layout to contain btn_close.
        btnClose!!.setOnClickListener(this)

        // Must come after the findViewById calls, because setData dereferences tvTitle and
        // imvProofOfDelivery with !!.
        setData()

        return v
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
            val width = RelativeLayout.LayoutParams.MATCH_PARENT
            val height = RelativeLayout.LayoutParams.WRAP_CONTENT
            dialog.window!!.setLayout(width, height)
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    /**
     * Requires onCreateView to have assigned the views; calling it earlier throws on tvTitle!!.
     */
    fun setData() {
        tvTitle!!.text = title

        if (imageUrl.isNotEmpty()) {
            // Passes the URL and the target ImageView to CustomImageLoader; an empty URL never
            // reaches it.
            CustomImageLoader.loadImage(imageUrl, imvProofOfDelivery)
        } else {
            imvProofOfDelivery!!.setImageResource(R.drawable.ic_nodeliveryproof)
        }

        // Notes of Left with neighbour are shown as "Left with neighbour"; empty notes set the
        // view to GONE, so it takes no space in the layout.
        if (notes.isNotEmpty()) {
            tvNotes?.visibility = View.VISIBLE
            tvNotes?.text = "\"$notes\""
        } else {
            tvNotes?.visibility = View.GONE
        }
    }

    companion object {
        /**
         * imageUrl and notes may be null; putString stores null, and onCreate turns null into "".
         */
        fun init(title: String, imageUrl:String?, notes:String?) : RydeSendProofOfDeliveryFragment {
            val dialogFragment = RydeSendProofOfDeliveryFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("imageUrl", imageUrl)
            bundle.putString("notes", notes)
            dialogFragment.arguments = bundle
            return dialogFragment
        }

        fun init(): RydeSendProofOfDeliveryFragment {
            return RydeSendProofOfDeliveryFragment()
        }
    }
}

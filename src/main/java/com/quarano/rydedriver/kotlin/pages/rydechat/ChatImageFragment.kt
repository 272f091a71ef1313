/*
 * Shows one chat image, fetched from a URL, in a zoomable PhotoView with a close button that goes
 * back. The URL travels through the fragment arguments: init stores it, onCreate reads it into
 * url, and onCreateView binds the views and then loads the image. The network callbacks are left
 * empty.
 */
package com.quarano.rydedriver.kotlin.pages.rydechat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.github.chrisbanes.photoview.PhotoView
import com.quarano.rydedriver.R
import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment
import xyz.brimerix.commonLibs.utils.ui.CustomImageLoader

class ChatImageFragment : AbstractNetworkFragment(), View.OnClickListener {

    var imvImage: PhotoView? = null
    var btnClose: ImageView? = null

    var url:String ?= null

    companion object {
        /**
         * Builds the fragment with the image URL saved in its arguments under the "url" key, which
         * onCreate reads back.
         */
        fun init(imageUrl: String?): ChatImageFragment {
            return ChatImageFragment().apply {
                arguments = Bundle().apply {
                    putString("url", imageUrl)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getString returns the default when the key is missing or holds null, so
            // init(null) leaves url set to that default rather than null.
            url = it.getString("url", "")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_image, container, false)

        imvImage = view.findViewById(R.id.imv_image)
        btnClose = view.findViewById(R.id.btn_close)

        btnClose = view.findViewById(R.id.btn_close)
        btnClose!!.setOnClickListener(this)
        mActivity.hideKeyboard()
        // Runs after imvImage is bound, because the loader draws into that view.
        setData()
        return view
    }


    private fun setData() {
        CustomImageLoader.loadImageWithPlaceholder(url, imvImage, mActivity, R.color.colorText)
    }



    override fun onNetworkResponseSuccess(url: String?, objResponse: Any?) {

    }

    override fun onNetworkResponseError(url: String?, errTitle: String?, errMessage: String?, objResponse: Any?) {

    }

    override fun onClick(v: View?) {
        // Reacts only to the close button, which closes the image the same way as the system back
        // action.
        if (v?.id == R.id.btn_close) {
            mActivity.onBackPressed()
        }
    }
}

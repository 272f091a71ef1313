/*
 * Shows a static services-information screen whose only control is an OK button, which closes the
 * screen through the host activity's back handling. The network success and error callbacks
 * required by the base class are empty.
 */
package com.quarano.rydedriver.kotlin.pages.triplist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.quarano.rydedriver.R
import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment

class ServiceInfoFragment : AbstractNetworkFragment() {
    var btnOK: Button? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleCenter("Services Info")
        hideTitleDrawable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_service_info, container, false)
        // findViewById yields null if the inflated layout has no btn_ok, so the click handler is
        // attached only when the button exists.
        btnOK = view.findViewById(R.id.btn_ok)
        if (btnOK != null) {
            // Closing goes through the activity's back handling, so it behaves like a back press.
            // The safe call skips this if the fragment is no longer attached.
            btnOK!!.setOnClickListener { activity?.onBackPressed() }
        }
        return view
    }

    override fun onNetworkResponseSuccess(url: String?, obj: Any?) {}

    override fun onNetworkResponseError(url: String?, title: String?, message: String?, obj: Any?) {}

    companion object {
        /**
         * Takes no arguments, so no bundle is attached.
         */
        fun newInstance(): ServiceInfoFragment {
            return ServiceInfoFragment()
        }
    }
}

package com.quarano.rydedriver.kotlin.dialog

import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarano.rydedriver.R
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.databinding.DialogNavigationBinding
import com.quarano.rydedriver.events.DefaultNavigationEvent
import com.quarano.rydedriver.kotlin.adapter.NavigationAdapter
import com.quarano.rydedriver.kotlin.mvvm.model.tripdetails.NavigationModel
import org.greenrobot.eventbus.EventBus

/**
 * Lists the navigation apps installed on the device. A tap posts the app's short name
 * (AppConstant.NavigationApp) as a DefaultNavigationEvent, which the settings screen stores under
 * DEFAULT_NAVIGATION_APP and shows, and closes the dialog.
 */
class NavigationFragment : DialogFragment() {

    private var binding: DialogNavigationBinding? = null
    private val navigationList: MutableList<NavigationModel> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogNavigationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.tvNavigationDesc.text = "Choose the app to navigate with"

        navigationList.clear()
        navigationList.addAll(installedNavigationApps())

        val rvNavigation = binding!!.rvNavigation
        rvNavigation.layoutManager = LinearLayoutManager(requireContext())
        rvNavigation.adapter = NavigationAdapter(requireContext(), navigationList)
        rvNavigation.addOnItemTouchListener(
            NavigationAdapter.RecyclerItemClickListenr(
                requireContext(),
                rvNavigation,
                object : NavigationAdapter.RecyclerItemClickListenr.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // NO_POSITION (-1) comes from a row that is being removed.
                        if (position in navigationList.indices) {
                            EventBus.getDefault()
                                .post(DefaultNavigationEvent(navigationList[position].short_name))
                            dismiss()
                        }
                    }

                    override fun onItemLongClick(view: View?, position: Int) {}
                })
        )
    }

    /**
     * The same packages the settings screen checks before opening this dialog. A disabled app
     * counts as not installed.
     */
    private fun installedNavigationApps(): List<NavigationModel> {
        val apps = ArrayList<NavigationModel>()
        if (isPackageInstalled("com.google.android.apps.maps")) {
            apps.add(NavigationModel(R.drawable.ic_googlemap, "Google Map", AppConstant.NavigationApp.GOOGLE_MAP))
        }
        if (isPackageInstalled("com.waze")) {
            apps.add(NavigationModel(R.drawable.ic_wazemap, "Waze", AppConstant.NavigationApp.WAZE))
        }
        if (isPackageInstalled("com.huawei.maps.app")) {
            apps.add(NavigationModel(R.drawable.ic_petal_map, "Petal Map", AppConstant.NavigationApp.PETAL))
        }
        return apps
    }

    private fun isPackageInstalled(packageName: String): Boolean {
        return try {
            requireContext().packageManager.getApplicationInfo(packageName, 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Full width, anchored to the bottom, as the other bottom dialogs.
            dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        fun initDefaultNavigation(): NavigationFragment {
            return NavigationFragment()
        }
    }
}

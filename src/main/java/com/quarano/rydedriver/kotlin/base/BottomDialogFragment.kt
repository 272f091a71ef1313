package com.quarano.rydedriver.kotlin.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * Base for bottom sheets: the bottom-sheet twin of BaseDialogFragment. The sheet shows getLayout(),
 * and initViewModel runs once its view exists.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
abstract class BottomDialogFragment : Hilt_BottomDialogFragment() {

    var viewModel: BaseViewModel? = null

    abstract fun getLayout(): Int

    abstract fun initViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayout(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
    }
}

/*
 * Shows a list of banks to choose from. Once the view exists, the fragment attaches the injected
 * adapter to the recycler, shows loading, asks the view model for the bank list and passes each
 * list the LiveData emits to the adapter. Back events from the adapter reach the main thread and
 * make the host activity go back. That subscription lives in one field, so it is replaced each
 * time the view is created and disposed in onDestroyView.
 */
package com.quarano.rydedriver.kotlin.mvvm.ui.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarano.rydedriver.R
import com.quarano.rydedriver.kotlin.base.BaseFragment
import com.quarano.rydedriver.kotlin.mvvm.viewmodels.wallet.BankListVieModel
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class BankListFragment : Hilt_BankListFragment() {

    /**
     * This is lateinit, so initViewModel must run before onViewCreated reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bankListVieModel: BankListVieModel
    private var recyclerBankList: RecyclerView? = null
    private var backDisposable: Disposable? = null

    @Inject
    lateinit var bankListAdapter: BankListAdapter

    override fun initViewModel() {
        bankListVieModel = ViewModelProvider(this)[BankListVieModel::class.java]
        // The base class's viewModel property gets the same instance as the typed field.
        viewModel = bankListVieModel
    }

    override fun getLayout(): Int {
        return R.layout.wallet_add_bank_list_layout
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The recycler is found in the view the base class inflated from getLayout. It stays null
        // if that id is absent, and the later ?. calls then do nothing.
        recyclerBankList = view?.findViewById(R.id.recycler_bank_list)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleCenter("Choose Bank")
        recyclerBankList?.layoutManager = LinearLayoutManager(mActivity)
        recyclerBankList?.adapter = bankListAdapter
        //Api Calls

        showLoading()
        // The request is sent before observing. LiveData gives a new active observer its latest
        // value, so a list set in between still arrives.
        bankListVieModel.getBankList()

        // Binding to viewLifecycleOwner removes this observer when the view is destroyed, so
        // re-creating the view does not stack observers.
        bankListVieModel.bankListLiveData.observe(viewLifecycleOwner, Observer {
            bankListAdapter.setBankList(it)
        })


        // Any earlier subscription is disposed before the field is replaced, so at most one back
        // handler is active.
        backDisposable?.dispose()
        backDisposable = bankListAdapter.observeBack.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe {
                mActivity?.onBackPressed()
            }

    }

    override fun onDestroyView() {
        // Disposing here stops back events from reaching the activity after this view is gone.
        backDisposable?.dispose()
        backDisposable = null
        super.onDestroyView()
    }

}

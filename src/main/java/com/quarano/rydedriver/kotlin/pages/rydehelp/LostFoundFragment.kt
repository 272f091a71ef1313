/*
 * Lists the driver's lost-item chats and opens a chat when a card is tapped. onCreateView reads
 * the stored AppConfig, and onViewCreated then uses it to fill the expiry text. onViewCreated also
 * binds the adapter to lostItemList before it requests the list from the server. A successful
 * response is parsed with Gson and replaces the contents of that same list in place, then the
 * adapter is told to redraw. Errors close the loader and show a dialog.
 */
package com.quarano.rydedriver.kotlin.pages.rydehelp

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.database.AppDatabase
import com.quarano.rydedriver.kotlin.adapter.LostItemsListAdapter
import com.quarano.rydedriver.kotlin.mvvm.ui.rydechat.LostItemChatFragment
import com.quarano.rydedriver.model.AppConfig
import com.galvedex.ryde.v5.kotlin.model.tripdetails.LostItemsListInfo
import org.json.JSONArray
import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment

class LostFoundFragment : AbstractNetworkFragment(), LostItemsListAdapter.LostItemsCallback {


    var config: AppConfig? = null
    private var database: AppDatabase? = null

    var imvBack: ImageView? = null
    var tbTitle: TextView? = null
    var recycler_card: RecyclerView? = null
    var lostitemListAdapter: LostItemsListAdapter? = null
    var tv_lost_found_expire_description: TextView? = null
    /**
     * The adapter keeps a reference to this exact list, so updates must change its contents.
     * Assigning a new list would leave the adapter showing the old one.
     */
    var lostItemList: ArrayList<LostItemsListInfo> = ArrayList()
    companion object {
        fun newInstance(): LostFoundFragment? = LostFoundFragment()
    }


    /**
     * Turns HTML markup in the formatted string into styled text for the TextView.
     */
    private fun getSpannedText(text: String): Spanned {
        return Html.fromHtml(
                text,
                Html.FROM_HTML_MODE_LEGACY
        )
    }

    /**
     * Sends no parameters and request id 0. The reply is matched by its URL in
     * onNetworkResponseSuccess, and the loader shown here is hidden there or in the error
     * callback.
     */
    fun getLostItemsList() {
        showLoading()
        val postParams = HashMap<String, Any>()
        makeNetworkRequest(AppConstant.BASE_URL_MS + "comm/lostItem/list", postParams, 0)
    }

    fun initializeRecyclerView() {
        lostitemListAdapter = LostItemsListAdapter(mActivity, this, lostItemList = lostItemList)
        val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recycler_card?.layoutManager = mLayoutManager
        recycler_card?.adapter = lostitemListAdapter
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_lost_found, container, false)
        database = AppDatabase.getDatabase(RydeApplication.getContext())
        // Must be loaded here, because onViewCreated dereferences config to read the chat time
        // limit.
        config = database!!.config().get()


        recycler_card = view.findViewById(R.id.recycler_card)
        tv_lost_found_expire_description = view.findViewById(R.id.tv_lost_found_expire_description)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleCenter("Chats (Lost items)")
        // The string resource is a format pattern whose placeholder receives the time limit as
        // text. For example, a limit of 48 is inserted as "48", and the result is then parsed as
        // HTML.
        tv_lost_found_expire_description!!.text = getSpannedText(String.format(mActivity.getString(R.string.lost_found_chat_description), config!!.getAppSettings().systemConfigs.lostItemChatTimeLimit.toString()))
        // The adapter has to exist before the request goes out, because the success handler calls
        // notifyDataSetChanged on it.
        initializeRecyclerView()
        getLostItemsList()
    }





    override fun onNetworkResponseSuccess(url: String?, obj: Any?) {
        hideLoading()
        url?.let {
            // Uses a substring test, so a response URL that has extra text after this endpoint is
            // still handled.
            if (url.contains(AppConstant.BASE_URL_MS + "comm/lostItem/list")) {
                // Expects the body as a JSONArray. It is turned back into JSON text so Gson can
                // map it to LostItemsListInfo objects.
                val jsonData = (obj as JSONArray).toString()
                val lostDataList: List<LostItemsListInfo> =
                        Gson().fromJson(jsonData, Array<LostItemsListInfo>::class.java).toMutableList()
                // Clearing and then refilling replaces the old rows without duplicating them, and
                // it keeps the list reference the adapter holds.
                lostItemList.clear()
                lostItemList.addAll(lostDataList)
                lostitemListAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onNetworkResponseError(url: String?, errTitle: String?, errMessage: String?, objResponse: Any?) {
        hideLoading()
        // With no title, the dialog shows only the message.
        if (errTitle == null) {
            showMessageDialog(errMessage)
        } else {
            showMessageDialog(errTitle, errMessage)
        }
    }

    override fun onMessageCardClicked(lostItemListInfo: LostItemsListInfo) {
        // chatName must be non-null here. The other fields are passed on as strings, together with
        // the user id and the trip id.
        openFragment(LostItemChatFragment.newInstance(lostItemListInfo.chatName!!, lostItemListInfo.chatUserId, lostItemListInfo.countryCode.toString(), lostItemListInfo.phoneNumber.toString(), lostItemListInfo.tripEndTime.toString(), lostItemListInfo.tripId), true)

    }
}

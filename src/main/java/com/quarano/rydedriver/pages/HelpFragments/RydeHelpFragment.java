/*
 * Builds the help screen. On view creation it shows a loading indicator and requests the ticket
 * lists from the server. The success callback parses the JSON with Gson into latest, open and
 * closed tickets, and setHelpData then builds one mixed list of section titles, ticket rows and
 * menu entries for the adapter. Taps come back through the adapter callback: menu entries open a
 * web page, the feedback form or the full ticket list, and tickets open a detail screen.
 */
package com.quarano.rydedriver.pages.HelpFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.adapters.RydeHelpAdapter;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.model.HelpMenuModel;
import com.quarano.rydedriver.model.HelpTicketModel;
import com.quarano.rydedriver.model.HelpTicketResponseModel;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.pages.WebViewFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;

public class RydeHelpFragment extends AbstractNetworkFragment implements RydeHelpAdapter.RydeHelpAdapterCallback {
    protected RecyclerView recyclerHelp;
    protected RydeHelpAdapter adapter;
    /**
     * Open and closed tickets are only read to decide whether the support section appears; only
     * latestTickets are shown as rows.
     */
    protected ArrayList<HelpTicketModel> openTickets, closedTickets;
    private AppDatabase database;
    private User user;
    private ArrayList<HelpTicketModel> latestTickets;

    public static RydeHelpFragment newInstance() {
        return new RydeHelpFragment();
    }

    public String getTitle() {
        return "CarpoolHELP";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.help_layout, container, false);
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        user = database.user().get();

        recyclerHelp = view.findViewById(R.id.recycler_help);
        // The adapter starts with no data and is attached in onViewCreated, so the list stays
        // empty until setHelpData runs after a successful response.
        adapter = new RydeHelpAdapter(mActivity, null, this);

        return view;
    }

    @Override
    public void onMenuSelected(HelpMenuModel m) {
        // Section titles and any other type match no branch, so tapping them does nothing.
        HelpMenuModel.HelpType type = m.getType();
        // For web entries the title picks the analytics event; a title other than the four listed
        // logs nothing but still opens the page.
        if (type == HelpMenuModel.HelpType.HELP_URL) {
            if (m.getTitle().equals("FAQ")) {
                RydeApplication.customLogEvents("access_faq");
            } else if (m.getTitle().equals("About Us")) {
                RydeApplication.customLogEvents("access_about_us");
            } else if (m.getTitle().equals("Privacy Policy")) {
                RydeApplication.customLogEvents("access_privacy");
            } else if (m.getTitle().equals("Terms of Use")) {
                RydeApplication.customLogEvents("access_terms");
            }
            mActivity.openFragment(WebViewFragment.newInstance(m.getTitle(), m.getUrl()), true);
        } else if (type == HelpMenuModel.HelpType.HELP_FEEDBACK) {
            mActivity.openFragment(RydeHelpFeedBackFragment.newInstance(), true);
        } else if (type == HelpMenuModel.HelpType.HELP_ALL_TICKET) {
            RydeApplication.customLogEvents("open_support_message");
            mActivity.openFragment(RydeHelpTicketsFragment.newInstance(), true);
        }
    }

    @Override
    public void onNetworkResponseError(String tag, String errorTitle, String errorMsg, Object params) {
        hideLoading();
        // With no title the dialog shows only the message.
        if (errorTitle == null) {
            showMessageDialog(errorMsg);
        } else {
            showMessageDialog(errorTitle, errorMsg);
        }
    }

    @Override
    public void onNetworkResponseSuccess(String tag, Object response) {
        mActivity.hideLoading();
        // The response is cast to JSONObject and turned back into a string so Gson can map it onto
        // the response model.
        JSONObject jsonObject = (JSONObject) response;
        HelpTicketResponseModel ticketModel = new Gson().fromJson(jsonObject.toString(), HelpTicketResponseModel.class);
        // If parsing gives null, the ticket fields keep their previous values and the list is not
        // rebuilt.
        if (ticketModel != null) {
            latestTickets = ticketModel.getLatestTickets();
            openTickets = ticketModel.getOpenTickets();
            closedTickets = ticketModel.getClosedTickets();
            setHelpData();
        }
    }

    @Override
    public void onTicketSelected(HelpTicketModel ticketModel) {
        openFragment(RydeHelpTicketDetailsFragment.newInstance(ticketModel));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleCenter(getTitle());
        recyclerHelp.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerHelp.setAdapter(adapter);
        // The loading indicator shown here is hidden in both the success and the error callback.
        mActivity.showLoading();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "rydeHelp/tickets",
                new HashMap<String, Object>(), 0);

    }

    public void setHelpData() {
        ArrayList<Object> helpList = new ArrayList<>();
        boolean isTicketsAvailable = true;
        // The nested checks set the flag to false only when all three lists are null or empty. For
        // example, with no latest tickets and two open ones the flag stays true, so the header and
        // "View all messages" appear with no ticket rows between them.
        if (latestTickets == null || latestTickets.size() <= 0) {
            if (openTickets == null || openTickets.size() <= 0) {
                if (closedTickets == null || closedTickets.size() <= 0) {
                    isTicketsAvailable = false;
                }
            }
        }
        if (isTicketsAvailable) {
            helpList.add(new HelpMenuModel("Support messages", null, HelpMenuModel.HelpType.HELP_SECTION_TITLE));
            if (latestTickets != null) {
                helpList.addAll(latestTickets);
            }
            helpList.add(new HelpMenuModel("View all messages", null, HelpMenuModel.HelpType.HELP_ALL_TICKET));
        }

        // The "More" section is always added, so the adapter never gets an empty list.
        helpList.add(new HelpMenuModel("More", null, HelpMenuModel.HelpType.HELP_SECTION_TITLE));
        helpList.add(new HelpMenuModel("FAQ", "https://help.carpool.example", HelpMenuModel.HelpType.HELP_URL));
        helpList.add(new HelpMenuModel("About Us", "http://www.carpool.example/about-us/", HelpMenuModel.HelpType.HELP_URL));
        helpList.add(new HelpMenuModel("Privacy Policy", "http://www.carpool.example/privacy-policy/", HelpMenuModel.HelpType.HELP_URL));
        helpList.add(new HelpMenuModel("Terms of Use", "http://www.carpool.example/terms-of-use/", HelpMenuModel.HelpType.HELP_URL));
        adapter.setData(helpList);
    }
}

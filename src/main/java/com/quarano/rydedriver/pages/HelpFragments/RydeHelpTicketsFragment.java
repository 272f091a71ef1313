/*
 * Builds the support ticket list shown by RydeHelpFragment: open tickets first, then an "Archive"
 * section title, then closed tickets, all handed to the adapter in that order.
 */
package com.quarano.rydedriver.pages.HelpFragments;

import com.quarano.rydedriver.model.HelpMenuModel;

import java.util.ArrayList;

public class RydeHelpTicketsFragment extends RydeHelpFragment {

    public static RydeHelpTicketsFragment newInstance() {
        return new RydeHelpTicketsFragment();
    }

    @Override
    public String getTitle() {
        return "Support Messages";
    }

    @Override
    public void setHelpData() {
        ArrayList<Object> helpMenuModels = new ArrayList<>();
        helpMenuModels.addAll(openTickets);
        helpMenuModels.add(new HelpMenuModel("Archive", null, HelpMenuModel.HelpType.HELP_SECTION_TITLE));
        helpMenuModels.addAll(closedTickets);
        adapter.setData(helpMenuModels);
    }
}

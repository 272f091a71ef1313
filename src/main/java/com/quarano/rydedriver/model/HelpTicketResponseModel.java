/*
 * Serializable response holding the latest tickets and an AllTicketModel split into closed and
 * open lists. The outer getters forward to AllTicketModel's static accessors.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HelpTicketResponseModel implements Serializable {

    private AllTicketModel allTickets;
    private ArrayList<HelpTicketModel> latestTickets;

    /**
     * Returns null, not an empty list, when allTickets is absent, so callers must check for null.
     */
    public ArrayList<HelpTicketModel> getClosedTickets() {
        return allTickets != null ? AllTicketModel.getClosedTickets2(allTickets) : null;
    }

    public ArrayList<HelpTicketModel> getLatestTickets() {
        return latestTickets;
    }

    public ArrayList<HelpTicketModel> getOpenTickets() {
        return allTickets != null ? AllTicketModel.getOpenTickets2(allTickets) : null;
    }

    /**
     * Its static accessors return raw ArrayList, which the outer getters assign to typed lists
     * through an unchecked conversion.
     */
    public class AllTicketModel implements Serializable {
        private ArrayList<HelpTicketModel> closedTickets;
        private ArrayList<HelpTicketModel> openTickets;

        public static ArrayList getClosedTickets2(AllTicketModel allTicketModel) {
            return allTicketModel.closedTickets;
        }

        public static ArrayList getOpenTickets2(AllTicketModel allTicketModel) {
            return allTicketModel.openTickets;
        }
    }
}

package com.quarano.rydedriver.model;

/**
 * One row of the help menu. url is only used by HELP_URL rows and may be null otherwise.
 */
public class HelpMenuModel {

    public enum HelpType {
        HELP_SECTION_TITLE, HELP_ALL_TICKET, HELP_URL, HELP_FEEDBACK
    }

    private final String title;
    private final String url;
    private final HelpType type;

    public HelpMenuModel(String title, String url, HelpType type) {
        this.title = title;
        this.url = url;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public HelpType getType() {
        return type;
    }
}

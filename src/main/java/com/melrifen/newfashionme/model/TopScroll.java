/*
 * Holds one line of text together with the name and logo of the user who owns it, as three
 * nullable strings.
 */
package com.melrifen.newfashionme.model;

/**
 * One line of the scrolling news bar above the friends-wearing list (getTopScrollList).
 */
public class TopScroll {

    private String ownerUserLogo;
    private String ownerUserName;
    private String content;

    public TopScroll() {
    }

    /**
     * The argument order (logo, name, content) matches cursor columns 0, 1 and 2 as
     * TopScrollDao.readEntity passes them, so reordering these same-typed parameters would
     * silently swap fields.
     */
    public TopScroll(String ownerUserLogo, String ownerUserName, String content) {
        this.ownerUserLogo = ownerUserLogo;
        this.ownerUserName = ownerUserName;
        this.content = content;
    }

    public String getOwnerUserLogo() {
        return ownerUserLogo;
    }

    public void setOwnerUserLogo(String ownerUserLogo) {
        this.ownerUserLogo = ownerUserLogo;
    }

    public String getOwnerUserName() {
        return ownerUserName;
    }

    public void setOwnerUserName(String ownerUserName) {
        this.ownerUserName = ownerUserName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}

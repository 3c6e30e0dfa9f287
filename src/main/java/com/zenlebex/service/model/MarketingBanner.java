package com.zenlebex.service.model;

/**
 * Maps the marketing banner data.
 */
public class MarketingBanner {
    /**
     * Stays null unless set through reflection, because no constructor assigns it.
     */
    public final String imageUrlTemplate = null;

    public MarketingBanner() {
    }
}

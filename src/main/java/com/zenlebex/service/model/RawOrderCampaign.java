/*
 * Plain holder for a campaign's code and name.
 */
package com.zenlebex.service.model;

public class RawOrderCampaign {
    public String code;
    public String name;
}

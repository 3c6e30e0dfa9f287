/*
 * Carries one page of raw campaigns with its pagination, passing null as the base class's third
 * argument.
 */
package com.zenlebex.models;

import com.zenlebex.service.model.Pagination;

import java.util.List;

import com.zenlebex.service.model.RawCampaign;

public class CampaignsResponse extends PaginatedResponse<RawCampaign> {

  public CampaignsResponse(Pagination paging, List<RawCampaign> results) {
    super(paging, results, null);
  }
}

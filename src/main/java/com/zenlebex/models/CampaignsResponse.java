package com.zenlebex.models;

import com.zenlebex.service.model.Pagination;

import java.util.List;

import shared.app.models.Campaign;

/**
 * Paged list of campaigns. Paging and results are held by the superclass.
 */
public class CampaignsResponse extends PaginatedResponse<Campaign> {

  public CampaignsResponse(Pagination paging, List<Campaign> results) {
    super(paging, results);
  }
}

package com.zenlebex.service.model;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import json.ServerKey;

/**
 * Each field maps to the server key named on it. Bonus starts at zero, and the constructor fills
 * empty strings and an empty list.
 */
public class TellAFriend {
  @ServerKey("tellAFriendBonus") public final BigDecimal bonus = BigDecimal.ZERO;
  @ServerKey("tellAFriendBannerUrl") public final String bannerUrl;
  @ServerKey("tellAFriendHeadline") public final String headline;
  @ServerKey("tellAFriendDescription") public final String description;
  @ServerKey("tellAFriendDefaultEmailText") public final String defaultEmailText;
  @ServerKey("tellAFriendDefaultEmailSubject") public final String defaultEmailSubject;
  @ServerKey("tellAFriendFootnotes") public final List<String> footnotes;
  @ServerKey("tellAFriendHeadlineUnformatted") public final String headlineUnformatted;
  @ServerKey("tellAFriendDescriptionUnformatted") public final String descriptionUnformatted;

  public TellAFriend() {
    this.bannerUrl = "";
    this.headline = "";
    this.description = "";
    this.defaultEmailText = "";
    this.defaultEmailSubject = "";
    this.footnotes = Collections.emptyList();
    this.headlineUnformatted = "";
    this.descriptionUnformatted = "";
  }
}

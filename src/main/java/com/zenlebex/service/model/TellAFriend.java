/*
 * Referral content: a bonus amount, banner, headlines, descriptions, an email subject and text
 * template, and footnotes. Gson reads each field from a JSON key with the tellAFriend prefix,
 * which maps to a shorter field name.
 */
package com.zenlebex.service.model;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TellAFriend {
  @SerializedName("tellAFriendBonus") public final BigDecimal bonus = BigDecimal.ZERO;
  @SerializedName("tellAFriendBannerUrl") public final String bannerUrl;
  @SerializedName("tellAFriendHeadline") public final String headline;
  @SerializedName("tellAFriendDescription") public final String description;
  @SerializedName("tellAFriendDefaultEmailText") public final String defaultEmailText;
  @SerializedName("tellAFriendDefaultEmailSubject") public final String defaultEmailSubject;
  @SerializedName("tellAFriendFootnotes") public final List<String> footnotes;
  @SerializedName("tellAFriendHeadlineUnformatted") public final String headlineUnformatted;
  @SerializedName("tellAFriendDescriptionUnformatted") public final String descriptionUnformatted;

  /**
   * The defaults are a zero bonus, empty strings and an empty footnote list, so this constructor
   * leaves no field null.
   */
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

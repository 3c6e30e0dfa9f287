/*
 * Shop-wide settings: image base URL, default shipping costs, social login switches and error
 * sets, return reasons and password rules. The no-arg constructor fills defaults, mostly null, so
 * callers must handle missing values. hasDefaultReducedShippingCosts turns the nullable reduced
 * amount into a yes or no.
 */
package com.zenlebex.service.model;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

public class ShopConfiguration {
  public final String                  imageBaseUrl;
  public final String                  tellAFriendBonus;
  public final String                  usedPayPalVersion;
  public final BigDecimal              defaultShippingCosts;
  public final BigDecimal              defaultReducedShippingCosts;
  /**
   * Boxed Boolean flags can be null, as facebookLogoutEnabled is by default, and unboxing a null
   * one throws NullPointerException.
   */
  public final Boolean                 facebookLoginEnabled;
  public final Boolean                 facebookLogoutEnabled;
  public final String                  facebookAppId;
  public final String                  facebookWebUrl;
  public final SSOErrorSet             facebookErrors;
  public final String                  authorizationUrl;
  public final List<String>            facebookPermissionsRequired;
  public final String                  authServerExternalOAuthFlowEntryUrl;
  public final SSOErrorSet             googleErrors;
  public final String                  outletProductSetId;
  public final Boolean                 bestfriendsEnabled;
  public final Boolean                 googleLoginEnabled;
  public final String                  googleClientId;
  public final String                  ordersOverviewUrl;
  public final List<String>            googlePermissionsRequired;
  public final List<ReturnReason>      returnReasons;
  public final FormFieldValidation     passwordValidation;

  public ShopConfiguration() {
    this.imageBaseUrl = null;
    this.tellAFriendBonus = null;
    this.usedPayPalVersion = null;
    this.defaultShippingCosts = null;
    this.defaultReducedShippingCosts = null;
    // This is set before googleLoginEnabled, which copies it below; Java rejects reading a final
    // field before it is assigned.
    this.facebookLoginEnabled = false;
    this.facebookLogoutEnabled = null;
    this.facebookAppId = null;
    this.facebookWebUrl = null;
    this.facebookErrors = null;
    this.authorizationUrl = null;
    this.facebookPermissionsRequired = Collections.emptyList();
    this.authServerExternalOAuthFlowEntryUrl = null;
    this.googleErrors = null;
    this.outletProductSetId = null;
    this.bestfriendsEnabled = true;
    // Google login starts with the same value as Facebook login, which is false.
    this.googleLoginEnabled = facebookLoginEnabled;
    this.googleClientId = null;
    this.ordersOverviewUrl = null;
    this.googlePermissionsRequired = Collections.emptyList();
    this.returnReasons = Collections.emptyList();
    this.passwordValidation = FormFieldValidation.EMPTY;
  }

  public boolean hasDefaultReducedShippingCosts() {
    // The check is null-safe and strict. Null or 0 gives false, and any positive amount such as
    // 2.95 gives true.
    return defaultReducedShippingCosts != null && defaultReducedShippingCosts.compareTo(BigDecimal.ZERO) > 0;
  }
}

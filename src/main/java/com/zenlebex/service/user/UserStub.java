/*
 * Declares the account-side calls, without implementation. Registration, password and confirmation
 * requests come first, and every other method carries an Authorization value: user details,
 * vouchers, order groups, addresses, payment options, pages, checkout, basket, payments,
 * favorites, games, best friends info and last seen products. Several paths are declared more than
 * once, and there the method annotation and parameters, not the path, tell the calls apart;
 * user/favorites, for example, is read, added to and deleted from. Replies use three wrapper
 * types: t, g and b. Those declared with b name no reply model at all. The interface is marked
 * deprecated.
 */
package com.zenlebex.service.user;

import a2.g;
import a2.w0.a;
import a2.w0.c;
import a2.w0.d;
import a2.w0.e;
import a2.w0.f;
import a2.w0.h;
import a2.w0.i;
import a2.w0.j;

import com.zenlebex.bestfriends.BestFriendsUserItem;
import com.zenlebex.service.model.AddProductVariantToBasketResponse;
import com.zenlebex.service.model.Address;
import com.zenlebex.service.model.ApiResponse;
import com.zenlebex.service.model.BaseResult;
import com.zenlebex.service.model.BasketInfo;
import com.zenlebex.service.model.ChangeQuantityOfBasketEntryResponse;
import com.zenlebex.service.model.CheckoutResult;
import com.zenlebex.service.model.Favorite;
import com.zenlebex.service.model.Game;
import com.zenlebex.service.model.LastSeenProduct;
import com.zenlebex.service.model.OrderCancelResult;
import com.zenlebex.service.model.OrderGroup;
import com.zenlebex.service.model.PaymentResult;
import com.zenlebex.service.model.RawOrderGroup;
import com.zenlebex.service.model.RawPaymentOptions;
import com.zenlebex.service.model.ShippingPromotionItem;
import com.zenlebex.service.model.UserDetails;
import com.zenlebex.service.model.Voucher;
import com.zenlebex.service.model.WebPage;
import com.zenlebex.service.model.promotions.Promotions;

import java.util.List;

import t1.a.b;
import t1.a.t;

import x1.a1;

@Deprecated
public interface UserStub {
  /**
   * The terms flag and both newsletter flags are boxed Booleans, so a caller can pass null.
   * checkout below uses primitive booleans for its flags instead.
   */
  @d
  @h("visitor/registration")
  b registerUserPlatform(@c("email") String email,
                         @c("password") String password,
                         @c("terms") Boolean termsAndConditions,
                         @c("newsletter_daily") Boolean notifyDailyCampaigns,
                         @c("newsletter_weekly") Boolean notifyWeeklyCampaigns);

  /**
   * This uses the same visitor/new_password path and email key as sendPasswordRequest in ApiStub.
   */
  @d
  @h("visitor/new_password")
  t<ApiResponse<Void>> requestNewPassword(@c("email") String email);

  @d
  @h("visitor/registration/confirmation_request")
  t<ApiResponse<Void>> sendConfirmationRequest(@c("email") String emailAddress);

  /**
   * Besides the Authorization value, this sends a second String through a parameter annotation
   * kind that appears nowhere else in these interfaces.
   */
  @h("user/authenticated")
  b checkUserAuthentication(@f("Authorization") String authorizationHeader, @a String emptyString);

  @e("user/details")
  t<ApiResponse<UserDetails>> getUserDetails(@f("Authorization") String authorizationHeader);

  @e("user/vouchers")
  t<ApiResponse<Voucher>> getRedeemableVouchers(@f("Authorization") String authorizationHeader);

  /**
   * getOrderGroups below shares this path. This variant adds the filter and with keys and declares
   * OrderGroup as its reply, while getOrderGroups sends only page and declares RawOrderGroup.
   */
  @e("user/ordergroups")
  t<ApiResponse<OrderGroup>> getUserOrderGroups(@f("Authorization") String authorizationHeader,
                                             @j("page") int page,
                                             @j("filter") String filter,
                                             @j("with") List<String> withProperties);

  @e("user/ordergroups")
  t<ApiResponse<RawOrderGroup>> getOrderGroups(@f("Authorization") String authorizationHeader,
                                            @j("page") int page);

  @e("user/ordergroups/{orderGroupId}")
  t<ApiResponse<OrderGroup>> getOrderGroup(@f("Authorization") String authorizationHeader,
                                           @i("orderGroupId") String orderGroupId);

  /**
   * This sends payment_option_id and password as checkout does and declares the same
   * CheckoutResult reply, but for the order named by the group and order ids in the path. Keep
   * each braced placeholder spelled exactly like the name in its parameter annotation.
   */
  @d
  @h("user/ordergroups/{orderGroupId}/orders/{orderId}/pay")
  t<ApiResponse<CheckoutResult>> payOrderForUser(
          @f("Authorization") String authorizationHeader,
          @i("orderGroupId") String orderGroupId,
          @i("orderId") String orderId,
          @c("payment_option_id") String paymentOptionId,
          @c("password") String password);

  /**
   * The items to cancel go as a list under the single key order_item_id.
   */
  @d
  @h("user/ordergroups/{orderGroupId}/orders/{orderId}/cancel")
  t<ApiResponse<OrderCancelResult>> cancelUserOrder(
          @f("Authorization") String authorizationHeader,
          @i("orderGroupId") String orderGroupId,
          @i("orderId") String orderId,
          @c("order_item_id") List<String> orderItemIds);

  @e("user/promo/shippingfree")
  t<ApiResponse<ShippingPromotionItem>> getShippingFreePromotionDetails(@f("Authorization") String authorizationHeader);

  /**
   * This uses the same promotions path as getPromotions in ApiStub and differs only in carrying an
   * Authorization value.
   */
  @e("promotions")
  t<ApiResponse<Promotions>> getPromotions(@f("Authorization") String authorizationHeader);

  @e("user/addresses")
  t<ApiResponse<Address>> getAddresses(@f("Authorization") String authorizationHeader);

  /**
   * This sends twelve address fields. editAddress below takes the same twelve keys in the same
   * order, plus the addressId path value, and declares a Void reply where this one declares
   * BaseResult. Keep the two key lists in step when either changes.
   */
  @d
  @h("user/address")
  t<ApiResponse<BaseResult>> saveNewAddress(@f("Authorization") String authorizationHeader,
                                            @c("address_type") String addressType,
                                            @c("given_name") String firstName,
                                            @c("family_name") String surName,
                                            @c("postal_code") String postalCode,
                                            @c("city") String city,
                                            @c("street") String streetName,
                                            @c("house_no") String houseNumber,
                                            @c("country") String country,
                                            @c("additional_info") String additionalInfo,
                                            @c("phone_no") String phoneNumber,
                                            @c("post_no") String postNumber,
                                            @c("packstation_no") String packStationNumber);

  @d
  @h("user/address/{addressId}")
  t<ApiResponse<Void>> editAddress(@f("Authorization") String authorizationHeader,
                                   @i("addressId") String addressId,
                                   @c("address_type") String addressType,
                                   @c("given_name") String firstName,
                                   @c("family_name") String surName,
                                   @c("postal_code") String postalCode,
                                   @c("city") String city,
                                   @c("street") String streetName,
                                   @c("house_no") String houseNumber,
                                   @c("country") String country,
                                   @c("additional_info") String additionalInfo,
                                   @c("phone_no") String phoneNumber,
                                   @c("post_no") String postNumber,
                                   @c("packstation_no") String packStationNumber);

  /**
   * Reading and adding share user/paymentoptions. Both take order_id, though under different
   * parameter annotation kinds, and adding also sends the intercepted_url key that completePayment
   * sends.
   */
  @e("user/paymentoptions")
  t<ApiResponse<RawPaymentOptions>> getPaymentOptions(@f("Authorization") String authorizationHeader,
                                                        @j("order_id") String orderId);

  @d
  @h("user/paymentoptions")
  b addPaymentOption(@f("Authorization") String authorizationHeader,
                                                     @c("intercepted_url") String interceptedUrl,
                                                     @c("order_id") String orderId);

  @e("pages/{pageId}")
  t<ApiResponse<WebPage>> getPage(@f("Authorization") String authorizationHeader,
                                       @i("pageId") String pageId);

  /**
   * The three flags are primitive booleans, so each is always given true or false. terms,
   * add_terms and min_age are separate keys, and none of them implies the others here.
   */
  @d
  @h("user/checkout")
  t<ApiResponse<CheckoutResult>> checkout(@f("Authorization") String authorizationHeader,
                                          @c("payment_option_id") String paymentOptionId,
                                          @c("terms") boolean termsAndConditions,
                                          @c("carrier") String shippingOption,
                                          @c("password") String password,
                                          @c("add_terms") boolean displayTermsAndConditions,
                                          @c("min_age") boolean ofLegalAge);

  @e("user/basket")
  t<ApiResponse<BasketInfo>> getBasket(@f("Authorization") String authorizationHeader);

  /**
   * The basket calls through changeQuantityOfBasketEntry work under user/basket.
   * user/basket/voucher, user/basket/ordergroup and user/basket/entry/{basketEntryId} are each
   * declared twice, and the method annotation decides which of each pair is meant.
   */
  @d
  @h("user/basket/address")
  b setBasketAddresses(@f("Authorization") String authorizationHeader,
                                                       @c("shipping_address_id") String shippingAddressId,
                                                       @c("billing_address_id") String billingAddressId);

  @d
  @h("user/basket/shippingoption")
  b changeBasketShippingOption(@f("Authorization") String authorizationHeader,
                               @c("shipping_option") String shippingOption);

  @d
  @h("user/basket/voucher")
  t<ApiResponse<Void>> addVoucherToBasket(@f("Authorization") String authorizationHeader,
                                          @c("type") String voucherType,
                                          @c("key") String voucherKey);

  @a2.w0.b("user/basket/voucher")
  t<ApiResponse<Void>> deleteVoucherFromBasket(@f("Authorization") String authorizationHeader);

  @a2.w0.b("user/basket/entry/{basketEntryId}")
  t<ApiResponse<Void>> deleteBasketEntry(@f("Authorization") String authorizationHeader,
                                         @i("basketEntryId") String basketEntryId);

  @a2.w0.b("user/basket/ordergroup")
  b deleteExtendableOrder(@f("Authorization") String authorizationHeader);

  @d
  @h("user/basket/ordergroup")
  b extendOrder(@f("Authorization") String authorizationHeader,
                                               @c("order_group") String orderGroupType);

  /**
   * This is declared twice with the same path, keys and argument order. This one returns the g
   * wrapper, and addProductVariantToBasket below returns the t wrapper, so changing a key means
   * changing both. The camel-case keys variantID and initiallyAddedFrom differ in style from the
   * snake-case keys elsewhere; keep them as written.
   */
  @d
  @h("user/basket/entry")
  g<ApiResponse<AddProductVariantToBasketResponse>> addProductVariantToBasketWithResponse(
          @f("Authorization") String authorizationHeader,
          @c("variantID") String productVariantId,
          @c("quantity") int quantity,
          @c("initiallyAddedFrom") String initiallyAddedFrom);

  @d
  @h("user/basket/entry")
  t<ApiResponse<AddProductVariantToBasketResponse>> addProductVariantToBasket(
          @f("Authorization") String authorizationHeader,
          @c("variantID") String productVariantId,
          @c("quantity") int quantity,
          @c("initiallyAddedFrom") String initiallyAddedFrom);

  @d
  @h("user/basket/entry/{basketEntryId}")
  t<ApiResponse<ChangeQuantityOfBasketEntryResponse>> changeQuantityOfBasketEntry(
          @f("Authorization") String authorizationHeader,
          @i("basketEntryId") String basketEntryId,
          @c("quantity") int quantity);

  /**
   * completePayment and abortPayment address the same user/payment/{transactionId} prefix.
   * Completing sends intercepted_url, while aborting sends an api_key value instead.
   */
  @d
  @h("user/payment/{transactionId}/complete")
  t<ApiResponse<PaymentResult>> completePayment(
          @f("Authorization") String authorizationHeader,
          @i("transactionId") String transactionId,
          @c("intercepted_url") String interceptedUrl);

  @d
  @h("user/payment/{transactionId}/abort")
  t<ApiResponse<Void>> abortPayment(
          @f("Authorization") String authorizationHeader,
          @i("transactionId") String transactionId,
          @c("api_key") String apiKey);

  @e("user/favorites")
  t<ApiResponse<Favorite>> getFavorites(@f("Authorization") String authorizationHeader);

  /**
   * Adding sends the id under globalProductId. deleteFavorites below sends it under the plural
   * globalProductIds, through a different parameter annotation kind, and declares an explicit form
   * Content-Type. Keep each spelling as written for its own call.
   */
  @d
  @h("user/favorites")
  b addFavorites(@f("Authorization") String authorizationHeader,
                                              @c("globalProductId") String productVariantId);

  @a2.w0.b("user/favorites")
  @a2.w0.g("Content-Type: application/x-www-form-urlencoded")
  b deleteFavorites(@f("Authorization") String authorizationHeader,
                                                 @j("globalProductIds") String productVariantId);

  @e("games")
  t<ApiResponse<Game>> getGame(@f("Authorization") String authorizationHeader);

  /**
   * Unlike getGame, the reply type of this call is not wrapped in ApiResponse.
   */
  @d
  @h("games/{gameId}")
  t<a1> postGame(@f("Authorization") String authorizationHeader, @i("gameId") String gameId, @c("message") String message);

  @e("user/bestfriends/information")
  t<ApiResponse<BestFriendsUserItem>> getBestFriendsUserInfo(@f("Authorization") String authorizationHeader);

  /**
   * deleteAllLastSeenProducts below uses the same path under a different method annotation and
   * takes no page argument.
   */
  @e("user/lastseenproducts")
  t<ApiResponse<LastSeenProduct>> getLastSeenProducts(@f("Authorization") String authorizationHeader,
                                                                     @j("page")int pageIndex);

  @a2.w0.b("user/lastseenproducts")
  b deleteAllLastSeenProducts(@f("Authorization") String authorizationHeader);
}

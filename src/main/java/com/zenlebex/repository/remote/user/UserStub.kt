package com.zenlebex.repository.remote.user

import com.zenlebex.bestfriends.BestFriendsUserItem
import com.zenlebex.service.model.AdBanner
import com.zenlebex.service.model.AddProductVariantToBasketResponse
import com.zenlebex.service.model.Address
import com.zenlebex.service.model.ApiResponse
import com.zenlebex.service.model.BaseResult
import com.zenlebex.service.model.BasketInfo
import com.zenlebex.service.model.ChangeQuantityOfBasketEntryResponse
import com.zenlebex.service.model.CheckoutResult
import com.zenlebex.service.model.Favorite
import com.zenlebex.service.model.Game
import com.zenlebex.service.model.LastSeenProduct
import com.zenlebex.service.model.OrderCancelResult
import com.zenlebex.service.model.OrderGroup
import com.zenlebex.service.model.PaymentResult
import com.zenlebex.service.model.RawOrderGroup
import com.zenlebex.service.model.RawPaymentOptions
import com.zenlebex.service.model.ReturnsRequestResult
import com.zenlebex.service.model.ShippingPromotionItem
import com.zenlebex.service.model.UserDetails
import com.zenlebex.service.model.Voucher
import com.zenlebex.service.model.WebPage
import com.zenlebex.service.model.promotions.Promotions
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Completable as a_2
import io.reactivex.rxjava3.core.Single as s_2

interface UserStub {
    @GET("user/details")
    fun getUserDetails(): s_2<ApiResponse<UserDetails>>

    @GET("pages/{pageId}")
    fun getPage(@Path("pageId") pageId: String): s_2<ApiResponse<WebPage>>

    /**
     * includeBasePrice is sent as the query string true or false.
     */
    @GET("user/favorites")
    fun getFavorites(@Query("includeBasePrice") includeBasePrice: Boolean): s_2<ApiResponse<Favorite>>

    @GET("games")
    fun getGame(): s_2<ApiResponse<Game>>

    /**
     * api_key is sent as a form field in the body, not as a header.
     */
    @FormUrlEncoded
    @POST("user/payment/{transactionId}/abort")
    fun abortPayment(@Path("transactionId") transactionId: String,
                     @Field("api_key") x_api_key: String): s_2<ApiResponse<Void>>

    @FormUrlEncoded
    @POST("user/payment/{transactionId}/complete")
    fun completePayment(@Path("transactionId") transactionId: String,
                        @Field("intercepted_url") url: String): s_2<ApiResponse<PaymentResult>>

    /**
     * Each id in itemsToCancel becomes its own order_item_id form field, and an empty list sends
     * none.
     */
    @FormUrlEncoded
    @POST("user/ordergroups/{orderGroupId}/orders/{orderId}/cancel")
    fun cancelUserOrder(@Path("orderGroupId") orderGroupId: String,
                        @Path("orderId") orderId: String,
                        @Field("order_item_id") itemsToCancel: List<String>
    ): s_2<ApiResponse<OrderCancelResult>>

    @FormUrlEncoded
    @POST("user/ordergroups/{orderGroupId}/orders/{orderId}/pay")
    fun payOrderForUser(@Path("orderGroupId") orderGroupId: String,
                        @Path("orderId") orderId: String,
                        @Field("payment_option_id") paymentOptionId: String,
                        @Field("password") password: String): s_2<ApiResponse<CheckoutResult>>

    /**
     * A null orderId leaves order_id out of the query.
     */
    @GET("user/paymentoptions")
    fun getPaymentOptions(
        @Query("order_id") orderId: String?
    ): s_2<ApiResponse<RawPaymentOptions>>


    /**
     * The items must already be serialised to JSON, and they travel as one form field.
     */
    @FormUrlEncoded
    @POST("user/ordergroups/{orderGroupId}/orders/{orderId}/returns")
    fun returnUserOrderItems(@Path("orderGroupId") orderGroupId: String,
                             @Path("orderId") orderId: String,
                             @Field("items") itemsToReturnAsJson: String
    ): s_2<ApiResponse<ReturnsRequestResult>>

    /**
     * Same path as getOrderGroups, but it adds filter and with parameters and reads OrderGroup.
     * Each withFields entry is sent as a separate with parameter.
     */
    @GET("user/ordergroups")
    fun getUserOrderGroups(
            @Query("page")
            pageToLoad: Int,
            @Query("filter")
            filter: String,
            @Query("with")
            withFields: List<String>
    ): s_2<ApiResponse<OrderGroup>>

    @FormUrlEncoded
    @POST("user/basket/ordergroup")
    fun extendOrder(@Field("order_group") orderGroupCode: String): a_2

    @DELETE("user/basket/ordergroup")
    fun deleteExtendableOrder(): a_2

    @GET("user/promo/shippingfree")
    fun getShippingFreePromotionDetails(): s_2<ApiResponse<ShippingPromotionItem>>

    @GET("user/basket")
    fun getBasket(): s_2<ApiResponse<BasketInfo>>

    @FormUrlEncoded
    @POST("user/basket/address")
    fun setBasketAddresses(@Field("shipping_address_id") shippingAddressId: String?,
                           @Field("billing_address_id") billingAddressId: String?
    ): a_2

    /**
     * Same endpoint as addProductVariantToBasketWithResponse, which returns a Call instead.
     */
    @FormUrlEncoded
    @POST("user/basket/entry")
    fun addProductVariantToBasket(
        @Field("variantID") variantID: String,
        @Field("quantity") quantity: Int,
        @Field("initiallyAddedFrom") origin: String
    ): s_2<ApiResponse<AddProductVariantToBasketResponse>>


    @FormUrlEncoded
    @POST("user/basket/shippingoption")
    fun changeBasketShippingOption(@Field("shipping_option") shippingOption: String): a_2

    /**
     * A POST to the entry path changes the quantity, while deleteBasketEntry removes the entry
     * with DELETE on the same path.
     */
    @FormUrlEncoded
    @POST("user/basket/entry/{basketEntryId}")
    fun changeQuantityOfBasketEntry(@Path("basketEntryId") basketEntryId: String, @Field("quantity") quantity: Int): s_2<ApiResponse<ChangeQuantityOfBasketEntryResponse>>

    @DELETE("user/basket/entry/{basketEntryId}")
    fun deleteBasketEntry(@Path("basketEntryId") basketEntryId: String): s_2<ApiResponse<Void>>

    @GET("user/banners")
    fun getAdBanner(): s_2<ApiResponse<AdBanner>>

    /**
     * The Boolean fields are sent as the strings true and false.
     */
    @POST("user/checkout")
    @FormUrlEncoded
    fun checkout(
        @Field("payment_option_id") paymentId: String,
        @Field("terms") agreedToTerms: Boolean,
        @Field("carrier") carrier: String,
        @Field("password") password: String?,
        @Field("add_terms") agreedToAdditionalTerms: Boolean,
        @Field("min_age") minAge: Boolean
    ): s_2<ApiResponse<CheckoutResult>>

    @GET("user/ordergroups/{orderGroupId}")
    fun getOrderGroup(@Path("orderGroupId") number: String): s_2<ApiResponse<OrderGroup>>

    /**
     * Unlike getUserOrderGroups, only the page is sent, and the body is read as RawOrderGroup.
     */
    @GET("user/ordergroups")
    fun getOrderGroups(
        @Query("page")
        pageToLoad: Int
    ): s_2<ApiResponse<RawOrderGroup>>

    /**
     * No form encoding: the token is the raw request body, written by the converter the Retrofit
     * instance has for String.
     */
    @POST("user/authenticated")
    fun checkUserAuthentication(@Body csrfToken: String): a_2

    @GET("user/vouchers")
    fun getRedeemableVouchers(): s_2<ApiResponse<Voucher>>

    /**
     * Same endpoint as ApiStub.getPromotions.
     */
    @GET("promotions")
    fun getPromotions(): s_2<ApiResponse<Promotions>>

    @FormUrlEncoded
    @POST("user/basket/voucher")
    fun addVoucherToBasket(
        @Field("type")
        type: String,
        @Field("key")
        key: String
    ): s_2<ApiResponse<Void>>

    @DELETE("user/basket/voucher")
    fun deleteVoucherFromBasket(): s_2<ApiResponse<Void>>

    @FormUrlEncoded
    @POST("visitor/registration")
    fun registerUserPlatform(@Field("email")
                             email: String,
                             @Field("password")
                             password: String,
                             @Field("terms")
                             terms: Boolean,
                             @Field("newsletter_daily")
                             dailyNewsletter: Boolean,
                             @Field("newsletter_weekly")
                             weeklyNewsletter: Boolean
    ): a_2

    @FormUrlEncoded
    @POST("visitor/registration/confirmation_request")
    fun sendConfirmationRequest(
        @Field("email")
        email: String
    ): s_2<ApiResponse<Void>>

    @DELETE("user")
    fun deleteUser(): a_2

    /**
     * Every parameter is non-null, so every field is always sent, including empty strings.
     */
    @FormUrlEncoded
    @POST("user/address")
    fun saveNewAddress(
        @Field("address_type")
        addressType: String,
        @Field("given_name") givenName: String,
        @Field("family_name") familyName: String,
        @Field("postal_code") postalCode: String,
        @Field("city") city: String,
        @Field("street") street: String,
        @Field("house_no") houseNo: String,
        @Field("country") country: String,
        @Field("additional_info") additionalInfo: String,
        @Field("phone_no") phoneNo: String,
        @Field("post_no") postNo: String,
        @Field("packstation_no") packstationNo: String
    ): s_2<ApiResponse<BaseResult>>

    /**
     * Same fields as saveNewAddress, plus the address id in the path. The response carries no
     * result payload.
     */
    @FormUrlEncoded
    @POST("user/address/{addressId}")
    fun editAddress(
        @Path("addressId")
        addressId: String,
        @Field("address_type")
        addressType: String,
        @Field("given_name") givenName: String,
        @Field("family_name") familyName: String,
        @Field("postal_code") postalCode: String,
        @Field("city") city: String,
        @Field("street") street: String,
        @Field("house_no") houseNo: String,
        @Field("country") country: String,
        @Field("additional_info") additionalInfo: String,
        @Field("phone_no") phoneNo: String,
        @Field("post_no") postNo: String,
        @Field("packstation_no") packstationNo: String
    ): s_2<ApiResponse<Void>>

    @GET("user/addresses")
    fun getAddresses(): s_2<ApiResponse<Address>>

    /**
     * Same endpoint and field as ApiStub.sendPasswordRequest.
     */
    @FormUrlEncoded
    @POST("visitor/new_password")
    fun requestNewPassword(@Field("email") email: String): s_2<ApiResponse<Void>>

    /**
     * A null orderId leaves order_id out of the form.
     */
    @FormUrlEncoded
    @POST("user/paymentoptions")
    fun addPaymentOption(
        @Field("intercepted_url")
        url: String,
        @Field("order_id") orderId: String?
    ): a_2

    @GET("user/lastseenproducts")
    fun getLastSeenProducts(
        @Query("page")
        pageNumber: Int,
        @Query("includeBasePrice")
        includeBasePrices: Boolean
    ): s_2<ApiResponse<LastSeenProduct>>

    @FormUrlEncoded
    @POST("user/favorites")
    fun addFavorites(@Field("globalProductId") productId: String): a_2

    /**
     * Each entry of the set is sent as its own type field, and an empty set sends no type field at
     * all.
     */
    @FormUrlEncoded
    @POST("user/newsletter")
    fun setNewsLetterSubscription(
        @Field("type")
        newsLetterTypes: Set<String>
    ): a_2

    @DELETE("user/lastseenproducts")
    fun deleteAllLastSeenProducts(): a_2

    @GET("user/bestfriends/information")
    fun getBestFriendsUserInfo(): s_2<ApiResponse<BestFriendsUserItem>>


    /**
     * The response body is returned raw, without the ApiResponse wrapper.
     */
    @POST("games/{gameId}")
    @FormUrlEncoded
    fun postGame(@Path("gameId") gameId: String, @Field("message") message: String): s_2<ResponseBody>

    /**
     * This DELETE carries no body. The product id goes in the query, and the Content-Type header
     * comes from the static annotation.
     */
    @DELETE("user/favorites")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun deleteFavorites(@Query("globalProductIds") productId: String): a_2

    /**
     * Returns a Retrofit Call, so the caller can run it synchronously with execute or queue it.
     * Same endpoint as addProductVariantToBasket.
     */
    @POST("user/basket/entry")
    @FormUrlEncoded
    fun addProductVariantToBasketWithResponse(
        @Field("variantID") variantID: String,
        @Field("quantity") quantity: Int,
        @Field("initiallyAddedFrom") origin: String
    ): Call<ApiResponse<AddProductVariantToBasketResponse>>

}

/*
 * Retrofit declarations for the user-scoped endpoints covering account data, basket, checkout,
 * payments, orders, addresses and favorites, plus visitor registration and password calls.
 * Form-encoded methods turn each @Field into a name=value pair, leave out null values and send one
 * pair per element of a collection. Single methods yield the parsed body, and Completable ones
 * only report success or failure. The last method hands back a Call that runs only when it is
 * executed or enqueued.
 */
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
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface UserStub {
    @GET("user/details")
    fun getUserDetails(): Single<ApiResponse<UserDetails>>

    @GET("pages/{pageId}")
    fun getPage(@Path("pageId") pageId: String): Single<ApiResponse<WebPage>>

    @GET("user/favorites")
    fun getFavorites(@Query("includeBasePrice") includeBasePrice: Boolean): Single<ApiResponse<Favorite>>

    @GET("games")
    fun getGame(): Single<ApiResponse<Game>>

    /**
     * The api_key value travels as a form field in the POST body, not as a header.
     */
    @FormUrlEncoded
    @POST("user/payment/{transactionId}/abort")
    fun abortPayment(@Path("transactionId") transactionId: String,
                     @Field("api_key") x_api_key: String): Single<ApiResponse<Void>>

    @FormUrlEncoded
    @POST("user/payment/{transactionId}/complete")
    fun completePayment(@Path("transactionId") transactionId: String,
                        @Field("intercepted_url") url: String): Single<ApiResponse<PaymentResult>>

    /**
     * Each id becomes its own pair, so ["7", "9"] is sent as order_item_id=7&order_item_id=9, and
     * an empty list sends no order_item_id at all.
     */
    @FormUrlEncoded
    @POST("user/ordergroups/{orderGroupId}/orders/{orderId}/cancel")
    fun cancelUserOrder(@Path("orderGroupId") orderGroupId: String,
                        @Path("orderId") orderId: String,
                        @Field("order_item_id") itemsToCancel: List<String>
    ): Single<ApiResponse<OrderCancelResult>>

    /**
     * Both payment_option_id and password are non-null, so both fields are present on every call.
     */
    @FormUrlEncoded
    @POST("user/ordergroups/{orderGroupId}/orders/{orderId}/pay")
    fun payOrderForUser(@Path("orderGroupId") orderGroupId: String,
                        @Path("orderId") orderId: String,
                        @Field("payment_option_id") paymentOptionId: String,
                        @Field("password") password: String): Single<ApiResponse<CheckoutResult>>

    /**
     * A null orderId drops the query parameter, leaving a bare user/paymentoptions request.
     */
    @GET("user/paymentoptions")
    fun getPaymentOptions(
        @Query("order_id") orderId: String?
    ): Single<ApiResponse<RawPaymentOptions>>


    /**
     * Retrofit does not encode the items one by one: the caller must serialize them to JSON first,
     * and the whole string is sent as one items field.
     */
    @FormUrlEncoded
    @POST("user/ordergroups/{orderGroupId}/orders/{orderId}/returns")
    fun returnUserOrderItems(@Path("orderGroupId") orderGroupId: String,
                             @Path("orderId") orderId: String,
                             @Field("items") itemsToReturnAsJson: String
    ): Single<ApiResponse<ReturnsRequestResult>>

    /**
     * Same path as getOrderGroups, but it adds filter and one with pair per list element, and it
     * parses the body as OrderGroup rather than RawOrderGroup.
     */
    @GET("user/ordergroups")
    fun getUserOrderGroups(
            @Query("page")
            pageToLoad: Int,
            @Query("filter")
            filter: String,
            @Query("with")
            withFields: List<String>
    ): Single<ApiResponse<OrderGroup>>

    /**
     * The code is sent as order_group; deleteExtendableOrder below uses the same path with DELETE
     * and no body.
     */
    @FormUrlEncoded
    @POST("user/basket/ordergroup")
    fun extendOrder(@Field("order_group") orderGroupCode: String): Completable

    @DELETE("user/basket/ordergroup")
    fun deleteExtendableOrder(): Completable

    @GET("user/promo/shippingfree")
    fun getShippingFreePromotionDetails(): Single<ApiResponse<ShippingPromotionItem>>

    @GET("user/basket")
    fun getBasket(): Single<ApiResponse<BasketInfo>>

    /**
     * Either id may be null, and that field is then omitted; if both are null, the form body is
     * empty.
     */
    @FormUrlEncoded
    @POST("user/basket/address")
    fun setBasketAddresses(@Field("shipping_address_id") shippingAddressId: String?,
                           @Field("billing_address_id") billingAddressId: String?
    ): Completable

    /**
     * Same endpoint and fields as addProductVariantToBasketWithResponse at the end of this
     * interface, but wrapped in a Single.
     */
    @FormUrlEncoded
    @POST("user/basket/entry")
    fun addProductVariantToBasket(
        @Field("variantID") variantID: String,
        @Field("quantity") quantity: Int,
        @Field("initiallyAddedFrom") origin: String
    ): Single<ApiResponse<AddProductVariantToBasketResponse>>


    @FormUrlEncoded
    @POST("user/basket/shippingoption")
    fun changeBasketShippingOption(@Field("shipping_option") shippingOption: String): Completable

    /**
     * A POST, not a PUT, to the entry's path; the new quantity goes in the form body.
     */
    @FormUrlEncoded
    @POST("user/basket/entry/{basketEntryId}")
    fun changeQuantityOfBasketEntry(@Path("basketEntryId") basketEntryId: String, @Field("quantity") quantity: Int): Single<ApiResponse<ChangeQuantityOfBasketEntryResponse>>

    @DELETE("user/basket/entry/{basketEntryId}")
    fun deleteBasketEntry(@Path("basketEntryId") basketEntryId: String): Single<ApiResponse<Void>>

    /**
     * User-scoped banner lookup resolved against the base URL, unlike the absolute banner URL in
     * ApiStub.getAdBanner.
     */
    @GET("user/banners")
    fun getAdBanner(): Single<ApiResponse<AdBanner>>

    /**
     * Booleans are sent as the text true or false; a null password leaves that field out, while
     * every other field is always present.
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
    ): Single<ApiResponse<CheckoutResult>>

    @GET("user/ordergroups/{orderGroupId}")
    fun getOrderGroup(@Path("orderGroupId") number: String): Single<ApiResponse<OrderGroup>>

    @GET("user/ordergroups")
    fun getOrderGroups(
        @Query("page")
        pageToLoad: Int
    ): Single<ApiResponse<RawOrderGroup>>

    /**
     * The token is the raw request body, so it is serialized by whatever converter the Retrofit
     * instance uses for a String body; no form encoding applies.
     */
    @POST("user/authenticated")
    fun checkUserAuthentication(@Body csrfToken: String): Completable

    @GET("user/vouchers")
    fun getRedeemableVouchers(): Single<ApiResponse<Voucher>>

    /**
     * Same relative path as ApiStub.getPromotions; which host answers depends on the base URL of
     * the Retrofit instance that creates this stub.
     */
    @GET("promotions")
    fun getPromotions(): Single<ApiResponse<Promotions>>

    @FormUrlEncoded
    @POST("user/basket/voucher")
    fun addVoucherToBasket(
        @Field("type")
        type: String,
        @Field("key")
        key: String
    ): Single<ApiResponse<Void>>

    @DELETE("user/basket/voucher")
    fun deleteVoucherFromBasket(): Single<ApiResponse<Void>>

    /**
     * Sits under the visitor path like sendConfirmationRequest and requestNewPassword; the three
     * Booleans are sent as true or false text.
     */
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
    ): Completable

    @FormUrlEncoded
    @POST("visitor/registration/confirmation_request")
    fun sendConfirmationRequest(
        @Field("email")
        email: String
    ): Single<ApiResponse<Void>>

    @DELETE("user")
    fun deleteUser(): Completable

    /**
     * Every field is non-null and always sent, so address parts that do not apply still have to be
     * passed as strings.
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
    ): Single<ApiResponse<BaseResult>>

    /**
     * Takes the same fields as saveNewAddress plus the id in the path, but returns ApiResponse of
     * Void instead of BaseResult.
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
    ): Single<ApiResponse<Void>>

    @GET("user/addresses")
    fun getAddresses(): Single<ApiResponse<Address>>

    /**
     * Same endpoint and field as ApiStub.sendPasswordRequest.
     */
    @FormUrlEncoded
    @POST("visitor/new_password")
    fun requestNewPassword(@Field("email") email: String): Single<ApiResponse<Void>>

    /**
     * A null orderId leaves order_id out of the form.
     */
    @FormUrlEncoded
    @POST("user/paymentoptions")
    fun addPaymentOption(
        @Field("intercepted_url")
        url: String,
        @Field("order_id") orderId: String?
    ): Completable

    @GET("user/lastseenproducts")
    fun getLastSeenProducts(
        @Query("page")
        pageNumber: Int,
        @Query("includeBasePrice")
        includeBasePrices: Boolean
    ): Single<ApiResponse<LastSeenProduct>>

    /**
     * Adds one product per call under the singular globalProductId field, while deleteFavorites
     * takes a globalProductIds query value.
     */
    @FormUrlEncoded
    @POST("user/favorites")
    fun addFavorites(@Field("globalProductId") productId: String): Completable

    /**
     * One type pair is sent per set element, so two names yield two type fields and an empty set
     * yields none; being a Set, it holds no duplicates.
     */
    @FormUrlEncoded
    @POST("user/newsletter")
    fun setNewsLetterSubscription(
        @Field("type")
        newsLetterTypes: Set<String>
    ): Completable

    @DELETE("user/lastseenproducts")
    fun deleteAllLastSeenProducts(): Completable

    @GET("user/bestfriends/information")
    fun getBestFriendsUserInfo(): Single<ApiResponse<BestFriendsUserItem>>


    /**
     * Returns the raw ResponseBody with no ApiResponse wrapper, so the caller must read and close
     * it.
     */
    @POST("games/{gameId}")
    @FormUrlEncoded
    fun postGame(@Path("gameId") gameId: String, @Field("message") message: String): Single<ResponseBody>

    /**
     * A DELETE with no body: the ids go in the globalProductIds query as one string, and the
     * annotation fixes the Content-Type header.
     */
    @DELETE("user/favorites")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun deleteFavorites(@Query("globalProductIds") productId: String): Completable

    /**
     * Returns a Retrofit Call rather than a Single, so nothing is sent until the caller runs
     * execute or enqueue, and each Call can run only once.
     */
    @POST("user/basket/entry")
    @FormUrlEncoded
    fun addProductVariantToBasketWithResponse(
        @Field("variantID") variantID: String,
        @Field("quantity") quantity: Int,
        @Field("initiallyAddedFrom") origin: String
    ): Call<ApiResponse<AddProductVariantToBasketResponse>>

}

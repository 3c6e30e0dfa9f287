/*
 * Retrofit declarations for three form-encoded POSTs to the same authorize endpoint, which differ
 * in how identity is proven: a raw Authorization header value, or a provider type with a token in
 * the query. Each returns the whole Response, so non-success HTTP replies arrive as values with
 * their status and headers rather than as errors.
 */
package com.zenlebex.repository.remote.auth

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single

interface AuthStub {

    @FormUrlEncoded
    @POST("authorization/authorize")
    fun getTokenWithBasicAuth(
        @Header("Authorization") basicCredentials: String,
        @Field("response_type") responseMode: String,
        @Field("redirect_uri") redirectUri: String
    ): Single<Response<ResponseBody>>

    @FormUrlEncoded
    @POST("authorization/authorize")
    fun getTokenWithSSOProvider(
        @Query("provider_type") providerType: String,
        @Query("access_token") accessToken: String,
        @Field("response_type") responseMode: String,
        @Field("redirect_uri") redirectUri: String
    ): Single<Response<ResponseBody>>

    /**
     * Same request as getTokenWithSSOProvider, except that the token goes in id_token; the
     * parameter is still named accessToken.
     */
    @FormUrlEncoded
    @POST("authorization/authorize")
    fun getTokenWithGoogleSSO(
        @Query("provider_type") providerType: String,
        @Query("id_token") accessToken: String,
        @Field("response_type") responseMode: String,
        @Field("redirect_uri") redirectUri: String
    ): Single<Response<ResponseBody>>

}

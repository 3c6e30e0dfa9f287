/*
 * Declares three ways to request a token from the same authorization/authorize path: by an
 * Authorization value, or by a provider_type paired with either an access_token or an id_token.
 * Each also sends response_type and redirect_uri under the same keys.
 */
package com.zenlebex.service.auth;

import a2.n0;
import a2.w0.c;
import a2.w0.d;
import a2.w0.f;
import a2.w0.h;
import a2.w0.j;

import t1.a.t;

import x1.a1;

@Deprecated
public interface AuthStub {
  @d
  @h("authorization/authorize")
  t<n0<a1>> getTokenWithBasicAuth(
          @f("Authorization") String authHeaderValue,
          @c("response_type") String responseType,
          @c("redirect_uri") String redirectUri);

  @d
  @h("authorization/authorize")
  t<n0<a1>> getTokenWithSSOProvider(
          @j("provider_type") String providerType,
          @j("access_token") String accessToken,
          @c("response_type") String responseType,
          @c("redirect_uri") String redirectUri);

  @d
  @h("authorization/authorize")
  t<n0<a1>> getTokenWithGoogleSSO(
          @j("provider_type") String providerType,
          @j("id_token") String idToken,
          @c("response_type") String responseType,
          @c("redirect_uri") String redirectUri);
}

/*
 * Login provider whose Authorization value comes asynchronously from a Single, so a restored login
 * makes the same token request as a fresh one.
 */
package app.auth2;

import app.auth3.BaseAuthProvider;
import app.login.AuthRedirectParser;
import app.login.AuthResult;
import com.zenlebex.repository.remote.auth.AuthStub;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class TokenSourceLogin extends BaseAuthProvider {
    public final Single<String> tokenSource;

    public TokenSourceLogin(Single<String> tokenSource, AuthStub authStub) {
        super(2, authStub);
        this.tokenSource = tokenSource;
    }

    @Override
    public final Single<AuthResult> login() {
        // Each value from tokenSource is passed as the Authorization value, so it must already be
        // a complete header.
        Single<retrofit2.Response<okhttp3.ResponseBody>> tokenResponse = tokenSource.flatMap(it -> authStub.getTokenWithBasicAuth(it, "token", "https://api.shop.example/authredirect"));
        // subscribeOn moves the token source, the request and the parsing onto the io scheduler,
        // off the subscriber's thread.
        return tokenResponse.flatMap(AuthRedirectParser.instance).subscribeOn(Schedulers.io());
    }
}

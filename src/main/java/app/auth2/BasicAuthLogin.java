/*
 * Builds the HTTP Basic Authorization header once, in the constructor, and exchanges it for a
 * token response that is parsed into an AuthResult.
 */
package app.auth2;

import android.util.Base64;

import app.auth3.BaseAuthProvider;
import app.login.AuthRedirectParser;
import app.login.AuthResult;
import com.zenlebex.repository.remote.auth.AuthStub;
import io.reactivex.rxjava3.core.Single;

public final class BasicAuthLogin extends BaseAuthProvider {
    public final String authorization;

    public BasicAuthLogin(String username, String password, AuthStub authStub) {
        super(2, authStub);
        // For example, "ann" and "pw" give "Basic " plus Base64 of "ann:pw". NO_WRAP keeps the
        // header on one line.
        this.authorization = "Basic " + Base64.encodeToString(username.concat(":").concat(password).getBytes(), Base64.NO_WRAP);
    }

    @Override
    public final Single<AuthResult> login() {
        return authStub.getTokenWithBasicAuth(authorization, "token", "https://api.shop.example/authredirect")
                .flatMap(AuthRedirectParser.instance);
    }
}

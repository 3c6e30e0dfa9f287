package app.auth2;

import app.auth3.BaseAuthProvider;
import app.login.AuthRedirectParser;
import app.login.AuthResult;
import com.zenlebex.repository.remote.auth.AuthStub;
import ki.j_2;
import wh.s_2;

public final class TokenSourceLogin extends BaseAuthProvider {
    public final s_2<String> tokenSource;

    public TokenSourceLogin(ki.a_2 tokenSource, AuthStub authStub) {
        super(2, authStub);
        this.tokenSource = tokenSource;
    }

    @Override
    public final s_2<AuthResult> login() {
        // Each value from tokenSource is exchanged for a token through ConsumerAdapter kind 0.
        j_2 tokenResponse = new j_2<>(tokenSource, new ConsumerAdapter(this, 0));
        // The token response is then parsed the same way as a direct Basic login.
        return new j_2<>(tokenResponse, AuthRedirectParser.instance).k(si.a_2.b);
    }
}

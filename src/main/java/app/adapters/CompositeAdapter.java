/*
 * Adapts one target object to five RxJava callback interfaces, with an integer kind fixed at
 * construction choosing what some of them do. apply, test and accept treat target as a Kotlin
 * Function1, and apply casts its result to a type picked by kind. run casts target to a presenter
 * picked by kind, and subscribe reads target as a String and emits it, decrypted with the stored
 * RSA private key when a key pair exists. The target's type has to match the method and kind the
 * instance is used with, or a ClassCastException follows.
 */
package app.adapters;

import android.util.Base64;

import com.zenlebex.models.PaginatedResponse;
import com.zenlebex.service.model.Address;
import com.zenlebex.settings.newsletter.NewsletterPresenter;
import com.zenlebex.settings.newsletter.NewsletterView;
import com.zenlebex.ui.components.favorites.FavoritesPresenter;
import com.zenlebex.ui.components.favorites.swipe.SwipeToLikePresenter;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.security.KeyPair;
import java.util.List;

import javax.crypto.Cipher;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.auth2.StoredLoginSession;

public final class CompositeAdapter implements Function, SingleOnSubscribe, Action, Predicate, Consumer {

    /**
     * Picks the branch in apply, run and test; accept and subscribe never read it.
     */
    public final int kind;
    /**
     * Its required type depends on the call: a Function1 for accept, for apply kinds 0 to 6 and
     * for test kind 5, a String or null for subscribe, and a specific presenter for run kinds 2 to
     * 4.
     */
    public final Object target;

    public CompositeAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object t) {
        int currentKind = this.kind;
        Object target = this.target;
        // Only a default branch exists, so every kind invokes target as a Function1 and drops its
        // result; a null target fails the not-null check before the call.
        switch (currentKind) {
            default:
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(t);
                break;
        }
    }

    /**
     * Kinds 0 to 6 call target as a Kotlin function and cast the result to that kind's type.
     */
    @Override
    public Object apply(Object input) {
        int currentKind = this.kind;
        Object target = this.target;
        // Kinds 0, 3 and 4 share the List cast, and a null result passes every cast; any kind
        // outside 0 to 6, negative ones included, returns null without invoking target.
        switch (currentKind) {
            case 0: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List) function.invoke(input);
            }
            case 1: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (PaginatedResponse) function.invoke(input);
            }
            case 2: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (ObservableSource) function.invoke(input);
            }
            case 3: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List) function.invoke(input);
            }
            case 4: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (List) function.invoke(input);
            }
            case 5: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Address) function.invoke(input);
            }
            case 6: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Iterable) function.invoke(input);
            }
            default:
                return null;
        }
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        // The cast sits outside the try, so a target that is not a String escapes subscribe
        // instead of reaching the fallback below.
        String string = (String) target;
        try {
            // With no stored key pair the value is emitted with every line feed removed (the regex
            // \x0a matches it), e.g. "ab\ncd" becomes "abcd".
            KeyPair keyPair = StoredLoginSession.loadKeyPair();
            if (keyPair == null) {
                emitter.onSuccess(string == null ? null : string.replaceAll("\\x0a", ""));
            } else {
                String decryptValue;
                byte[] decode;
                try {
                    decode = Base64.decode(string, Base64.DEFAULT);
                } catch (IllegalArgumentException e) {
                    decode = null;
                }
                if (decode == null) {
                    // not Base64, so the value is passed on unchanged
                    decryptValue = string;
                } else {
                    // RSA with PKCS#1 v1.5 padding under the private key; the plaintext bytes
                    // become a String in the platform default charset. A bad key, bad padding or a
                    // too-long ciphertext throws into the outer catch.
                    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
                    decryptValue = new String(cipher.doFinal(decode));
                }
                emitter.onSuccess(decryptValue);
            }
        } catch (Exception ex) {
            // Mirrors the no-key path, so a value that cannot be decrypted is still emitted, e.g.
            // "ab\ncd" comes out as "abcd".
            if (string != null) {
                emitter.onSuccess(string.replaceAll("\\x0a", ""));
            } else {
                emitter.onSuccess(null);
            }
        }
    }

    /**
     * Kinds 2, 3 and 4 act on presenters; every other kind does nothing.
     */
    @Override
    public void run() {
        int currentKind = this.kind;
        Object target = this.target;
        // Kind 2 sets the newsletter view's three flags to false, and skips that when the
        // presenter currently has no view; kinds 3 and 4 cast target and throw if it is the wrong
        // type or null.
        switch (currentKind) {
            case 2:
                NewsletterPresenter newsletterPresenter = (NewsletterPresenter) target;
                Intrinsics.checkNotNullParameter(newsletterPresenter, "this$0");
                NewsletterView newsletterView = (NewsletterView) newsletterPresenter.getView();

                if (newsletterView != null) {
                    newsletterView.setState(false, false, false);
                }
                break;
            case 3:
                FavoritesPresenter favoritesPresenter = (FavoritesPresenter) target;
                Intrinsics.checkNotNullParameter(favoritesPresenter, "this$0");
                break;
            case 4:
                SwipeToLikePresenter swipeToLikePresenter = (SwipeToLikePresenter) target;
                Intrinsics.checkNotNullParameter(swipeToLikePresenter, "this$0");
                break;

            default:
                break;
        }

    }

    /**
     * Kind 5 runs target as a predicate; a null result throws NullPointerException when unboxed.
     */
    @Override
    public boolean test(Object t) {
        int currentKind = this.kind;
        Object target = this.target;
        // Any kind but 5 returns false without touching target, so such an instance used as a
        // filter rejects every item.
        switch (currentKind) {
            case 5: {
                Function1 function = (Function1) target;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return (Boolean) function.invoke(t);
            }
            default:
                return false;
        }
    }
}

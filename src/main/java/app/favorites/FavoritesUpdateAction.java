/*
 * Runs as a Completable body that resets favorites in the presenter's FavoritesSession and then
 * signals completion.
 */
package app.favorites;

import com.zenlebex.models.FavoritesSession;
import com.zenlebex.service.model.Favorite;
import com.zenlebex.ui.components.favorites.FavoritesPresenter;

import java.util.List;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

public final class FavoritesUpdateAction implements CompletableOnSubscribe {
    public final FavoritesPresenter presenter;
    public final List favorites;

    public FavoritesUpdateAction(FavoritesPresenter presenter, List favorites) {
        this.presenter = presenter;
        this.favorites = favorites;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        FavoritesPresenter presenter = this.presenter;
        List favorites = this.favorites;
        boolean empty = favorites.isEmpty();
        FavoritesSession favoritesSession = presenter.favoritesSession;
        // An empty list clears the whole session. Otherwise only the listed products are set to
        // false, and other entries are left untouched.
        if (empty) {
            favoritesSession.clearAll();
        } else {
            for (Favorite favorite : (List<Favorite>) favorites) {
                favoritesSession.set(favorite.getGlobalProductId(), false);
            }
        }
        // Reached only if no step above throws; an exception thrown inside an RxJava
        // Completable.create body is routed to onError instead.
        emitter.onComplete();
    }
}

/*
 * Returns the default FirebaseInstallations instance on each get(); the stored ApplicationHolder
 * is not consulted.
 */
package app.setup;

import com.google.firebase.installations.FirebaseInstallations;

import javax.inject.Provider;

public final class FirebaseInstallationsProvider implements Provider {

    public final ApplicationHolder module;

    public FirebaseInstallationsProvider(ApplicationHolder module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // getInstance() relies on the default FirebaseApp, which must already be initialized.
        return FirebaseInstallations.getInstance();
    }
}

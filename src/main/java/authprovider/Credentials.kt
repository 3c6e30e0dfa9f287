package authprovider

/**
 * The login classes of app.credential under the names AuthManager and AppTaskHandler read.
 */
typealias BaseAuthProvider = app.credential.Credential<*>

typealias PersistableAuthProvider = app.credential.CredentialSaver

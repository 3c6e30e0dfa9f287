package authmodel

/**
 * The bearer token the API calls send.
 */
class AuthToken(val token: String)

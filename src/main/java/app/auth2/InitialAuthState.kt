package app.auth2

/**
 * The state of the authentication store. The store only publishes labels ([AuthState]); no
 * message ever changes this state, so it carries nothing.
 */
class InitialAuthState

package support

/**
 * The navigator the auth component receives from its parent (auth.AppComponent). No caller uses
 * a member of it yet.
 */
interface Navigator

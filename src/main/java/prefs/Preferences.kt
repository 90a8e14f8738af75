package prefs

/**
 * The app's preferences as the auth component receives them from its parent (auth.AppComponent).
 * No caller reads a member of it yet.
 */
interface Preferences

package support

/** What the preferences policy offers the promotions graph's parent (app.promotion4.AppComponent); no caller reads a member yet. */
interface PreferencesSupport

/** The plain PreferencesSupport the activity graph (app.di.component2.ComponentFactory) hands down to the promotions graph; it has no members to implement. */
class PlainPreferencesSupport : PreferencesSupport

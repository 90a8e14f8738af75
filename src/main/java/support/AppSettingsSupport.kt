package support

/** What the app settings policy offers the promotions graph's parent (app.promotion4.AppComponent); no caller reads a member yet. */
interface AppSettingsSupport

/** The plain AppSettingsSupport the activity graph (app.di.component2.ComponentFactory) hands down to the promotions graph; it has no members to implement. */
class PlainAppSettingsSupport : AppSettingsSupport

package support

/** What the analytics policy offers the screens and stores that ask for it; no caller reads a member yet. */
interface AnalyticsSupport

/** The plain AnalyticsSupport the activity graph (app.di.component2.ComponentFactory) hands down to the home graph; it has no members to implement. */
class PlainAnalyticsSupport : AnalyticsSupport

package support

/** What the crash report policy offers the promotions graph's parent (app.promotion4.AppComponent); no caller reads a member yet. */
interface CrashReportSupport

/** The plain CrashReportSupport the activity graph (app.di.component2.ComponentFactory) hands down to the promotions graph; it has no members to implement. */
class PlainCrashReportSupport : CrashReportSupport

package support

/** What the analytics policy offers the screens and stores that ask for it; no caller reads a member yet. */
interface AnalyticsSupport

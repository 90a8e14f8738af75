package app.component

/** The state of the logout store: it holds nothing, the logout only runs and reports. */
class ActivityList

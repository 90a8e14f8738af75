package app.root

/** What the root rib's graph takes from the activity graph. */
interface AppDeps

package app.prefs.migration2

/** A preference file whose old keys are being moved to new ones. */
interface MigratedPreference

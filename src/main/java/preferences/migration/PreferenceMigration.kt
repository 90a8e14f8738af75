package preferences.migration

/** A preference store that carries values over from the app's older preference files. */
interface PreferenceMigration

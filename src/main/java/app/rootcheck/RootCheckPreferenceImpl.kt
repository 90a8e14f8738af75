package app.rootcheck

import preferences.PreferenceSource

/** Keeps the root check's state in its preference file; the warning is due until it is done. */
class RootCheckPreferenceImpl(private val preferenceSource: PreferenceSource) : RootCheckPreference {

    override fun setDone(value: Boolean) {
        preferenceSource.putBoolean(KEY_DONE, value)
    }

    override fun isDone(): Boolean = preferenceSource.getBoolean(KEY_DONE) ?: false

    override fun needsRootWarning(): Boolean = !isDone()

    private companion object {
        const val KEY_DONE = "root_check_done"
    }
}

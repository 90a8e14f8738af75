package app.environment

/** Whether Lokalise serves its pre-release (debug) bundle. */
@JvmInline
value class LocaliseEnvironment private constructor(val isDebug: Boolean) {
    companion object {
        fun from(isDebug: Boolean?): LocaliseEnvironment = LocaliseEnvironment(isDebug ?: false)
    }
}

package app.environment

/** The stories service's test key; empty for the live one. */
@JvmInline
value class AppStoryEnvironment private constructor(val name: String) {
    companion object {
        fun from(name: String?): AppStoryEnvironment = AppStoryEnvironment(name.orEmpty())
    }
}

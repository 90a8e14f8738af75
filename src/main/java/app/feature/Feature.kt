package app.feature

/** A feature flag: its id is the key of its value in the remote config. */
interface Feature {
    val id: String
}

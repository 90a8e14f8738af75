package app.identity

/** The installation uuid, made once and kept. */
interface UuidPreference {
    fun getUuid(): String
    fun saveUuid(value: String)
}

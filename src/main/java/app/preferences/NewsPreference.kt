package app.preferences

/** The date of the last news request. */
interface NewsPreference {
    fun getRequestDate(): String?
    fun setRequestDate(requestDate: String?)
}

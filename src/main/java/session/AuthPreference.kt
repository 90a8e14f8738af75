package session

/** The signed-in phone number and credentials. */
interface AuthPreference {
    fun getPhoneNumber(): String?
    fun setPhoneNumber(value: String?)
    fun getCredentials(): String?
    fun setCredentials(value: String?)
    fun clear()
}

package support

/** What SessionSaver offers the screens and stores that ask for it. */
interface AuthCredentialsSupport {
    fun saveSession(phoneNumber: String, accessToken: String, refreshToken: String): Unit
}

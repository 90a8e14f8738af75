package ye

/** Restores the signed-in session and checks the pin code. */
interface AuthManager {
    /** Restores the session with [token]; true when it was restored. */
    suspend fun loadUserInfo(token: String?): Boolean

    /** True when [pinCode] signs the user in. */
    fun checkPin(pinCode: String): Boolean
}

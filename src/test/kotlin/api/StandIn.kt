package api

import app.session.SessionStore
import backend.BackendStandIn
import dialogs.DialogTexts
import java.nio.file.Paths
import java.util.concurrent.atomic.AtomicLong
import network.createRetrofit
import retrofit2.Retrofit

/** The backend stand-in on loopback, with a clock the test moves, and the app's Retrofit on it. */
internal class StandIn {
    val clock = AtomicLong(1_800_000_000_000L)
    val backend: BackendStandIn = BackendStandIn.start(Paths.get("stubs/backend/data.json"), 0) { clock.get() }
    val session = MemorySession()
    val retrofit: Retrofit = createRetrofit(
        authManager = session,
        baseUrl = backend.baseUrl(),
        loggingEnabled = false,
        interceptorProvider = null,
        restParamsManager = DeviceTexts,
        userAgentParams = emptyMap(),
    )

    /** The last one-time code the server wrote to its log for [phone]. */
    fun codeFromLog(phone: String): String =
        backend.log().last { it.startsWith("OTP for $phone: ") }.substringAfterLast(' ')

    fun stop() = backend.stop()

    /** Signs [phone] in with the code from the log and keeps the tokens as the app does. */
    fun signIn(phone: String) = kotlinx.coroutines.runBlocking {
        val auth = retrofit.create(AuthRestClient::class.java)
        auth.sendOtp(app.auth3.AuthOtpCodeRequest(phone))
        val login = auth.login(app.auth4.AuthLoginRequest(codeFromLog(phone), phone)) as result.Result.Success
        session.saveCredentials(login.value.data.accessToken, login.value.data.refreshToken)
    }

    /** The session as the app keeps it: the access token is saved as the user id (the bearer). */
    class MemorySession : SessionStore {
        var bearer: String? = null
            private set
        private var refresh: String? = null
        var cleared = false
        override fun saveCredentials(username: String, password: String) {
            bearer = username
            refresh = password
        }
        override fun saveToken(token: String?) { refresh = token }
        override fun getToken(): String? = refresh
        override fun getUserId(): String? = bearer
        override fun saveUserId(userId: String?) { bearer = userId }
        override fun clearSession() { cleared = true }
        override fun refreshSession() {}
        override fun isSessionActive(): Boolean = bearer != null
    }

    /** uuid, language, app version and push token, as RequestParamsInterceptor reads them. */
    object DeviceTexts : DialogTexts {
        override fun getTitle() = "device-uuid-1"
        override fun getMessage() = "3.9.9"
        override fun getPositiveText() = "ru"
        override fun getNegativeText() = "push-token-1"
    }
}

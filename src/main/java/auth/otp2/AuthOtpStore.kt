package auth.otp2

import com.arkivanov.mvikotlin.core.store.Store

/** The one-time code store of the sign-in flow. */
interface AuthOtpStore : Store<AuthOtpIntent, AuthOtpCodeInputState, AuthOtpEffect>

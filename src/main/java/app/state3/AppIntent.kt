package app.state3

/** What the app reports to [AppStore]: pin code requests and settings, network changes, foreground and resume. */
sealed interface AppIntent {
    data object PinCodeRequested : AppIntent
    data class PinCodeVerificationSet(val enabled: Boolean) : AppIntent
    data class NetworkChanged(val enabled: Boolean) : AppIntent
    data object ForegroundRecorded : AppIntent
    data object ResumeChecked : AppIntent
}

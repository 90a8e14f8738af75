package app.state3

/** One-off effects of [AppStore]: show the pin code screen, or lock the app on resume. */
sealed interface AppEffect {
    data object ShowPinCode : AppEffect
    data object LockOnResume : AppEffect
}

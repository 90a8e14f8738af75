package app.navigation.di

/** The welcome store's state: the last [ScreenFactoryRegistry] its executor dispatched (none before the first intent). */
data class WelcomeState(val screenState: ScreenFactoryRegistry? = null)

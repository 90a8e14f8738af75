package app.home

/** What the home screen shows: the home store's state, as [HomeComponent.state] hands it out. */
typealias HomeUiState = app.checkin.HomeState

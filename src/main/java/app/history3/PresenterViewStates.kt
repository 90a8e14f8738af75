package app.history3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/** The commands the view sends up through its connector, for the parent that shows it. */
fun PresenterView.states(): Flow<PresenterView.PresenterCommands> =
    connectorState.flow().filterIsInstance()

package app.loyalty.mapper

import app.navigation.di.ScreenFactoryRegistry
import app.navigation.di.WelcomeState
import feature.feedbackflow.FeedbackContract
import state.StateSource

/**
 * The output a welcome store state gives the home: leaving for the add-card form opens it, the
 * new-card path submits; the initial state and the card-flag states give none (null).
 */
fun WelcomeState.toState(): StateSource = StateSource {
    when (screenState) {
        ScreenFactoryRegistry.ScreenFactoryD.INSTANCE -> FeedbackContract.Output.Opened
        ScreenFactoryRegistry.ScreenFactoryE.INSTANCE -> FeedbackContract.Output.Submitted
        else -> null
    }
}

/*
 * Turns welcome-store intents into messages for the reducer, and since the action and label types
 * are Nothing, messages are its only output. The first intent variant reads the VISA/MasterCard
 * feature flag and dispatches F or G. Each of the other two tracks a started analytics event, and
 * one of them also saves an added event, before dispatching D or E.
 */
package app.navigation.di

import analytics3.AnalyticsManager
import analytics3.AnalyticsPendingEventsManager
import app.analytics.base.NorviTecAddedEvent
import app.analytics.base.ScreenKind
import app.feature.FeatureValue
import app.feature2.FeatureVisibility
import app.featureflags.VisaMasterCardFlag
import app.loyalty.analytics.AddNorviTecStartedEvent
import app.loyalty.analytics.NewLoyaltyCardStartedEvent
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

class WelcomeExecutor(
    private val analyticsManager: AnalyticsManager,
    private val analyticsPendingEventsManager: AnalyticsPendingEventsManager
) : CoroutineExecutor<ScreenFactoryHolder, Nothing, WelcomeState, ScreenFactoryRegistry, Nothing>() {

    override fun executeIntent(
        intent: ScreenFactoryHolder,
    ) {
        when (intent) {
            // Инициализация стора - эмитим Enabled/Disabled
            is ScreenFactoryHolder.ScreenFactoryA -> {
                emitInitialState()
            }

            // User navigated to add loyalty card screen - track started event
            is ScreenFactoryHolder.ScreenFactoryB -> {
                analyticsManager.track(AddNorviTecStartedEvent())
                dispatch(ScreenFactoryRegistry.ScreenFactoryD.INSTANCE)
            }

            // User navigated to new loyalty card screen - track started event
            is ScreenFactoryHolder.ScreenFactoryC -> {
                analyticsManager.track(NewLoyaltyCardStartedEvent())
                // The added event is only saved to the pending manager here, not tracked, and is
                // tagged with MAIN_SCREEN as its screen kind.
                analyticsPendingEventsManager.save(
                    NorviTecAddedEvent(ScreenKind.MAIN_SCREEN)
                )
                dispatch(ScreenFactoryRegistry.ScreenFactoryE.INSTANCE)
            }
        }
    }

    private fun emitInitialState() {
        // Проверяем, включен ли VISA/MasterCard флаг
        val flag = VisaMasterCardFlag()
        val defaultValue = FeatureValue.BooleanValue(false)
        val value = FeatureVisibility.config?.getFeatureValue(flag)
        // A null config, a missing value or a non-boolean value falls back to false; for example,
        // with no config isEnabled is false and G is dispatched.
        val isEnabled = (value as? FeatureValue.BooleanValue ?: defaultValue).value

        // Эмитим начальное состояние
        dispatch(if (isEnabled) ScreenFactoryRegistry.ScreenFactoryF.INSTANCE else ScreenFactoryRegistry.ScreenFactoryG.INSTANCE)
    }
}

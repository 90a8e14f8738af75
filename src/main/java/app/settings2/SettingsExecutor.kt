/*
 * Turns each Choice intent into an Action label, with no state updates of its own.
 */
package app.settings2

import app.card4.SyncRepository
import support.TaxCashbackSupport
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch

/**
 * Only Retry does asynchronous work; every other choice publishes its verdict at once.
 */
class SettingsExecutor(
    private val bankCardEntityDao: SyncRepository,
    private val bralaRoSupport: TaxCashbackSupport
) : CoroutineExecutor<Choice, Nothing, SettingsState, Nothing, Action>() {

    /**
     * Confirm, Close and Skip map to fixed actions, and Toggle echoes its flag, so Toggle(true)
     * publishes Check(true).
     */
    override fun executeIntent(intent: Choice) {
        when (intent) {
            is Choice.Confirm -> publish(Action.Open.INSTANCE)
            is Choice.Close -> publish(Action.Dismiss.INSTANCE)
            is Choice.Skip -> publish(Action.Back.INSTANCE)
            is Choice.Retry -> scope.launch {
                // With an empty phone number, Retry publishes Refresh, the same as Cancel, and
                // never calls the repository.
                if (bralaRoSupport.getPhoneNumber().isNotEmpty()) {
                    val result = bankCardEntityDao.validateState()
                    // Any non-null result from validateState gives Check(true), and null gives
                    // Check(false).
                    publish(Action.Check(result != null))
                } else {
                    publish(Action.Refresh.INSTANCE)
                }
            }
            is Choice.Toggle -> publish(Action.Check(intent.isEnabled))
            is Choice.Cancel -> publish(Action.Refresh.INSTANCE)
        }
    }
}

package app.settings2

import app.card4.SyncRepository
import app.cashback.BralaRoSupport
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch

/**
 * Only Retry does asynchronous work; every other choice dispatches its verdict at once.
 */
class SettingsExecutor(
    private val bankCardEntityDao: SyncRepository,
    private val bralaRoSupport: BralaRoSupport
) : CoroutineExecutor<Choice, Nothing, SettingsState, Verdict, Nothing>() {

    override fun executeIntent(intent: Choice) {
        when (intent) {
            is Choice.Auto -> dispatch(Verdict.Open)
            is Choice.Manual -> dispatch(Verdict.Close)
            is Choice.Skip -> dispatch(Verdict.Pause)
            is Choice.Retry -> scope.launch {
                // An empty code skips validation and resumes, as Cancel does.
                if (bralaRoSupport.code.isNotEmpty()) {
                    val result = bankCardEntityDao.validateState()
                    // Switched on only when validation returns a non-null result.
                    dispatch(Verdict.Switch(result != null))
                } else {
                    dispatch(Verdict.Resume)
                }
            }
            is Choice.Toggle -> dispatch(Verdict.Switch(intent.isEnabled))
            is Choice.Cancel -> dispatch(Verdict.Resume)
        }
    }
}

/*
 * Bootstraps the settings store by dispatching two startup actions in a fixed order.
 */
package app.state6

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import support.Lifecycle

class VelveVelAction(private val velveVelSupport: Lifecycle) :
    CoroutineBootstrapper<SettingsMainAction>() {

    override fun invoke() {
        // The cashback check is dispatched before the paper receipt state.
        dispatch(
            SettingsMainAction.CheckCashback
        )
        dispatch(
            SettingsMainAction.ClearVelveVel(
                clearRequested = velveVelSupport.isEnabled(),
            )
        )
    }
}

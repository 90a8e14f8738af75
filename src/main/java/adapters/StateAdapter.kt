/*
 * Wraps a ChangePhoneAction in a StateSource whose state is a router config: Idle for Confirm,
 * WebPage for SetCashbackTag and null for anything else.
 */
package adapters

import state.StateSource
import bralaro.changephone.ChangePhoneAction
import tax.cashback.changephone.ChangePhoneRouter

internal fun ChangePhoneAction.adaptToRouterConfig(): StateSource = object : StateSource {
    override val state: Any?
        get() = when (val action = this@adaptToRouterConfig) {
            is ChangePhoneAction.Confirm ->
                ChangePhoneRouter.ChangePhoneRouterConfig.Idle

            is ChangePhoneAction.SetCashbackTag ->
                ChangePhoneRouter.ChangePhoneRouterConfig.WebPage(action.tag)

            else -> null
        }
}

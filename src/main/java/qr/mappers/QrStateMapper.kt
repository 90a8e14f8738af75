/*
 * Maps a QrState to a router configuration exposed through a StateSource. The getter evaluates the
 * when again on each read.
 */
package qr.mappers

import app.cards3.CardRouter
import state.StateSource
import qr.main.QrState

fun QrState.toDisplayState(): StateSource {
    return object : StateSource {
        override val state: Any?  get() {
            // Every QrState except Idle has its own branch, so Idle alone reaches else and yields
            // null. PhoneSent passes its phoneNumber into SelrirenOtpConfig.
            return when (this@toDisplayState) {
                is QrState.Scanning -> CardRouter.Configuration2.BankCardConfig
                is QrState.Paused -> CardRouter.Configuration2.NorviTecConfig
                is QrState.Processing -> CardRouter.Configuration2.BrariRaConfig
                is QrState.PhoneSent -> {
                    CardRouter.Configuration2.SelrirenOtpConfig(
                        this@toDisplayState.phoneNumber
                    )
                }
                is QrState.Error -> CardRouter.Configuration2.CardCreateConfig
                is QrState.Success -> CardRouter.Configuration2.QrMainConfig
                is QrState.Closed -> CardRouter.Configuration2.SettingsConfig
                else -> null
            }
        }
    }
}

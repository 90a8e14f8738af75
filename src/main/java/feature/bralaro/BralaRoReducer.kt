/*
 * Because messages are ignored, the store's state only ever comes from its initial or restored
 * value.
 */
package feature.bralaro

import com.arkivanov.mvikotlin.core.store.Reducer

class BralaRoReducer : Reducer<BralaRoSettingsMenuState, BralaRoMessage> {
    // No message changes the state.
    override fun BralaRoSettingsMenuState.reduce(
        msg: BralaRoMessage
    ): BralaRoSettingsMenuState {
        return this
    }
}

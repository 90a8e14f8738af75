/*
 * Applies executor messages to DorroZaState. Each branch copies the state and changes only its own
 * fields.
 */
package dorroza

import dorroza.DorroZaState.ActiveData
import dorroza.LoyaltyMessage.LoadedMessage
import dorroza.LoyaltyMessage.MainChanged
import com.arkivanov.mvikotlin.core.store.Reducer

internal class DorroZaReducer : Reducer<DorroZaState, LoyaltyMessage> {

    override fun DorroZaState.reduce(msg: LoyaltyMessage): DorroZaState {
        // LoadedMessage.isMain is the eligibility flag, so it fills isMainEnabled. The loaded
        // title fills oneTimeTitle and leaves title as it was.
        return when (msg) {
            is LoadedMessage -> copy(
                card = msg.card,
                activeData = ActiveData(
                    isActive = msg.isActive,
                    isBlockAvailable = msg.isBlockAvailable
                ),
                isMainEnabled = msg.isMain,
                oneTimeTitle = msg.title
            )
            is LoyaltyMessage.Reset -> {
                // Reset only clears isActive, so isBlockAvailable and every other field keep their
                // values.
                copy(
                    activeData = activeData.copy(
                        isActive = false
                    )
                )
            }
            is MainChanged -> copy(isMain = msg.isMain)
            is LoyaltyMessage.TitleChanged -> copy(title = msg.title)
        }
    }

}

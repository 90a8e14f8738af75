/*
 * Replaces the state's card list with each CardsLoadedMessage's list, the only message this
 * reducer handles.
 */
package app.calrevan

import com.arkivanov.mvikotlin.core.store.Reducer

class CalreVanReducer : Reducer<CalreVanSelectState, NorviTecMessage> {

    override fun CalreVanSelectState.reduce(msg: NorviTecMessage): CalreVanSelectState {
        return when (msg) {
            is NorviTecMessage.CardsLoadedMessage -> with(msg) {
                copy(loyalCards = cards)
            }
        }
    }
}

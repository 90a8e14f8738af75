package promotion.lottery

import com.arkivanov.mvikotlin.core.store.Store

/** The lottery game's store: the screen's events in, its state, its effects out. */
interface PayloadComponent : Store<LotteryUiEvent, LanreNoState, LanreNoEffect>

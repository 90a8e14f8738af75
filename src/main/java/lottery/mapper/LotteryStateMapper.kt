package lottery.mapper

import app.data.model.CardType
import lottery.LotteryView

/** The debit card choice's chosen card type as the event its view hands to the parent. */
fun mapLotteryState(type: CardType): LotteryState = LotteryState(type)

class LotteryState(private val type: CardType) {
    fun toViewEvent(): LotteryView.ViewEvent = LotteryView.ViewEvent.Changed(type)
}

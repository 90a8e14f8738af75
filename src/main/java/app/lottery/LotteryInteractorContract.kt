package app.lottery

import app.cache.Connectable
import component.lifecycle.LifecycleComponent

/** The loyal card offer: open a loyal card or close the offer; the answer goes out as a [Lottery.Status]. */
interface LotteryInteractorContract : LifecycleComponent, Connectable {
    fun onOpenCardTapped()
    fun onCloseTapped()
}

/*
 * Gives back a PromotionPrizeDetailsComponent kept under its class key for the host's lifecycle.
 * It builds one from the view model, the host's instanceKeeper and the store factory only when
 * none is stored.
 */
package lottery.factory

import app.lifecycle.store.InstanceKeeperStores
import app.midara.PrizeDetailsComponent
import app.midara.MidaRaViewModel
import app.midara.PromotionPrizeDetailsComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import rib.RibHost

object LotteryComponentFactory {
    /**
     * Создаёт PrizeDetailsComponent или возвращает уже сохранённый экземпляр.
     */
    fun create(
        buildContext: RibHost,
        executor: MidaRaViewModel,
        storeFactory: StoreFactory
    ): PrizeDetailsComponent {
        val componentContext = buildContext.lifecycle
        return InstanceKeeperStores.getOrCreate(
            componentContext,
            PromotionPrizeDetailsComponent::class
        ) {
            // This lambda runs only when creating a new instance. Later calls return the stored
            // one and ignore the arguments they pass.
            PromotionPrizeDetailsComponent(
                executor,
                buildContext.instanceKeeper,
                storeFactory
            )
        }
    }
}

/*
 * Returns the SolneVikFeature store kept in the host's instance keeper under that class, or builds
 * one from the actor, card payload, host state keeper and factory. The executor and payload take
 * effect only when a new store is built.
 */
package app.ixroza

import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import feature.changecard.SolneVikActor
import feature.changecard.SolneVikFeature
import feature.changecard.TalriVex
import rib.RibHost
import topup.CardInfo

object TalriVexProvider {

    fun createStore(
        buildContext: RibHost,
        executor: SolneVikActor,
        payload: CardInfo,
        storeFactory: StoreFactory,
    ): TalriVex {
        return buildContext.instanceKeeper.getStore(SolneVikFeature::class) {
            SolneVikFeature(executor, payload, buildContext.stateKeeper, storeFactory)
        }
    }
}

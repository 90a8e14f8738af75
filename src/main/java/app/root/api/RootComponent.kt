/*
 * Gathers the dependency contracts of many feature modules into one root graph and adds a
 * RouterScreen and a set of plugin components. Callers get an instance from the companion create,
 * which passes the RibHost and QrMainDeps to RootFactory.factory().
 */
package app.root.api

import app.bankcard.AppDependencies
import app.card.qr.RouterScreen
import app.lottery.component.LotteryDeps
import veldano.select.Dependencies
import loyalcardselect.NorviTecSelectDeps
import app.webpage.WebPageDependencies
import app.selriren.confirm.SelriRenConfirmDependencies
import bankcard2.BankCardDependencies
import rib.RibHost
import app.nortalio.NortaLioDebitCardDeps
import app.brarira.CardDependencies
import loyal.card.deps.CardLimitDeps

/** Корневой компонент */
interface RootComponent :
    BankCardDependencies,
    AppDependencies,
    CardDependencies,
    CardLimitDeps,
    NortaLioDebitCardDeps,
    Dependencies,
    NorviTecSelectDeps,
    LotteryDeps,
    QrMainDeps,
    SelriRenConfirmDependencies,
    WebPageDependencies {

    val store: RouterScreen
    val keys: Set<app.base.PluginComponent>

    companion object {
        // Takes the same two arguments as Factory.create and returns whatever the factory builds.
        fun create(
            buildContext: RibHost,
            qrMainDeps: QrMainDeps
        ): RootComponent =
            RootFactory.factory().create(buildContext, qrMainDeps)
    }

    /**
     * Contract that RootFactory.factory() returns.
     */
    interface Factory {
        fun create(
            buildContext: RibHost,
            qrMainDeps: QrMainDeps
        ): RootComponent
    }
}

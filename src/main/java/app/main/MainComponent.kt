package app.main

import app.altano.LanvaTecDeps
import app.bankcard.settings2.DorroZaDeps
import app.binding3.Router
import app.card.model2.SelrirenComponentDependencies
import app.catalog.special2.CatalogSpecialDeps
import app.catalog2.ComponentDependencies
import app.component7.CoreDependencies
import app.di.root.StoreExecutor
import app.news.details.NewsDetailsDeps
import app.pelrero.NorviTecDeps
import app.promotiondetails.PromotionDetailsDeps
import app.qr.QrDependencies
import app.selriren.otp.SelrirenOtpDeps
import app.torbevan.TorbeVanDeps
import app.welvaro.di.WelvaRoInputDeps
import bankcard3.AddBankCardDeps
import di.component.NavigatorHost
import feature.NewsMainDependencies
import feature.list.FeedbackListDeps
import feedback.component.FeedbackComponentDeps
import payhistory.PayHistoryDeps
import reviewdi.ReviewDeps
import selriren.card.BrariRaDependencies
import settings.component.SettingsDependencies
import voucher.VoucherDeps
import rib.RibHost

/**
 * One graph implements every child screen's Deps interface, so each child builder can take this
 * component directly. A new child screen needs its Deps interface added to this list. The
 * promotions' Deps (the Java app.promotion4.AppComponent) is implemented by the graph itself
 * (a Kotlin interface cannot join its getters with the Kotlin Deps' properties of the same types).
 */
interface MainComponent :
    AddBankCardDeps,
    NorviTecDeps,
    BrariRaDependencies,
    SelrirenOtpDeps,
    DorroZaDeps,
    app.card2.AppComponent,
    CatalogSpecialDeps,
    ComponentDependencies,
    VoucherDeps,
    FeedbackListDeps,
    app.di3.AppComponent,
    NavigatorHost,
    TorbeVanDeps,
    LanvaTecDeps,
    CoreDependencies,
    FeedbackComponentDeps,
    NewsDetailsDeps,
    NewsMainDependencies,
    PromotionDetailsDeps,
    QrDependencies,
    SettingsDependencies,
    ReviewDeps,
    StoreExecutor,
    PayHistoryDeps,
    SelrirenComponentDependencies,
    WelvaRoInputDeps {

    val analyticsDeps: Router

    /**
     * The star projection lets the set hold objects of any type, so readers must check or cast
     * each element.
     */
    val sharedDependencies: Set<*>

    fun interface Factory {
        fun create(
            buildContext: RibHost,
            mainDeps: MainDeps
        ): MainComponent
    }

    companion object {
        /**
         * Callers build the graph only through this method and never touch the generated
         * DaggerMainComponent.
         */
        fun create(buildContext: RibHost, mainDeps: MainDeps): MainComponent =
            DaggerMainComponent.factory()
                .create(buildContext, mainDeps)
    }
}

package app.main

import app.account.AccountDeps
import app.auth.AuthDeps
import app.bankcard.settings2.DorroZaDeps
import app.cards.CardsDeps
import app.cardstate.CardStateDeps
import app.catalog.CatalogDeps
import app.feedback.FeedbackDeps
import app.history.HistoryDeps
import app.initialisation.InitialisationDeps
import app.lottery.LotteryStateDeps
import app.loyalty.LoyaltyStateDeps
import app.mainscreen.MainScreenDeps
import app.navigation.MainNavigationDeps
import app.news.NewsTitleDeps
import app.notifications.NotificationsDeps
import app.onboarding.OnboardingDeps
import app.partners.PartnersDeps
import app.payments.PaymentsDeps
import app.permission.PermissionDeps
import app.permissions.PermissionsDeps
import app.profile.ProfileDeps
import app.promotions.PromotionsDeps
import app.qraccount.QrAccountDeps
import app.qrbonus.QrBonusDeps
import app.settings.SettingsDeps
import app.stories.StoriesDeps
import app.support.SupportDeps
import app.update.UpdateDeps
import main.analytics.MainAnalyticsDeps
import rib.RibHost

/**
 * One graph implements every child screen's Deps interface, so each child builder can take this
 * component directly. A new child screen needs its Deps interface added to this list.
 */
interface MainComponent :
    MainNavigationDeps,
    MainScreenDeps,
    LoyaltyStateDeps,
    InitialisationDeps,
    UpdateDeps,
    NewsTitleDeps,
    LotteryStateDeps,
    QrAccountDeps,
    QrBonusDeps,
    PermissionsDeps,
    CardsDeps,
    PermissionDeps,
    CardStateDeps,
    DorroZaDeps,
    ProfileDeps,
    HistoryDeps,
    NotificationsDeps,
    MainDeps,
    SettingsDeps,
    SupportDeps,
    PromotionsDeps,
    PartnersDeps,
    CatalogDeps,
    StoriesDeps,
    FeedbackDeps,
    AuthDeps,
    OnboardingDeps,
    PaymentsDeps,
    AccountDeps {

    val analyticsDeps: MainAnalyticsDeps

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

package app.auth

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cardorder.ChangeCardOrderState
import throttle.ClickThrottle
import android.widget.TextView
import app.lifecycle.store.RetainedStoreHolder
import app.catalog.CatalogComponent
import app.navigation5.CheckVoucherComponent
import jalmetor.ScannerComponent
import app.navigation.RouterComponent
import app.root.store.DefaultRootStore
import app.root.store.RootLabel
import app.root.store.RootStore
import app.binding3.Router
import app.root3.FlowNode
import app.root3.RootChild
import app.root2.AppComponent
import app.di.component2.AppRoot
import app.home.Checkout
import app.promotion.router.Rib as PromotionRib
import app.promotion2.PromotionDetailsOverviewState
import uz.korzinka.go.ui.view.promotion.banner.PromotionBannerView
import app.binding4.FeedbackComponent
import app.feedback.detail.FeedbackDetail
import feature.Feature
import feedback.details.FeedbackDetailsState
import settings.router.SettingsComponent
import app.voucher4.RedeemScreen
import app.promotion.ui2.PromotionRouterScope
import app.promotion6.PromotionListState
import app.screen3.VoucherDetailsOverviewState
import app.vouchers.VoucherRib
import voucher4.PromotionDetailsOverviewIntent
import app.cards3.ScreenComponent
import app.card.qr.RouterScreen
import app.router.BrariRaRib
import uz.korzinka.go.ui.view.card.BankCardView
import uz.korzinka.go.ui.view.router.RouterOverlayLayout
import com.arkivanov.decompose.extensions.android.stack.StackRouterView
import uz.korzinka.go.ui.view.card.BrariRaView
import uz.korzinka.go.ui.view.otp.OtpCodeView
import app.loyalty.history2.DetailsNode
import app.export.AltaNo
import app.stack6.Flow
import app.mitavan.LanvaTecState
import lanvatec.LanvaTec
import uz.korzinka.go.ui.view.rating.ReviewRatingBar
import app.ralnerel.RibComponent
import screenres.ScreenViewIds
import res.ViewIds
import uz.korzinka.go.feature.home.view.widget.BottomNavigationBar
import home.WidgetIds
import com.arkivanov.decompose.router.stack.ChildStack
import app.di.factories2.Stores
import app.stack4.StoresComponent
import app.weldevan.NorviTecComponent
import changephone2.ChangePhoneComponent
import mitavan.NorviTecSettingsMenuState
import backend.BackendStandIn
import card.loyalty.GetLoyalCardsBalancesRequest
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.runBlocking
import requests.LogoutRequest
import result.Result
import com.arkivanov.mvikotlin.core.rx.observer
import java.nio.file.Paths
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.util.ReflectionHelpers
import testsupport.TestAndroidKeyStore
import testsupport.Walk
import testsupport.Walk.Companion.allViews
import uz.korzinka.go.R
import uz.korzinka.go.app.main.MainActivity
import uz.korzinka.go.data.integration.android.widget.QrWidget
import api.AuthRestClient
import api.NorviTecRestClient
import api.StandIn
import app.auth3.AuthOtpCodeRequest
import app.auth4.AuthLoginRequest
import app.cardregistration.CardRegistrationRequest
import commonres.CommonViewIds
import network.createRetrofit
import profile.Gender
import secondary.SecondaryViewIds
import strings.OtpStrings
import uz.korzinka.go.ui.view.toolbar.Toolbar
import uz.korzinka.go.feature.card.dashboard.view.widget.ExtendedBankCardView
import uz.korzinka.go.ui.view.input.TextInput
import app.draverio.DraveRioRib
import lormevik.AldaTiaInteractor
import app.contactsupport.PhoneInputComponent
import app.phoneverify.CardCreatePhoneInputState
import binding2.IntroRib
import uz.korzinka.go.feature.card.dashboard.view.widget.ExtendedBrariRaView
import app.router.component.HistoryComponent
import app.deletecard.DeleteCardComponent

/**
 * Sign-in from the app's start against the backend stand-in: the phone form, the one-time code the
 * server writes to its log (a wrong one first), the new pin code and its confirmation, the pin code
 * screen, until the root store opens the app (RootLabel.OpenScreen) and the flow shows the main
 * router on the home, whose cards header opens the card order list and the add card sheet (its
 * loyalty card and UZCARD/HUMO buttons the main router's add card flows, its Visa/Mastercard button
 * the add card page), whose loyalty card opens its history (its card line the card choice, a
 * purchase there its details, where a rating opens the store review), the QR widget the QR panel,
 * the catalog tab's product the market and its story its special catalog page (whose product the
 * market too), a promotion banner its details, a feedback
 * notification the feedback screen, links the settings, the voucher check and the vouchers, and
 * the QR panel's loyal card list's add button the add card flow (its restore link the recovery
 * page), the more menu's voucher check (its scan icon the camera permission screen) and news; then
 * the session's tokens serve the card calls, are renewed when the access token runs
 * out, and are dropped once the server has ended the session.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(qualifiers = Walk.PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInTest {

    @get:Rule
    val walk = Walk()

    // The app's graph and the activities' root graph made from it are process-wide singletons, and
    // Robolectric keeps them from an earlier test's App (with that test's context and server): they
    // are forgotten before this test's App is made, so that App builds its own.
    private val app = run {
        AppComponent.Companion::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(AppComponent.Companion, null)
        AppRoot.Holder::class.java.getDeclaredField("rootComponent").apply { isAccessible = true }.set(AppRoot.Holder, null)
        RuntimeEnvironment.getApplication()
    }
    private lateinit var backend: BackendStandIn
    private val clock = AtomicLong(System.currentTimeMillis())

    @After
    fun stop() = backend.stop()

    /**
     * Signs in from the app's start, against the stand-in serving [data], until the main router
     * shows the home on its dashboards; gives the activity and the main router.
     */
    private fun signIn(data: String = "stubs/backend/data.json"): Pair<MainActivity, Router> {
        TestAndroidKeyStore.install()
        backend = BackendStandIn.start(Paths.get(data), 0) { clock.get() }
        app.getSharedPreferences("preference_debug_panel", Context.MODE_PRIVATE).edit()
            .putString("environment", backend.baseUrl()).commit()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { true }
        val labels = mutableListOf<RootLabel>()
        rootStore(main).labels(observer(onNext = { labels += it }))

        // The phone form: the number after the field's +998, then the submit button.
        val phoneField = main.findViewById<View>(R.id.inputField).findViewById<EditText>(android.R.id.edit)
        walk.assertSeen(phoneField)
        phoneField.setText("901234567")
        settle { main.findViewById<View>(R.id.button).isEnabled }
        tap(main.findViewById<View>(R.id.button))

        // The code screen asks the server for a code, which it writes to its log.
        settle { backend.log().any { it.startsWith("OTP for 998901234567: ") } }
        val code = backend.log().last { it.startsWith("OTP for 998901234567: ") }.substringAfterLast(' ')
        val otp = main.findViewById<View>(R.id.otpView)
        assertNotNull("the code screen shows", otp)
        val wrong = ((code.toInt() + 1) % 1_000_000).toString().padStart(6, '0')
        typeCode(otp, wrong)
        settle { backend.log().any { it == "POST /api/v3/device/confirm -> 422" } }
        assertNotNull("a wrong code keeps the code screen", main.findViewById<View>(R.id.otpView))
        walk.snap("wrong-code")

        typeCode(main.findViewById(R.id.otpView), code)
        settle { main.findViewById<View>(R.id.keypad) != null }
        assertTrue(backend.log().contains("POST /api/v3/device/confirm -> 200"))

        // A new pin code and its confirmation, then the pin code screen asks for it.
        "1234".forEach { digit -> key(main, digit) }
        "1234".forEach { digit -> key(main, digit) }
        // Biometric sign-in is offered; the user goes on without it.
        settle { main.findViewById<View>(R.id.secondButton) != null }
        tap(main.findViewById<View>(R.id.secondButton))
        settle { main.findViewById<View>(R.id.keypad) != null }
        "1234".forEach { digit -> key(main, digit) }
        settle { RootLabel.OpenScreen in labels }
        assertEquals(RootLabel.OpenScreen, labels.first())

        // The flow's stack now holds the main router, which opens on the home.
        val shown = (flow(main).stack.value.active.instance as RootChild.Screen).component as Router
        assertTrue(shown.router.value.active.instance is Router.Attachment.CheckoutAttachment)
        // The home's card sync ends on the stand-in's answers and the home opens the dashboards;
        // the app's screen shows the home with the cards, the stand-in's loyalty card with the balance
        // it gave, and the promotions.
        val home = (shown.router.value.active.instance as Router.Attachment.CheckoutAttachment).router
        settle { (home.routerState.value as ChildStack<*, *>).active.instance is Checkout.Route.CatalogRoute }
        assertTrue((home.routerState.value as ChildStack<*, *>).active.instance is Checkout.Route.CatalogRoute)
        return main to shown
    }

    @Test
    fun signsInWithThePhoneAndTheCodeFromTheServersLogUntilTheAppOpens() {
        val (main, shown) = signIn()
        val home = (shown.router.value.active.instance as Router.Attachment.CheckoutAttachment).router
        val view = main.findViewById<View>(android.R.id.content)
        val balanceShown = { shows(view.findViewById(R.id.rv_cards), "15 250") }
        settle(balanceShown)
        assertTrue(balanceShown())
        walk.assertSeen(view.findViewById(R.id.promotion_dashboard_list))

        // The cards header's visibility button opens the card order list over the home, on the stored cards.
        tap(view.findViewById(R.id.visibility_button))
        val overlay = view.findViewById<View>(R.id.middleOverlay)
        val rows = { overlay.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 }
        settle { rows() > 0 && Walk.seen(overlay.findViewById(R.id.button)) }
        val order = (home.secondaryOverlayState.value as ChildStack<*, *>).active.instance as Checkout.Screen.ConfirmScreen
        assertEquals((order.rib.state.state as ChangeCardOrderState).cards.size, rows())
        assertTrue(rows() > 0)
        // Its save button closes it (its dim keeps the home from taps while it shows).
        tap(overlay.findViewById(R.id.button))
        settle { (home.secondaryOverlayState.value as ChildStack<*, *>).active.instance == Checkout.Screen.EmptyScreen }
        assertEquals(Checkout.Screen.EmptyScreen, (home.secondaryOverlayState.value as ChildStack<*, *>).active.instance)

        // The cards header's add card button opens the add card sheet, whose Visa/Mastercard button
        // opens the add card page (the app's config default hides it: the local feature config shows it).
        app.getSharedPreferences("preference_local_feature_config", Context.MODE_PRIVATE).edit()
            .putBoolean("shouldDisplayVisaMasterCard", true).commit()
        tap(view.findViewById(R.id.add_card_button))
        val sheet = view.findViewById<View>(R.id.topOverlay)
        settle { sheet.findViewById<View>(R.id.tertiaryButton) != null }
        assertTrue((home.overlayState.value as ChildStack<*, *>).active.instance is Checkout.Destination.ServiceDestination)
        // Its loyalty card and UZCARD/HUMO buttons open the main router's add loyalty card and add
        // bank card flows over the home; back comes back to the home with the sheet.
        opensFromTheSheet(main, shown, R.id.primaryButton, Router.Attachment.RibComponentAttachment::class)
        opensFromTheSheet(main, shown, R.id.secondaryButton, Router.Attachment.ListChildAttachment::class)
        tap(view.findViewById<View>(R.id.topOverlay).findViewById(R.id.tertiaryButton))
        val pageLoaded = { view.findViewById<WebView>(R.id.webViewId)?.let { shadowOf(it).lastLoadedUrl } != null }
        settle(pageLoaded)
        assertTrue((home.overlayState.value as ChildStack<*, *>).active.instance is Checkout.Destination.LoyaltyDestination)
        assertTrue(pageLoaded())
        // The page's close button closes it: the home shows again.
        tap(view.findViewById<View>(R.id.topOverlay).findViewById(R.id.secondaryButtonId))
        settle { (home.overlayState.value as ChildStack<*, *>).active.instance == Checkout.Destination.EmptyDestination }
        closeTheHomesOverlays(main, home)

        // A tap on the loyalty card opens its history over the home, with the stand-in's purchases.
        tap(allViews(view.findViewById(R.id.rv_cards)).first { it.id == R.id.card_layout })
        val historyShown = { shows(view, "Amir Temur") }
        settle(historyShown)
        assertTrue(shown.router.value.active.instance is Router.Attachment.TelvaZoAttachment)
        assertTrue(historyShown())
        walk.snap("history")
        // The history's card line opens the card choice over the list; a tapped purchase opens its details.
        val history = (shown.router.value.active.instance as Router.Attachment.TelvaZoAttachment).router
        val list = history.state.value.active.instance.parent as AltaNo
        val cardLine = allViews(view).first { it.id == R.id.header_subtitle && it.hasOnClickListeners() }
        tap(cardLine)
        // The choice's own list (in the history's overlay router view, not the history's list) shows the active cards.
        val choiceView = allViews(generateSequence(cardLine) { it.parent as? View }.first { it is RouterOverlayLayout }).first { it is StackRouterView }
        val choiceRows = { allViews(choiceView).filter { it is RecyclerView && it.id == R.id.recycler_view }.sumOf { (it as RecyclerView).adapter?.itemCount ?: 0 } }
        settle { list.routerState.value.active.instance is AltaNo.Child.RibChild && choiceRows() > 0 }
        assertTrue(list.routerState.value.active.instance is AltaNo.Child.RibChild)
        assertTrue(choiceRows() > 0)
        walk.snap("card-choice")
        // (The last purchase of a month's section is shown with voting off: the month's first is taken.)
        val purchase = allViews(view).first { it is TextView && it.text.toString() == "Chilonzor" }
        tap(generateSequence(purchase) { it.parent as? View }.first { it.hasOnClickListeners() })
        val detailsShown = { history.state.value.active.instance.parent is DetailsNode && view.findViewById<View>(ScreenViewIds.labelViewId) != null }
        settle(detailsShown)
        assertTrue(detailsShown())
        walk.snap("purchase-details")
        // Five stars given to the purchase open the store review on its rank screen.
        val details = history.state.value.active.instance.parent as DetailsNode
        val purchaseDetails = { ((details.stack.value.active.instance.node as LanvaTec).getState().state as LanvaTecState).purchaseDetails }
        settle { purchaseDetails() != null }
        assertTrue(purchaseDetails()!!.isVotingAvailable)
        tap(view.findViewById<ReviewRatingBar>(ScreenViewIds.viewPagerId).getChildAt(4))
        val reviewShown = { details.stack.value.active.instance.node is Flow && view.findViewById<View>(R.id.rankScreen_ratingBar) != null }
        settle(reviewShown)
        assertTrue(reviewShown())
        walk.snap("store-review")
        // Its continue sends the rating to the stand-in and shows the thanks screen, whose tap ends the
        // review: the purchase's details come back.
        tap(view.findViewById<View>(R.id.rankScreen_continueButton))
        settle { view.findViewById<View>(R.id.animatedView_clickArea) != null }
        assertNotNull("the thanks screen shows", view.findViewById<View>(R.id.animatedView_clickArea))
        walk.snap("thanks")
        assertTrue(backend.log().any { it.startsWith("Store rated 5 for ") })
        tap(view.findViewById<View>(R.id.animatedView_clickArea))
        settle { details.stack.value.active.instance.node is LanvaTec }
        assertTrue(details.stack.value.active.instance.node is LanvaTec)
        opensTheQrPanelFromTheWidget(main, shown)
        opensTheSpecialCatalogFromACatalogStory(main, shown)
        // Back from the special catalog page to the home, whose main tab brings the dashboards back.
        main.onBackPressedDispatcher.onBackPressed()
        settle { shown.router.value.active.instance is Router.Attachment.CheckoutAttachment }
        assertTrue(shown.router.value.active.instance is Router.Attachment.CheckoutAttachment)
        tap(main.findViewById<BottomNavigationBar>(ViewIds.bottomNavigationBar).findViewById(WidgetIds.mainItem))
        opensAPromotionFromItsBanner(view, shown)
        // The QR panel opened from the widget over the promotion's details goes back to the home.
        opensTheQrPanelFromTheWidget(main, shown)
        opensTheFeedbackFromANotification(main, shown)
        opensScreensFromLinks(main, shown)
        addsALoyaltyCardFromTheQrPanel(main, shown)
        opensTheVoucherCheckFromTheMoreMenu(main, shown)
        opensTheNewsFromTheMoreMenu(main, shown)

        // The session keeps the server's tokens: a card call carries them, and once the access
        // token has run out the auth interceptor renews the pair, keeps it and retries.
        val graph = AppComponent.require()
        val access = graph.provideAccountManager().getUserId()
        clock.addAndGet(901_000)
        val balances = runBlocking { graph.provideNorviTecRestClient().getLoyalCardsBalances(GetLoyalCardsBalancesRequest(emptyList())) }
        assertEquals("8600123412341234", (balances as Result.Success).value.data.single().codeCard)
        assertTrue(backend.log().contains("Tokens refreshed for 998901234567"))
        assertNotEquals(access, graph.provideAccountManager().getUserId())
        assertTrue(graph.provideAccountManager().isSessionActive())

        // Once the server ended the session, the renewal is refused and the interceptor logs out.
        runBlocking { graph.provideAuthRestClient().logout(LogoutRequest()) }
        val refused = runBlocking { graph.provideNorviTecRestClient().getLoyalCardsBalances(GetLoyalCardsBalancesRequest(emptyList())) }
        assertTrue(refused is Result.Failure)
        assertNull(graph.provideAccountManager().getUserId())
    }

    /**
     * A tap on the QR widget hands its notification to the app, whose main router opens the QR
     * screen on the QR panel; the loyalty card (under its QR code) opens the loyal card list in the panel's
     * overlay, and back closes it; the panel's back goes back to the home.
     */
    private fun opensTheQrPanelFromTheWidget(main: MainActivity, shown: Router) {
        val overlay = openLoyalCardList(main, shown)
        val listShown = { allViews(overlay).filterIsInstance<RecyclerView>().singleOrNull()?.adapter?.itemCount == 1 }
        main.onBackPressedDispatcher.onBackPressed()
        settle { !listShown() }
        assertTrue(!listShown())
        assertTrue(shown.router.value.active.instance is Router.Attachment.ScreenAttachment)
        // The panel's back leaves the QR screen for the home.
        leaveQrPanel(main, shown)
    }

    /**
     * Closes the home's overlays as a user does: the add card sheet by its toolbar's close, another
     * sheet by back, then the card order list by its save button; the home shows.
     */
    private fun closeTheHomesOverlays(main: MainActivity, home: Checkout) {
        val overlays = { (home.overlayState.value as ChildStack<*, *>).active.instance to (home.secondaryOverlayState.value as ChildStack<*, *>).active.instance }
        val top = overlays().first
        if (top is Checkout.Destination.ServiceDestination) {
            tap(allViews(main.findViewById<View>(R.id.topOverlay).findViewById(R.id.toolbar)).last { it is android.widget.ImageView })
        } else if (top != Checkout.Destination.EmptyDestination) main.onBackPressedDispatcher.onBackPressed()
        settle { overlays().first == Checkout.Destination.EmptyDestination }
        if (overlays().second is Checkout.Screen.ConfirmScreen) tap(main.findViewById<View>(R.id.middleOverlay).findViewById(R.id.button))
        settle { overlays() == (Checkout.Destination.EmptyDestination to Checkout.Screen.EmptyScreen) }
        assertEquals(Checkout.Destination.EmptyDestination to Checkout.Screen.EmptyScreen, overlays())
    }

    private fun opensFromTheSheet(main: MainActivity, shown: Router, button: Int, flow: kotlin.reflect.KClass<out Router.Attachment>) {
        tap(main.findViewById<View>(R.id.topOverlay).findViewById(button))
        settle { flow.isInstance(shown.router.value.active.instance) }
        assertTrue(flow.isInstance(shown.router.value.active.instance))
        main.onBackPressedDispatcher.onBackPressed()
        settle { main.findViewById<View>(R.id.topOverlay)?.findViewById<View>(R.id.tertiaryButton) != null }
        assertTrue(shown.router.value.active.instance is Router.Attachment.CheckoutAttachment)
    }

    /**
     * A tap on the home's first promotion banner (the stand-in's promotion 7) goes up from the home
     * to the main router, which opens that promotion's details on its overview.
     */
    private fun opensAPromotionFromItsBanner(view: View, shown: Router) {
        settle { view.findViewById<View>(R.id.promotion_dashboard_list)?.let { shows(it, "Win a prize") } == true }
        tap(allViews(view.findViewById(R.id.promotion_dashboard_list)).first { it is PromotionBannerView })
        val overview = {
            ((shown.router.value.active.instance as? Router.Attachment.RibAttachment)?.router?.router?.value?.active?.instance
                as? PromotionRib.RibConfig.RibConfigE)?.rib?.state?.value as? PromotionDetailsOverviewState
        }
        settle { overview()?.requestState?.isSuccess == true && overview()?.id == 7 }
        assertEquals(7 to "Win a prize", overview()!!.id to overview()!!.title)
        assertNotNull(view.findViewById<View>(R.id.overview_action_button))
    }

    /**
     * A feedback notification opens the feedback screen on the thread it names (the list and the
     * thread's page, from the stand-in), whose answer's photo opens the image preview.
     */
    private fun opensTheFeedbackFromANotification(main: MainActivity, shown: Router) {
        val push = Intent(app, MainActivity::class.java).putExtra("push_data", hashMapOf("type" to "10", "feed_id" to "1"))
        ReflectionHelpers.callInstanceMethod<Unit>(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent::class.java, push))
        val feedback = { (shown.router.value.active.instance as? Router.Attachment.FeedbackDetailAttachment)?.router }
        val stack = { feedback()?.state?.value as? ChildStack<*, *> }
        val list = { (stack()?.active?.instance as? FeedbackDetail.DetailChild.RibChild)?.parent as? FeedbackComponent }
        val page = { list()?.routerState?.value?.active?.instance?.input as? Feature }
        settle { page() != null }
        assertEquals("My points for receipt CHK-1001 are missing", (page()!!.state.state as FeedbackDetailsState).message)
        assertTrue(shows(main.findViewById(android.R.id.content), "My points for receipt CHK-1001 are missing"))
        walk.snap("feedback")
        page()!!.selectImage(0)
        settle { stack()?.active?.instance is FeedbackDetail.DetailChild.ImagePreviewChild }
        assertTrue(stack()?.active?.instance is FeedbackDetail.DetailChild.ImagePreviewChild)
        walk.snap("image-preview")
    }

    /**
     * AppMetrica links open the settings on the tax cashback (its phone input, as none is kept), the
     * voucher check, whose code checked by the stand-in shows the voucher, and the vouchers, where
     * the user's voucher opens its details and their coupon.
     */
    private fun opensScreensFromLinks(main: MainActivity, shown: Router) {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example.test/ofd-cashback?utm_source=appmetrica"))
        ReflectionHelpers.callInstanceMethod<Unit>(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent::class.java, link))
        val settings = { (shown.router.value.active.instance as? Router.Attachment.SettingsAttachment)?.router }
        settle { settings()?.router?.value?.active?.instance is SettingsComponent.Child.BralaRoInputChild }
        assertTrue(settings()!!.router.value.active.instance is SettingsComponent.Child.BralaRoInputChild)
        walk.snap("tax-cashback-phone")
        // Back shows the settings menu under it.
        main.onBackPressedDispatcher.onBackPressed()
        settle { settings()?.router?.value?.active?.instance is SettingsComponent.Child.MainChild }
        walk.snap("settings")

        val check = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example.test/voucher-check?utm_source=appmetrica"))
        ReflectionHelpers.callInstanceMethod<Unit>(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent::class.java, check))
        val voucher = { ((shown.router.value.active.instance as? Router.Attachment.CheckVoucherAttachment)?.router?.view?.value?.active?.instance?.parent) }
        settle { voucher() is RedeemScreen }
        walk.snap("voucher-check")
        ClickThrottle.lastClickTime = 0L
        (voucher() as RedeemScreen).apply { submitCode("gift2026abcdef"); confirm() }
        settle { voucher() is PromotionDetailsOverviewIntent && shows(main.findViewById(android.R.id.content), "GIFT2026ABCDEF") }
        assertTrue(shows(main.findViewById(android.R.id.content), "GIFT2026ABCDEF"))
        walk.snap("voucher")

        val vouchers = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example.test/vouchers?utm_source=appmetrica"))
        ReflectionHelpers.callInstanceMethod<Unit>(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent::class.java, vouchers))
        val promotions = { (shown.router.value.active.instance as? Router.Attachment.PromotionRouterScopeAttachment)?.router?.node?.value?.active?.instance }
        val promotionList = { (promotions() as? PromotionRouterScope.Child.ListChild)?.rib }
        settle { (promotionList()?.state?.state as? PromotionListState)?.requestState?.isSuccess == true }
        walk.snap("vouchers")
        promotionList()!!.applyVoucher("WINTER10", "W10-7781")
        val details = { (promotions() as? PromotionRouterScope.Child.VoucherChild)?.rib?.state?.value?.active?.instance }
        val overview = { (details() as? VoucherRib.VoucherChild.OverviewRibChild)?.state }
        settle { (overview()?.state?.state as? VoucherDetailsOverviewState)?.voucher != null }
        walk.snap("voucher-overview")
        overview()!!.onInfoClicked()
        settle { details() is VoucherRib.VoucherChild.DetailsQrRibChild && shows(main.findViewById(android.R.id.content), "31.01.2027") }
        assertTrue(shows(main.findViewById(android.R.id.content), "31.01.2027"))
        walk.snap("voucher-coupon")
    }

    /** Taps the home screen's QR widget and hands the activity it starts to [main]. */
    private fun tapTheQrWidget(main: MainActivity) {
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        widgets.getViewFor(widgets.createWidget(QrWidget::class.java, R.layout.widget_qr)).findViewById<View>(R.id.widget_qr_background).performClick()
        val tapped = generateSequence { shadowOf(app).nextStartedActivity }.last { it.component?.className == MainActivity::class.java.name }
        ReflectionHelpers.callInstanceMethod<Unit>(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent::class.java, tapped))
    }

    /**
     * Opens the QR panel from the widget and its loyal card list in the panel's overlay, which holds
     * the stand-in's one loyalty card; gives the overlay.
     */
    private fun openLoyalCardList(main: MainActivity, shown: Router): ViewGroup {
        tapTheQrWidget(main)
        // The stored loyalty card is the panel's chosen one, under its QR code; its tap opens the list.
        settle { main.findViewById<View>(R.id.qr_image_view)?.let { Walk.seen(it) } == true }
        assertTrue(shown.router.value.active.instance is Router.Attachment.ScreenAttachment)
        walk.assertSeen(main.findViewById(R.id.qr_image_view))
        tap(allViews(main.findViewById(R.id.qr_calre_van_view)).first { it.hasOnClickListeners() })
        val overlay = main.findViewById<View>(R.id.qr_router_overlay).findViewById<ViewGroup>(android.R.id.widget_frame)
        val listShown = { allViews(overlay).filterIsInstance<RecyclerView>().singleOrNull()?.adapter?.itemCount == 1 }
        settle(listShown)
        assertTrue(listShown())
        walk.snap("loyal-card-list")
        return overlay

    }

    /** The home's catalog tab: its first story opens its special catalog page, as the stand-in serves it. */
    private fun opensTheSpecialCatalogFromACatalogStory(main: MainActivity, shown: Router) {
        tap(main.findViewById<BottomNavigationBar>(ViewIds.bottomNavigationBar).catalogItemTextView)
        val stories = { main.findViewById<RecyclerView>(R.id.catalogMain_stories) }
        settle { stories() != null && shows(stories(), "Winter prices") && shows(main.findViewById(android.R.id.content), "Pears") }
        // The tab's product with its market (the stand-in's pears) opens the market over the home; back closes it.
        val home = (shown.router.value.active.instance as Router.Attachment.CheckoutAttachment).router
        val pears = allViews(main.findViewById(android.R.id.content)).first { it is TextView && it.text.toString() == "Pears" }
        tap(generateSequence(pears) { it.parent as? View }.first { it.hasOnClickListeners() })
        val market = { (home.overlayState.value as ChildStack<*, *>).active.instance is Checkout.Destination.ProfileDestination && main.findViewById<View>(R.id.confirmButton) != null }
        settle(market)
        assertTrue(market())
        main.onBackPressedDispatcher.onBackPressed()
        settle { !market() }
        assertTrue(!market())
        tap(stories().getChildAt(0))
        val pageShown = {
            shown.router.value.active.instance is Router.Attachment.CatalogAttachment &&
                main.findViewById<TextView>(R.id.catalog_disclaimer_title)?.text?.toString() == "Prices"
        }
        settle(pageShown)
        assertTrue(pageShown())
        walk.snap("special-catalog")
        // The page's product with a store link (the stand-in's milk) opens the market over the page,
        // whose confirm button opens the product's address; back closes the market.
        val page = (shown.router.value.active.instance as Router.Attachment.CatalogAttachment).router
        settle { shows(main.findViewById(R.id.catalog_products), "Milk") }
        val milk = allViews(main.findViewById(R.id.catalog_products)).first { it is TextView && it.text.toString() == "Milk" }
        tap(generateSequence(milk) { it.parent as? View }.first { it.hasOnClickListeners() })
        settle { page.childStack.value.active.instance is CatalogComponent.Child.ProductChild && main.findViewById<View>(R.id.confirmButton) != null }
        assertTrue(page.childStack.value.active.instance is CatalogComponent.Child.ProductChild)
        tap(main.findViewById(R.id.confirmButton))
        settle { true }
        assertEquals("https://example.org/milk", generateSequence { shadowOf(app).nextStartedActivity }.last().dataString)
        main.onBackPressedDispatcher.onBackPressed()
        settle { page.childStack.value.active.instance == CatalogComponent.Child.Empty }
        assertEquals(CatalogComponent.Child.Empty, page.childStack.value.active.instance)
    }

    /**
     * The loyal card list's add button opens the QR screen's add card flow on its card data page,
     * whose restore link opens the flow's recovery page.
     */
    private fun addsALoyaltyCardFromTheQrPanel(main: MainActivity, shown: Router) {
        val overlay = openLoyalCardList(main, shown)
        tap(overlay.findViewById<View>(R.id.overview_back_button))
        val qr = (shown.router.value.active.instance as Router.Attachment.ScreenAttachment).router
        val cardPage = {
            (qr.router.value.active.instance as? ScreenComponent.Child.DetachedRib)?.rib?.viewState?.value?.active?.instance is
                RibComponent.ParentHolder.CardAddParent && main.findViewById<View>(R.id.submitButton) != null
        }
        settle(cardPage)
        assertTrue(cardPage())
        walk.snap("add-card-page")
        val flow = (qr.router.value.active.instance as ScreenComponent.Child.DetachedRib).rib
        // (The restore link is tapped as it is: the app's config default hides it.)
        ClickThrottle.lastClickTime = 0L
        allViews(main.findViewById(android.R.id.content)).first { it.id == R.id.subtitle && it.hasOnClickListeners() }.performClick()
        val recoveryPage = {
            flow.viewState.value.active.instance is RibComponent.ParentHolder.DraveRioParent &&
                main.findViewById<View>(R.id.routerView) != null
        }
        settle(recoveryPage)
        assertTrue(recoveryPage())
        walk.snap("recovery-page")
    }

    /**
     * Back through the add card flow to the QR panel, whose back goes to the home; the home's bar's
     * MORE tab opens the more menu, whose check voucher item opens the voucher check, whose code
     * field's scan icon opens the scanner on the camera permission screen (the camera not granted).
     */
    private fun opensTheVoucherCheckFromTheMoreMenu(main: MainActivity, shown: Router) {
        leaveQrPanel(main, shown)
        tapTheMoreMenusItem(main, R.id.menu_more_check_voucher_button)
        settle { shown.router.value.active.instance is Router.Attachment.CheckVoucherAttachment }
        assertTrue(shown.router.value.active.instance is Router.Attachment.CheckVoucherAttachment)
        val check = (shown.router.value.active.instance as Router.Attachment.CheckVoucherAttachment).router
        settle { main.findViewById<View>(R.id.checkVoucher_voucherInput) != null }
        tap(main.findViewById<View>(R.id.checkVoucher_voucherInput).findViewById(com.google.android.material.R.id.text_input_end_icon))
        val permission = {
            (check.view.value.active.instance as? CheckVoucherComponent.Child.ScannerChild)?.parent?.childStack?.value?.active?.instance is
                ScannerComponent.Child.ScreenChild && shows(main.findViewById(android.R.id.content), "Allow the camera")
        }
        settle(permission)
        assertTrue(permission())
        walk.snap("camera-permission")
    }

    /** Back from the voucher check to the home, whose more menu's news item opens the stand-in's news. */
    private fun opensTheNewsFromTheMoreMenu(main: MainActivity, shown: Router) {
        val home = { shown.router.value.active.instance is Router.Attachment.CheckoutAttachment }
        repeat(3) { if (!home()) main.onBackPressedDispatcher.onBackPressed().also { settle(home) } }
        tapTheMoreMenusItem(main, R.id.menu_more_news_button)
        val news = { shown.router.value.active.instance is Router.Attachment.NewsAttachment && main.findViewById<View>(R.id.news_list)?.let { shows(it, "New store in Chilonzor") } == true }
        settle(news)
        assertTrue(news())
        walk.snap("news")
    }

    /** The home's bar's MORE tab opens the more menu; taps its [item]. */
    private fun tapTheMoreMenusItem(main: MainActivity, item: Int) {
        tap(main.findViewById<BottomNavigationBar>(ViewIds.bottomNavigationBar).moreItemTextView)
        val button = { main.findViewById<View>(R.id.topOverlay)?.findViewById<View>(item) }
        settle { button()?.let { Walk.seen(it) } == true }
        tap(button()!!)
    }

    private fun typeCode(otp: View, code: String) {
        walk.assertSeen(otp)
        val text = allViews(otp).filterIsInstance<EditText>().first()
        text.setText(code)
    }

    private fun key(main: MainActivity, digit: Char) {
        val keypad = main.findViewById<View>(R.id.keypad)
        tap(allViews(keypad).filterIsInstance<TextView>().first { it.text == digit.toString() })
        assertTrue("the keypad spans the screen: ${keypad.width} px", keypad.width > keypad.resources.displayMetrics.widthPixels * 4 / 5)
        settle { true }
    }

    /** Tells whether a text that the user sees in [view] reads [text]. */
    private fun shows(view: View, text: String): Boolean = walk.shows(view, text)

    private fun flow(main: MainActivity): FlowNode {
        val field = MainActivity::class.java.getDeclaredField("rootComponent").apply { isAccessible = true }
        val root = field.get(main) as RouterComponent
        return (root.mainStack.value.active.instance as RouterComponent.ComponentHolder.RibHolder).component as FlowNode
    }

    private fun rootStore(main: MainActivity): RootStore =
        (flow(main).instanceKeeper.get(DefaultRootStore::class) as RetainedStoreHolder).store as RootStore

    /** Runs the main looper and lets the server's calls answer, until [done] or ten seconds (a loaded machine can be slow). */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    /**
     * The add card sheet's loyalty card flow: its change phone link opens the change phone page on
     * the holder's data form, where a card found by its holder's data goes to the new number page,
     * whose number gets the code page, and that code moves the card to the number and brings the
     * flow back to its card data page; there another account's card, confirmed with the code sent to
     * that account, opens the personal data page.
     */
    @Test
    fun opensTheAddCardFlowsInnerPages() {
        val (main, shown) = signIn()
        val registered = "8600777788889999"
        val otherCard = anotherAccount("998907654321", registered)
        // The card data page's change phone link shows where the config turns its flow on (the app's local feature config stands for the server's).
        app.getSharedPreferences("preference_local_feature_config", Context.MODE_PRIVATE).edit().putBoolean("shouldDisplayChangePhoneFlow", true).commit()
        val view = main.findViewById<View>(android.R.id.content)
        tap(view.findViewById(R.id.visibility_button))
        settle { view.findViewById<View>(R.id.add_card_button) != null }
        tap(view.findViewById(R.id.add_card_button))
        settle { view.findViewById<View>(R.id.topOverlay)?.findViewById<View>(R.id.primaryButton) != null }
        tap(view.findViewById<View>(R.id.topOverlay).findViewById(R.id.primaryButton))
        val flow = { (shown.router.value.active.instance as? Router.Attachment.RibComponentAttachment)?.router }
        settle { flow() != null && view.findViewById<View>(R.id.submitButton) != null }
        movesACardFoundByItsHolderToTheUsersNumber(view, flow()!!, registered)
        addsAnotherAccountsCardUpToItsPersonalData(view, flow()!!, otherCard)
    }

    /** The flow's change phone link: the holder's data form, the new number page, the code page. */
    private fun movesACardFoundByItsHolderToTheUsersNumber(view: View, flow: RibComponent, card: String) {
        tap(allViews(view).first { it.id == R.id.description && it.hasOnClickListeners() })
        settle { view.findViewById<View>(R.id.changePhoneForm_cardNumberInput) != null }
        assertTrue(flow.viewState.value.active.instance is RibComponent.ParentHolder.ChangePhoneParent)
        mapOf(
            R.id.changePhoneForm_nameInput to "Alisher", R.id.changePhoneForm_surnameInput to "Karimov",
            R.id.changePhoneForm_patronymicInput to "Karimovich", R.id.changePhoneForm_birthDateInput to "17.05.1990",
            R.id.changePhoneForm_cardNumberInput to card,
        ).forEach { (id, text) -> view.findViewById<View>(id).findViewById<EditText>(android.R.id.edit).setText(text) }
        settle { view.findViewById<View>(R.id.changePhoneForm_continueButton).isEnabled }
        tap(view.findViewById(R.id.changePhoneForm_continueButton))
        settle { view.findViewById<View>(SecondaryViewIds.labelId) != null }
        view.findViewById<View>(SecondaryViewIds.labelId).findViewById<EditText>(android.R.id.edit).setText("998901234567")
        settle { view.findViewById<View>(SecondaryViewIds.headerId).isEnabled }
        tap(view.findViewById(SecondaryViewIds.headerId))
        val sent = { backend.log().count { it.startsWith("OTP for 998901234567: ") } == 2 }
        settle { view.findViewById<View>(CommonViewIds.dividerId) != null && sent() }
        assertTrue(sent())
        walk.snap("code-page")
        typeCode(view.findViewById(CommonViewIds.dividerId), backend.log().last { it.startsWith("OTP for 998901234567: ") }.substringAfterLast(' '))
        settle { flow.viewState.value.active.instance is RibComponent.ParentHolder.CardAddParent }
        assertTrue(backend.log().contains("Card $card moved from 998907654321 to 998901234567"))
        assertTrue(flow.viewState.value.active.instance is RibComponent.ParentHolder.CardAddParent)
    }

    /** The card data page's form: another account's card, its code page, then the personal data page. */
    private fun addsAnotherAccountsCardUpToItsPersonalData(view: View, flow: RibComponent, card: String) {
        settle { view.findViewById<View>(R.id.codeInput) != null }
        view.findViewById<View>(R.id.codeInput).findViewById<EditText>(android.R.id.edit).setText("998907654321")
        view.findViewById<View>(R.id.phoneInput).findViewById<EditText>(android.R.id.edit).setText(card)
        tap(view.findViewById(R.id.submitButton))
        settle { view.findViewById<View>(CommonViewIds.dividerId) != null && flow.viewState.value.active.instance is RibComponent.ParentHolder.OtpParent }
        typeCode(view.findViewById(CommonViewIds.dividerId), backend.log().last { it.startsWith("OTP for 998907654321: ") }.substringAfterLast(' '))
        val personalData = { flow.viewState.value.active.instance is RibComponent.ParentHolder.PersonalDataParent && view.findViewById<View>(R.id.tabs) != null }
        settle(personalData)
        assertTrue(backend.log().contains("Card $card added to 998901234567"))
        assertTrue(personalData())
        assertEquals(app.getString(OtpStrings.title_activate), view.findViewById<Toolbar>(R.id.toolbar).title?.toString())
        walk.snap("personal-data")
    }

    /**
     * Signs [phone] in on the stand-in beside the app (its first sign-in makes its account, with a
     * card) and registers [registered] to it with its holder's data (Alisher's unless named); gives the account's first card.
     */
    private fun anotherAccount(phone: String, registered: String, name: String = "Alisher", patronymic: String = "Karimovich", born: String = "1990-05-17"): String = runBlocking {
        val session = StandIn.MemorySession()
        val retrofit = createRetrofit(session, backend.baseUrl(), false, null, StandIn.DeviceTexts, emptyMap())
        val auth = retrofit.create(AuthRestClient::class.java)
        auth.sendOtp(AuthOtpCodeRequest(phone))
        val code = backend.log().last { it.startsWith("OTP for $phone: ") }.substringAfterLast(' ')
        val login = (auth.login(AuthLoginRequest(code, phone)) as Result.Success).value.data
        session.saveCredentials(login.accessToken, login.refreshToken)
        retrofit.create(NorviTecRestClient::class.java).sendCardRegistration(
            CardRegistrationRequest(false, registered, born, null, Gender.MALE, phone, name, null, patronymic, phone, "Karimov")
        )
        login.profile.loyalCards.first().codeCard
    }

    /**
     * The shop link opens the stores with that store's details; the loyalty card link opens the
     * main card's settings, whose block button's sheet opens the card status code screen and whose
     * change phone button the phone change, on its phone input and then the code for the new number.
     */
    @Test
    fun opensTheStoresAndTheLoyaltyCardSettingsFromTheirLinks() {
        val (main, shown) = signIn()
        opensAStoreFromItsLink(main, shown)
        opensTheLoyaltyCardSettingsFromTheirLink(main, shown)
    }

    private fun send(main: MainActivity, path: String) {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example.test/$path${if ('?' in path) '&' else '?'}utm_source=appmetrica"))
        ReflectionHelpers.callInstanceMethod<Unit>(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent::class.java, link))
    }

    /** The shop link opens the stores on that store's details, with its address from the stand-in. */
    private fun opensAStoreFromItsLink(main: MainActivity, shown: Router) {
        send(main, "shopInfo?id=s-2")
        val stores = { (shown.router.value.active.instance as? Router.Attachment.StoresAttachment)?.router }
        val screen = { (stores()?.childStack?.value?.active?.instance as? Stores.Child.MainChild)?.component }
        val details = { (screen()?.getStack()?.value as? ChildStack<*, *>)?.active?.instance is StoresComponent.ChildWrapper.StoreDetailsChild }
        settle { details() && shows(main.findViewById(android.R.id.content), "Chilonzor street 5") }
        assertTrue(details())
        assertTrue(shows(main.findViewById(android.R.id.content), "Chilonzor street 5"))
        walk.snap("store-details")
    }

    /**
     * The loyalty card link opens the main card's settings menu; its block button's sheet opens the
     * card status code screen (the stand-in sends a code), back brings the menu again, and its change
     * phone button opens the phone change on its phone input, whose new number opens its code screen.
     */
    private fun opensTheLoyaltyCardSettingsFromTheirLink(main: MainActivity, shown: Router) {
        send(main, "loyaltyCard")
        val settings = { (shown.router.value.active.instance as? Router.Attachment.NorviTecAttachment)?.router }
        val active = { settings()?.state?.value?.active?.instance }
        val menuShown = { active() is NorviTecComponent.Child.SettingsMenuChild && main.findViewById<View>(R.id.card_settings_block)?.isShown == true }
        settle(menuShown)
        assertTrue(menuShown())
        val menu = (active() as NorviTecComponent.Child.SettingsMenuChild).component
        assertEquals("8600123412341234", (menu.state.value as NorviTecSettingsMenuState).cardNumber)

        tap(main.findViewById(R.id.card_settings_block))
        settle { main.findViewById<View>(ScreenViewIds.confirmButtonId) != null }
        tap(main.findViewById(ScreenViewIds.confirmButtonId))
        val statusCode = { active() is NorviTecComponent.Child.CardStatusChild && main.findViewById<View>(R.id.otpView) != null }
        settle { statusCode() && "POST /api/v3/card/loyal/status/otp -> 200" in backend.log() }
        assertTrue(statusCode())
        assertTrue("POST /api/v3/card/loyal/status/otp -> 200" in backend.log())
        main.onBackPressedDispatcher.onBackPressed()
        settle(menuShown)
        assertTrue(menuShown())

        tap(main.findViewById(R.id.card_settings_change_phone))
        val change = { (active() as? NorviTecComponent.Child.PhoneNumberChild)?.component?.router?.value?.active?.instance }
        settle { change() is ChangePhoneComponent.Child.InputChild && main.findViewById<View>(R.id.secondary_label) != null }
        assertTrue(change() is ChangePhoneComponent.Child.InputChild)
        main.findViewById<View>(R.id.secondary_label).findViewById<EditText>(android.R.id.edit).setText("907654321")
        settle { main.findViewById<View>(R.id.secondary_header).isEnabled }
        tap(main.findViewById(R.id.secondary_header))
        val newCode = { change() is ChangePhoneComponent.Child.OtpChild && main.findViewById<View>(R.id.secondary_image) != null }
        settle { newCode() && backend.log().any { it.startsWith("OTP for 998907654321: ") } }
        assertTrue(newCode())
        assertTrue(backend.log().any { it.startsWith("OTP for 998907654321: ") })
        // The countdown's first tick comes back to the main thread from a worker a moment later.
        val resend = { main.findViewById<TextView>(R.id.secondary_subtitle).text.matches(Regex("Resend the code in \\d+ s")) }
        settle(resend)
        assertTrue(resend())
        walk.snap("new-number-code")
    }

    /** Taps [view], which the user must see (the app's click throttle keeps its last click's time for the process). */
    private fun tap(view: View) = walk.tap(view)

    /**
     * The QR panel's payment card on what the account stores: with no payment card the debit card
     * choice and its bank card check; a bank card added, the payment card list, its add's phone flow
     * and SelriRen code input; that card stored, the pay card flow and its phone input.
     */
    @Test
    fun opensTheQrPanelsCardPathsFromTheStoredCards() {
        val (main, shown) = signIn()
        choosesAHumoCardWithNoPaymentCardStored(main, shown)
        leaveQrPanel(main, shown)
        addsABankCardFromTheHomesSheet(main, shown)
        addsTheAccountsSelriRenCardFromThePaymentCardList(main, shown)
        opensThePayCardFlowForTheStoredSelriRenCard(main, shown)
    }

    /** Opens the QR panel from the widget; gives the QR main. */
    private fun openQrPanel(main: MainActivity, shown: Router): RouterScreen {
        tapTheQrWidget(main)
        val qr = { (shown.router.value.active.instance as? Router.Attachment.ScreenAttachment)?.router }
        val panel = { (qr()?.router?.value?.active?.instance as? ScreenComponent.Child.PanelRib)?.rib }
        settle { panel() != null && main.findViewById<View>(R.id.qr_primary_button)?.let { Walk.seen(it) } == true }
        walk.assertSeen(main.findViewById(R.id.qr_primary_button))
        ClickThrottle.lastClickTime = 0L
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return panel()!!
    }

    /**
     * With no bank or SelriRen card stored the panel's payment card opens the debit card choice,
     * whose HUMO/UZCARD button opens the bank card check over it.
     */
    private fun choosesAHumoCardWithNoPaymentCardStored(main: MainActivity, shown: Router) {
        val panel = openQrPanel(main, shown)
        tap(main.findViewById<View>(R.id.qr_primary_button))
        settle { main.findViewById<View>(R.id.qr_positive_button) != null }
        assertTrue(panel.primaryState.value.active.instance is RouterScreen.ChildConfig.AuthRibConfig)
        tap(main.findViewById<View>(R.id.qr_positive_button))
        settle { main.findViewById<View>(R.id.qr_first_button) != null }
        walk.snap("bank-card-check")
        assertTrue(panel.secondaryState.value.active.instance is RouterScreen.ChildConfigB.ProfileChild)
        assertNotNull(main.findViewById<View>(R.id.qr_first_button))
    }

    /** Back closes the panel's overlays, then the panel's back goes back to the home. */
    private fun leaveQrPanel(main: MainActivity, shown: Router) {
        val panel = { main.findViewById<View>(R.id.qr_back_button)?.isShown == true && main.findViewById<View>(R.id.qr_first_button) == null }
        repeat(3) { if (!panel()) main.onBackPressedDispatcher.onBackPressed().also { settle(panel) } }
        tap(main.findViewById<View>(R.id.qr_back_button))
        settle { shown.router.value.active.instance is Router.Attachment.CheckoutAttachment }
        assertTrue(shown.router.value.active.instance is Router.Attachment.CheckoutAttachment)
    }

    /**
     * The home's add card sheet's UZCARD/HUMO button opens the add bank card flow, whose form sends
     * the card and whose code page, given the server's code, stores it.
     */
    private fun addsABankCardFromTheHomesSheet(main: MainActivity, shown: Router) {
        val view = main.findViewById<View>(android.R.id.content)
        // (The cards header's add card button shows with no card stored; its visibility button does not.)
        tap(view.findViewById<View>(R.id.add_card_button))
        settle { view.findViewById<View>(R.id.topOverlay)?.findViewById<View>(R.id.secondaryButton) != null }
        tap(view.findViewById<View>(R.id.topOverlay).findViewById<View>(R.id.secondaryButton))
        settle { main.findViewById<View>(R.id.firstInput) != null }
        main.findViewById<View>(R.id.firstInput).let { allViews(it).filterIsInstance<EditText>().first().setText("4000123456783456") }
        main.findViewById<View>(R.id.secondInput).let { allViews(it).filterIsInstance<EditText>().first().setText("1229") }
        val codes = backend.log().count { it.startsWith("OTP for 998901234567: ") }
        tap(main.findViewById<View>(R.id.formButton))
        val codePage = { allViews(main.findViewById(android.R.id.content)).filterIsInstance<OtpCodeView>().firstOrNull() }
        settle { codePage() != null && backend.log().count { it.startsWith("OTP for 998901234567: ") } > codes }
        walk.snap("bank-card-code")
        codePage()!!.setOtpCode(backend.log().last { it.startsWith("OTP for 998901234567: ") }.substringAfterLast(' '))
        settle { backend.log().any { it.startsWith("Bank card confirmed: 400012") } && shown.router.value.active.instance is Router.Attachment.CheckoutAttachment }
        assertTrue(backend.log().any { it.startsWith("Bank card confirmed: 400012") })
        assertTrue(shown.router.value.active.instance is Router.Attachment.CheckoutAttachment)
    }

    /** The panel's payment card: the empty button, or the bank or SelriRen card chosen. */
    private fun tapThePaymentCard(main: MainActivity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val content = main.findViewById<View>(android.R.id.content)
        val card = allViews(content).firstOrNull { (it is BankCardView || it is BrariRaView) && it.isShown }
        tap(card?.let { allViews(it).first { child -> child.hasOnClickListeners() } } ?: main.findViewById(R.id.qr_primary_button))
    }

    /**
     * With the bank card stored the panel's payment card opens the payment card list, whose add
     * button asks the server for the account's SelriRen code (`pay/otp`) and opens the phone flow's
     * consent; its confirm sends the code again and opens the code input, whose code from the
     * server stores the SelriRen card and goes back to the panel.
     */
    private fun addsTheAccountsSelriRenCardFromThePaymentCardList(main: MainActivity, shown: Router) {
        val panel = openQrPanel(main, shown)
        tapThePaymentCard(main)
        val overlay = main.findViewById<View>(R.id.qr_router_overlay).findViewById<ViewGroup>(android.R.id.widget_frame)
        val listShown = { allViews(overlay).filterIsInstance<RecyclerView>().singleOrNull()?.adapter?.itemCount == 1 }
        settle(listShown)
        assertTrue(panel.primaryState.value.active.instance is RouterScreen.ChildConfig.ThirdRibConfig)
        assertTrue(listShown())

        tap(overlay.findViewById<View>(R.id.overview_back_button))
        settle { main.findViewById<View>(R.id.consent_view_confirm) != null }
        assertTrue(panel.secondaryState.value.active.instance is RouterScreen.ChildConfigB.WalletChild)
        assertTrue(backend.log().contains("POST /api/v3/pay/otp -> 200"))
        val codes = backend.log().count { it.startsWith("OTP for 998901234567: ") }
        tap(main.findViewById<View>(R.id.consent_view_confirm))
        val qr = (shown.router.value.active.instance as Router.Attachment.ScreenAttachment).router
        val codeInput = { allViews(main.findViewById(android.R.id.content)).filterIsInstance<OtpCodeView>().firstOrNull() }
        settle { qr.router.value.active.instance is ScreenComponent.Child.DialogRib && codeInput() != null && backend.log().count { it.startsWith("OTP for 998901234567: ") } > codes }
        assertTrue(qr.router.value.active.instance is ScreenComponent.Child.DialogRib)
        walk.snap("selriren-code-input")
        codeInput()!!.setOtpCode(backend.log().last { it.startsWith("OTP for 998901234567: ") }.substringAfterLast(' '))
        settle { backend.log().contains("POST /api/v3/pay/confirm -> 200") && qr.router.value.active.instance is ScreenComponent.Child.PanelRib }
        assertTrue(backend.log().contains("POST /api/v3/pay/confirm -> 200"))
        assertTrue(qr.router.value.active.instance is ScreenComponent.Child.PanelRib)
    }

    /**
     * With the account's SelriRen card stored the payment card list's add button opens the pay card
     * flow on its intro, whose button opens its phone input.
     */
    private fun opensThePayCardFlowForTheStoredSelriRenCard(main: MainActivity, shown: Router) {
        val qr = (shown.router.value.active.instance as Router.Attachment.ScreenAttachment).router
        val panel = (qr.router.value.active.instance as ScreenComponent.Child.PanelRib).rib
        val closed = { panel.primaryState.value.active.instance is RouterScreen.ChildConfig.NoneConfig && panel.secondaryState.value.active.instance is RouterScreen.ChildConfigB.NoneChild }
        if (!closed()) main.onBackPressedDispatcher.onBackPressed().also { settle(closed) }
        tapThePaymentCard(main)
        settle { main.findViewById<View>(R.id.qr_router_overlay)?.findViewById<View>(R.id.overview_back_button) != null }
        assertTrue(panel.primaryState.value.active.instance is RouterScreen.ChildConfig.ThirdRibConfig)
        tap(main.findViewById<View>(R.id.qr_router_overlay).findViewById<View>(R.id.overview_back_button))
        val flow = { (qr.router.value.active.instance as? ScreenComponent.Child.OverlayRib)?.rib }
        settle { flow()?.router?.value?.active?.instance is BrariRaRib.PluginChild.IntroPlugin && main.findViewById<View>(resources.ViewIds.submitButton) != null }
        assertTrue(flow()!!.router.value.active.instance is BrariRaRib.PluginChild.IntroPlugin)
        tap(main.findViewById<View>(resources.ViewIds.submitButton))
        settle { flow()?.router?.value?.active?.instance is BrariRaRib.PluginChild.PhonePlugin && main.findViewById<View>(R.id.frag_phone_confirm) != null }
        assertTrue(flow()!!.router.value.active.instance is BrariRaRib.PluginChild.PhonePlugin)
        assertNotNull(main.findViewById<View>(R.id.frag_phone_confirm))
        walk.snap("pay-card-phone-input")
    }

    /**
     * A bank card added from the home (its add card sheet's UZCARD/HUMO button, the card form and the
     * code the stand-in logs) shows on the cards dashboard after the loyalty card, and a tap on it
     * opens its settings; the loyalty card's expand opens out its bonus parts.
     */
    @Test
    fun theCardsDashboardShowsAnAddedBankCardWhoseTapOpensItsSettings() {
        val (main, shown) = signIn()
        addsABankCardFromTheHomesSheet(main, shown)
        closeTheHomesOverlays(main, (shown.router.value.active.instance as Router.Attachment.CheckoutAttachment).router)
        val view = main.findViewById<View>(android.R.id.content)
        val cards = { view.findViewById<RecyclerView>(R.id.rv_cards)?.adapter?.itemCount ?: 0 }
        settle { cards() == 2 }
        assertEquals(2, cards())

        // The loyalty card's expand opens out every card: its toggle part shows.
        val loyalty = { view.findViewById<RecyclerView>(R.id.rv_cards).getChildAt(0) }
        tap(loyalty().findViewById(carddashboard.Ids.secondaryArea))
        settle { Walk.seen(loyalty().findViewById(carddashboard.Ids.toggleArea)) }
        walk.assertSeen(loyalty().findViewById(carddashboard.Ids.toggleArea))

        // The bank card comes after the loyalty card: the list is scrolled to it.
        view.findViewById<RecyclerView>(R.id.rv_cards).scrollToPosition(1)
        val bankCard = { view.findViewById<RecyclerView>(R.id.rv_cards).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it is ExtendedBankCardView }
        } }
        settle { bankCard()?.let { Walk.seen(it) } == true }
        tap(bankCard()!!.findViewById(carddashboard.Ids.primaryArea))
        settle { shown.router.value.active.instance is Router.Attachment.DorroZaAttachment }
        assertTrue(shown.router.value.active.instance is Router.Attachment.DorroZaAttachment)
        walk.snap("bank-card-settings")
    }

    /**
     * The recovery page by phone, from the QR panel's add card flow: a second card of the stored
     * card's holder registered on the user's number, the holder's data and that number, and the
     * code sent there list both cards; the card already on the device shows inactive, and its tap
     * opens contact support with the inactive card's headline.
     */
    @Test
    fun anInactiveCardOnTheRecoverySelectionOpensContactSupport() {
        val (main, shown) = signIn()
        // The card data page's restore link shows where the config turns it on (the app's local feature config stands for the server's).
        app.getSharedPreferences("preference_local_feature_config", Context.MODE_PRIVATE).edit().putBoolean("shouldDisplayRestoreNorviTecExtended", true).commit()
        addsALoyaltyCardFromTheQrPanel(main, shown)
        anotherAccount("998901234567", "8600555566667777", "Aziz", "Rustamovich", "1990-05-14")
        val page = main.findViewById<View>(R.id.routerView)
        mapOf(R.id.emailInput to "Aziz", R.id.codeInput to "Karimov", R.id.passwordInput to "Rustamovich", R.id.firstInput to "14051990")
            .forEach { (id, text) -> page.findViewById<TextInput>(id).text = text }
        tap(page.findViewById(R.id.titleView))
        page.findViewById<TextInput>(R.id.confirmInput).text = "998901234567"
        val codes = backend.log().count { it.startsWith("OTP for 998901234567: ") }
        tap(page.findViewById(R.id.submitButton))
        settle { page.findViewById<View>(R.id.otpView) != null && backend.log().count { it.startsWith("OTP for 998901234567: ") } > codes }
        typeCode(page.findViewById(R.id.otpView), backend.log().last { it.startsWith("OTP for 998901234567: ") }.substringAfterLast(' '))
        val list = { page.findViewById<RecyclerView>(R.id.recyclerView) }
        val inactive = app.getString(OtpStrings.inactive_balance)
        settle { list()?.adapter?.itemCount == 2 && shows(list(), inactive) }
        assertTrue(shows(list(), "8600 5555 6666 7777"))
        tap(allViews(list()).first { it.parent == list() && shows(it, inactive) })
        val qr = (shown.router.value.active.instance as Router.Attachment.ScreenAttachment).router
        val recovery = ((qr.router.value.active.instance as ScreenComponent.Child.DetachedRib).rib.viewState.value.active.instance as RibComponent.ParentHolder.DraveRioParent).getParent()
        val selection = ((recovery.router.value as ChildStack<*, *>).active.instance as DraveRioRib.Configuration.SelectionConfiguration).rib
        val support = { selection.cards.value.active.instance is AldaTiaInteractor.AldaTiaChild.ContactSupportChild && shows(page, app.getString(OtpStrings.inactiveCardTitle)) }
        settle(support)
        assertTrue(support())
        walk.snap("contact-support")
    }

    /**
     * The stand-in's loyalty card has no birthday (`birthday_status` false): the cards dashboard shows
     * its birthday header, whose link opens the birthday input for that card; a date typed there is
     * saved by the server and the input closes on the home.
     */
    @Test
    fun theLoyaltyCardsBirthdayLinkOpensTheBirthdayInputWhichSavesTheDate() {
        val (main, shown) = signIn()
        val list = { main.findViewById<RecyclerView>(R.id.rv_cards) }
        settle { list()?.let { shows(it, "15 250") } == true }
        val link = list().getChildAt(0).findViewById<View>(carddashboard.Ids.footerLink)
        assertTrue(link.isShown)
        tap(link)
        val input = { (shown.router.value.active.instance as? Router.Attachment.WelvaRoAttachment)?.router }
        settle { input() != null && main.findViewById<View>(resources.ScreenIds.inputFieldId) != null }
        main.findViewById<uz.korzinka.go.ui.view.input.TextInput>(resources.ScreenIds.inputFieldId).text = "15041990"
        settle { main.findViewById<View>(resources.ScreenIds.actionButtonId).isEnabled }
        tap(main.findViewById(resources.ScreenIds.actionButtonId))
        settle { "POST /api/v3/card/loyal/birthday -> 200" in backend.log() && shown.router.value.active.instance is Router.Attachment.CheckoutAttachment }
        assertTrue("POST /api/v3/card/loyal/birthday -> 200" in backend.log())
        assertTrue(shown.router.value.active.instance is Router.Attachment.CheckoutAttachment)
    }

    /**
     * With no loyalty card stored (a data file whose user has none; a bank card added from the home,
     * as the widget opens the QR screen only when some card is stored) the QR panel's loyalty card
     * button opens the loyal card offer in the panel's overlay: its create card button opens the card
     * creation, its add existing card button the QR screen's add card flow on its card data page.
     */
    @Test
    fun theQrPanelOffersALoyalCardWhenNoneIsStored() {
        val (main, shown) = signIn("src/test/resources/backend/no-loyalty-card.json")
        addsABankCardFromTheHomesSheet(main, shown)
        val panel = openQrPanel(main, shown)
        val offerShown = { main.findViewById<View>(R.id.qr_router_overlay).findViewById<View>(R.id.qr_first_button) != null }
        tap(main.findViewById(R.id.qr_secondary_button))
        settle(offerShown)
        assertTrue(panel.primaryState.value.active.instance is RouterScreen.ChildConfig.SecondRibConfig)
        assertTrue(offerShown())
        val qr = (shown.router.value.active.instance as Router.Attachment.ScreenAttachment).router
        tap(main.findViewById<View>(R.id.qr_router_overlay).findViewById(R.id.qr_second_button))
        settle { qr.router.value.active.instance is ScreenComponent.Child.SheetRib }
        assertTrue(qr.router.value.active.instance is ScreenComponent.Child.SheetRib)
        main.onBackPressedDispatcher.onBackPressed()
        settle { qr.router.value.active.instance is ScreenComponent.Child.PanelRib }

        tap(main.findViewById(R.id.qr_secondary_button))
        settle(offerShown)
        tap(main.findViewById<View>(R.id.qr_router_overlay).findViewById(R.id.qr_first_button))
        val cardPage = {
            (qr.router.value.active.instance as? ScreenComponent.Child.DetachedRib)?.rib?.viewState?.value?.active?.instance is
                RibComponent.ParentHolder.CardAddParent && main.findViewById<View>(R.id.submitButton) != null
        }
        settle(cardPage)
        assertTrue(cardPage())
    }

    /**
     * With five loyalty cards stored (a data file's user has them) the home's add card sheet's
     * create button opens the card limit sheet for loyalty cards, whose button closes it.
     */
    @Test
    fun theAddCardSheetOpensTheCardLimitAtFiveLoyaltyCards() {
        val (main, shown) = signIn("src/test/resources/backend/five-loyalty-cards.json")
        val home = (shown.router.value.active.instance as Router.Attachment.CheckoutAttachment).router
        val view = main.findViewById<View>(android.R.id.content)
        tap(view.findViewById(R.id.add_card_button))
        settle { view.findViewById<View>(R.id.topOverlay)?.findViewById<View>(R.id.quaternaryButton) != null }
        tap(view.findViewById<View>(R.id.topOverlay).findViewById(R.id.quaternaryButton))
        val limit = { (home.overlayState.value as ChildStack<*, *>).active.instance is Checkout.Destination.PromotionDestination }
        val title = { shows(view.findViewById(R.id.topOverlay), app.getString(R.string.loyal_card_limit_title)) }
        settle { limit() && title() }
        assertTrue(limit())
        assertTrue(title())
        tap(view.findViewById(R.id.confirmButton))
        settle { !limit() }
        assertTrue(!limit())
    }

    /**
     * The card creation from the start: a promotion's details (its banner on the home), whose add
     * card button opens the overview's add-card prompt, whose create card opens the card creation
     * on its intro; its continue opens the phone input with the user's number.
     */
    @Test
    fun opensTheCardCreationFromAPromotionsAddCardPrompt() {
        val (main, shown) = signIn()
        val view = main.findViewById<View>(android.R.id.content)
        opensAPromotionFromItsBanner(view, shown)
        val others = allViews(view).filter { it.id == R.id.secondaryButton }
        // (The add card button is tapped as it is: the overview shows it with a lottery, which the stand-in's promotion has not.)
        ClickThrottle.lastClickTime = 0L
        view.findViewById<View>(R.id.overview_action_button).performClick()
        val createCard = { allViews(view).firstOrNull { it.id == R.id.secondaryButton && it !in others } }
        settle { createCard() != null }
        tap(createCard()!!)
        val flow = {
            ((shown.router.value.active.instance as? Router.Attachment.RibAttachment)?.router?.router?.value?.active?.instance
                as? PromotionRib.RibConfig.RibConfigB)?.rib
        }
        val page = { flow()?.parent?.value?.active?.instance?.getParent() }
        settle { page() is IntroRib && main.findViewById<View>(CommonViewIds.bottomNavId) != null }
        assertTrue(page() is IntroRib)
        tap(main.findViewById(CommonViewIds.bottomNavId))
        settle { page() is PhoneInputComponent && main.findViewById<View>(R.id.inputField) != null }
        assertTrue(page() is PhoneInputComponent)
        // It starts on the signed-in user's number (as the sign-in stored it), which its continue may send.
        assertEquals("998901234567", ((page() as PhoneInputComponent).state.state as CardCreatePhoneInputState).phoneNumber)
        walk.snap("phone-input")
    }

    /**
     * The account's SelriRen card, stored from the QR panel's payment card list, shows on the home's
     * cards dashboard once the panel has brought the home back; its left part opens its pay history
     * on the account's payments, its right part its settings, whose delete button opens the delete
     * confirmation, whose delete takes the card off the dashboard.
     */
    @Test
    fun theCardsDashboardsSelriRenCardOpensItsHistoryAndSettings() {
        val (main, shown) = signIn()
        addsABankCardFromTheHomesSheet(main, shown)
        addsTheAccountsSelriRenCardFromThePaymentCardList(main, shown)
        leaveQrPanel(main, shown)
        opensTheSelriRenCardsHistoryFromTheDashboard(main, shown)
        opensAndDeletesTheSelriRenCardFromItsSettings(main, shown)
    }

    /** The dashboard's SelriRen card (the third, after the loyalty and bank cards), scrolled to. */
    private fun dashboardSelriRenCard(main: MainActivity): View {
        val shown = (flow(main).stack.value.active.instance as RootChild.Screen).component as Router
        closeTheHomesOverlays(main, (shown.router.value.active.instance as Router.Attachment.CheckoutAttachment).router)
        val list = { main.findViewById<RecyclerView>(R.id.rv_cards) }
        val card = { list()?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { it is ExtendedBrariRaView } } }
        settle { (list()?.adapter?.itemCount ?: 0) == 3 }
        assertEquals(3, list().adapter!!.itemCount)
        list().scrollToPosition(2)
        settle { card() != null }
        // Its left and right parts show once the card is opened out (its tap opens out every card).
        if (!Walk.seen(card()!!.findViewById(R.id.cards_left_frame))) tap(card()!!.findViewById(R.id.cards_card_view))
        settle { card()?.let { Walk.seen(it.findViewById(R.id.cards_left_frame)) } == true }
        return card()!!
    }

    /**
     * The card's left part opens the pay history (once on the home), whose list shows the stand-in's
     * payments; its toolbar's close brings the home, and so does the system back.
     */
    private fun opensTheSelriRenCardsHistoryFromTheDashboard(main: MainActivity, shown: Router) {
        tap(dashboardSelriRenCard(main).findViewById(R.id.cards_left_frame))
        val history = { (shown.router.value.active.instance as? Router.Attachment.HistoryAttachment)?.router }
        val list = { (history()?.childStack?.value?.active?.instance as? HistoryComponent.Child.SelriRenChild)?.component }
        settle { list() != null && main.findViewById<View>(R.id.list_view)?.let { shows(it, "Chilonzor") } == true }
        assertNotNull(list())
        assertTrue(shows(main.findViewById(R.id.list_view), "Chilonzor"))
        val screen = generateSequence(main.findViewById<View>(R.id.list_view)) { it.parent as? View }.first { it.findViewById<View>(R.id.toolbar) != null }
        tap(allViews(screen.findViewById(R.id.toolbar)).first { it is android.widget.ImageButton && it.hasOnClickListeners() })
        settle { shown.router.value.active.instance is Router.Attachment.CheckoutAttachment }
        assertTrue(shown.router.value.active.instance is Router.Attachment.CheckoutAttachment)
        tap(dashboardSelriRenCard(main).findViewById(R.id.cards_left_frame))
        settle { list() != null }
        assertEquals(2, shown.router.value.items.size)
        main.onBackPressedDispatcher.onBackPressed()
        settle { shown.router.value.active.instance is Router.Attachment.CheckoutAttachment }
        assertEquals(1, shown.router.value.items.size)
    }

    /**
     * The card's right part opens its settings on the stored card (the account's masked number); the
     * delete button opens the delete confirmation, whose delete brings the home back without the card.
     */
    private fun opensAndDeletesTheSelriRenCardFromItsSettings(main: MainActivity, shown: Router) {
        tap(dashboardSelriRenCard(main).findViewById(R.id.cards_right_frame))
        val settings = { (shown.router.value.active.instance as? Router.Attachment.DeleteCardAttachment)?.router }
        settle { settings() != null && main.findViewById<View>(R.id.brariRaId)?.let { shows(it, "+99890*****67") } == true }
        assertTrue(shows(main.findViewById(R.id.brariRaId), "+99890*****67"))
        tap(main.findViewById(R.id.actionButtonId))
        val confirm = { settings()?.childStack?.value?.active?.instance is DeleteCardComponent.Slot.Present && main.findViewById<View>(R.id.button_row_delete) != null }
        settle(confirm)
        assertTrue(confirm())
        tap(main.findViewById(R.id.button_row_delete))
        val cards = { main.findViewById<RecyclerView>(R.id.rv_cards)?.adapter?.itemCount ?: 0 }
        settle { shown.router.value.active.instance is Router.Attachment.CheckoutAttachment && cards() == 2 }
        assertTrue(shown.router.value.active.instance is Router.Attachment.CheckoutAttachment)
        assertEquals(2, cards())
    }

    /**
     * The loyalty card's toggle part (the card opened out by its expand) opens the bonus description
     * over the home, which stays until its button closes it.
     */
    @Test
    fun theLoyaltyCardsTogglePartOpensTheBonusDescriptionWhoseButtonClosesIt() {
        val (main, shown) = signIn()
        val home = (shown.router.value.active.instance as Router.Attachment.CheckoutAttachment).router
        val loyalty = { main.findViewById<RecyclerView>(R.id.rv_cards)?.getChildAt(0) }
        settle { loyalty() != null }
        tap(loyalty()!!.findViewById(carddashboard.Ids.secondaryArea))
        settle { Walk.seen(loyalty()!!.findViewById(carddashboard.Ids.toggleArea)) }
        tap(loyalty()!!.findViewById(carddashboard.Ids.toggleArea))
        val sheet = { (home.overlayState.value as ChildStack<*, *>).active.instance is Checkout.Destination.CardDestination }
        val button = { main.findViewById<View>(R.id.topOverlay)?.findViewById<View>(R.id.singleActionButton) }
        settle { sheet() && button() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(sheet())
        assertNotNull(button())
        tap(button()!!)
        settle { !sheet() }
        assertTrue(!sheet())
        assertNull(button())
    }

    /** The home's bar's STORES tab opens the home's stores route on its stores error view, the tab selected. */
    @Test
    fun theHomesStoresTabOpensItsStoresRoute() {
        val (main, shown) = signIn()
        val home = (shown.router.value.active.instance as Router.Attachment.CheckoutAttachment).router
        val bar = main.findViewById<BottomNavigationBar>(ViewIds.bottomNavigationBar)
        tap(bar.findViewById(WidgetIds.storesItem))
        val storesShown = {
            (home.routerState.value as ChildStack<*, *>).active.instance is Checkout.Route.SecondRibRoute &&
                main.findViewById<View>(ViewIds.tordaRoView).findViewById<View>(R.id.actionButton) != null
        }
        settle(storesShown)
        assertTrue(storesShown())
        assertTrue(bar.findViewById<View>(WidgetIds.storesItem).isSelected)
        assertFalse(bar.findViewById<View>(WidgetIds.mainItem).isSelected)
        assertTrue(bar.findViewById<View>(WidgetIds.qrButton).z > bar.findViewById<View>(WidgetIds.itemCard).z)
    }
}

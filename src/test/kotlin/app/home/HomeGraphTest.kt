package app.home

import com.google.android.material.card.MaterialCardView
import app.auth5.ShowcasePolicy
import app.checkin.HomeState
import app.di3.AppComponent
import app.showcase.ShowcaseMode
import app.showcase.ShowcasePreference
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import java.lang.reflect.Proxy
import navigation.NavigationItem
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.cardtype.CardType
import com.arkivanov.decompose.value.MutableValue
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import recovery2.CardLimitComponent
import recovery2.DraveRioBuilder
import recovery2.DraveRioInput
import rib.RibHost
import android.webkit.WebView
import app.ui.card.CardBinding
import throttle.ClickThrottle
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.home.routing.createView
import com.arkivanov.decompose.extensions.android.DefaultViewContext
import org.robolectric.Robolectric
import res.ViewIds
import uz.korzinka.go.R
import uz.korzinka.go.feature.home.view.widget.BottomNavigationBar
import org.robolectric.Shadows.shadowOf
import settings2.SettingsView
import app.screen2.ScreenComponent
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home screen built by its builder through its own graph (app.di3.DaggerHomeComponent) on an app
 * graph whose parts answer with plain doubles: its four routers start on their empty children, its
 * view's tabs and the showcase change the state the screen shows. It waits with the home screen.
 */
@RunWith(RobolectricTestRunner::class)
class HomeGraphTest {
    @Suppress("UNCHECKED_CAST")
    private fun <T> stub(type: Class<T>, answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { p, m, a ->
            answer(m.name) ?: when {
                m.name == "toString" -> "stub"
                m.name == "hashCode" -> 0
                m.name == "equals" -> p === a?.get(0)
                m.returnType == java.util.Locale::class.java -> java.util.Locale("ru")
                m.returnType.isInterface -> stub(m.returnType)
                m.returnType == Boolean::class.javaPrimitiveType -> false
                else -> null
            }
        } as T

    private val pref = object : ShowcasePreference { override var value = ShowcaseMode.CATALOG }
    private val factory = DefaultStoreFactory()
    private val validator = CardNumberValidator()
    private val deps = stub(AppComponent::class.java) {
        when (it) {
            "getConfig" -> ShowcasePolicy(pref)
            "getStorage2" -> factory
            "getMapper" -> validator
            "getAuthStore" -> stub(app.card4.NewsDao::class.java) { name -> if (name == "clear") emptyList<Any>() else null }
            else -> null
        }
    }
    private val lifecycle = LifecycleRegistry().apply { resume() }

    @Test
    fun theHomeOpensOnEmptyChildrenAndItsTabsAndShowcaseChangeWhatItShows() {
        val home = CheckoutRouterFactory(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as Checkout
        assertTrue(home is HomeComponent)
        assertSame(Checkout.Route.EmptyRoute, (home.routerState.value as ChildStack<*, *>).active.instance)
        assertSame(Checkout.Destination.EmptyDestination, (home.overlayState.value as ChildStack<*, *>).active.instance)
        assertSame(Checkout.Screen.EmptyScreen, (home.secondaryOverlayState.value as ChildStack<*, *>).active.instance)
        assertSame(Checkout.Effect.NoEffect, (home.tertiaryOverlayState.value as ChildStack<*, *>).active.instance)
        // Resumed on build, so the screen has read the showcase step.
        assertEquals(ShowcaseMode.CATALOG, (home.state.value as HomeState).currentShowcaseType)
        // The home's view: its bottom bar's catalog tab goes to the home, and shows the tab taken.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = DefaultViewContext(FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme)), lifecycle).createView(home)
        val bar = view.findViewById<BottomNavigationBar>(ViewIds.bottomNavigationBar)
        bar.catalogItemTextView.performClick()
        assertEquals(NavigationItem.CATALOG, (home.state.value as HomeState).currentTab)
        assertTrue(bar.catalogItemTextView.isSelected)
        // The catalog tab's own view shows in the home's route.
        assertTrue(view.findViewById<android.view.View>(R.id.catalogMain_sections) != null)
        // The catalog tab's child is built by its builder; a market it links to opens over the home.
        val catalog = (home.routerState.value as ChildStack<*, *>).active.instance as Checkout.Route.RibRoute
        catalog.rib.connectorState.emit(SettingsView.Item.MarketLink("Chilonzor market", "https://example.org/m/1"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((home.overlayState.value as ChildStack<*, *>).active.instance is Checkout.Destination.ProfileDestination)
        // The main tab's dashboards link a page: it opens as the web page over the home, and when
        // it is done the home shows no page again.
        home.onPromotionClicked()
        val dashboards = (home.routerState.value as ChildStack<*, *>).active.instance as Checkout.Route.CatalogRoute
        dashboards.catalog.connectorState.emit(ScreenComponent.Intent2.OpenDeepLink("https://example.org/promo"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((home.tertiaryOverlayState.value as ChildStack<*, *>).active.instance is Checkout.Effect.ShowEffect)
        // The home's view shows the page's web view on the link, and its close button closes it.
        val webView = view.findViewById<WebView>(R.id.seventhView)
        assertEquals("https://example.org/promo", shadowOf(webView).lastLoadedUrl)
        ClickThrottle.lastClickTime = 0L // shared by every throttled view, other tests' clicks included
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        CardBinding.bind(generateSequence(webView as View) { it.parent as? View }.first { it is MaterialCardView }).closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Checkout.Effect.NoEffect, (home.tertiaryOverlayState.value as ChildStack<*, *>).active.instance)
        assertNull(view.findViewById<WebView>(R.id.seventhView))
        // The dashboards show as one list: the catalog dashboard's news button and stories, with
        // the cards dashboard as its header and the promotions dashboard as its footer.
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        val list = view.findViewById<RecyclerView>(R.id.list_items)
        for (part in listOf(R.id.badge_container, R.id.stories_list, R.id.rv_cards, R.id.promotion_dashboard_list)) {
            assertNotNull(list.findViewById<View>(part))
        }
        // The news button goes up as the home's output on which its parent opens the news.
        val outputs = mutableListOf<Any?>()
        CoroutineScope(Dispatchers.Unconfined).launch { (home as app.cache.Connectable).connectorState.flow().collect { outputs += it } }
        ClickThrottle.lastClickTime = 0L
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.findViewById<View>(R.id.badge_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Checkout.Event.LoadEvent, outputs.last())
        // So does its loyalty advantages plate, on which the parent opens the loyalty advantages.
        dashboards.catalog.connectorState.emit(ScreenComponent.Intent2.Confirm)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Checkout.Event.ScrollEvent, outputs.last())
        // The promotions dashboard's header link goes up as the output on which the parent opens the promotions.
        ClickThrottle.lastClickTime = 0L
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.findViewById<View>(R.id.promotion_dashboard_navigation).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Checkout.Event.CancelEvent, outputs.last())
        home.onNextClicked()
        assertEquals(ShowcaseMode.ADD, (home.state.value as HomeState).currentShowcaseType)
        home.setOverlayVisible(false)
        assertEquals(ShowcaseMode.NOTHING, (home.state.value as HomeState).currentShowcaseType)
        // The bar's MORE tab opens the more menu over the home; its news, feedbacks, loyalty program,
        // check voucher, settings and tax cashback go up as the outputs on which the parent opens the
        // news, the feedback list, the loyalty advantages, the voucher check, the settings and the
        // settings on the tax cashback; its log out opens the logout confirmation.
        bar.moreItemTextView.performClick()
        assertTrue((home.overlayState.value as ChildStack<*, *>).active.instance is Checkout.Destination.SettingsDestination)
        val menu = view.findViewById<View>(ViewIds.topOverlay)
        val items = listOf(
            R.id.menu_more_news_button to Checkout.Event.LoadEvent, R.id.menu_more_feedbacks_button to Checkout.Event.SwipeEvent,
            R.id.menu_more_loyal_program_button to Checkout.Event.ScrollEvent, R.id.menu_more_check_voucher_button to Checkout.Event.DismissEvent,
            R.id.menu_more_settings_button to Checkout.Event.RetryEvent, R.id.menu_more_bralaro_button to Checkout.Event.SkipEvent,
            R.id.menu_more_log_out to null,
        )
        for ((item, output) in items) {
            ClickThrottle.lastClickTime = 0L
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            menu.findViewById<View>(item).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            if (output != null) assertSame(output, outputs.last())
        }
        assertTrue((home.secondaryOverlayState.value as ChildStack<*, *>).active.instance is Checkout.Screen.ErrorScreen)
        assertNotNull(view.findViewById<View>(ViewIds.middleOverlay).findViewById<View>(R.id.confirmButton))
    }

    /** The card limit sheet the home's overlay builds (its builder over the home graph) shows over the home in its view. */
    @Test
    fun theCardLimitSheetShowsOverTheHomeAndItsButtonAnswers() {
        val built = CheckoutRouterFactory(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as Checkout
        val graph = app.di3.HomeComponent.createComponent(RibHost(componentContext = DefaultComponentContext(lifecycle), model = null, ribId = "CheckoutRouterFactory"), deps)
        val sheet = DraveRioBuilder(graph).build(DefaultComponentContext(lifecycle), DraveRioInput(CardType.BANK)) as CardLimitComponent
        val home = object : Checkout by built {
            override val overlayState = MutableValue(ChildStack(HomeOverlayRouter.HomeOverlayConfig.CardLimitConfig(CardType.BANK), Checkout.Destination.PromotionDestination(sheet)))
        }
        val outputs = mutableListOf<Any?>()
        CoroutineScope(Dispatchers.Unconfined).launch { sheet.connectorState.flow().collect { outputs += it } }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = DefaultViewContext(FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme)), lifecycle).createView(home)
        val overlay = view.findViewById<View>(ViewIds.topOverlay)
        assertEquals(activity.getString(R.string.bank_card_limit_title), overlay.findViewById<TextView>(R.id.titleText).text)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ClickThrottle.lastClickTime = 0L
        overlay.findViewById<View>(R.id.confirmButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(CardLimitComponent.State.Loading, outputs.single())
    }

    /**
     * The add existing card's phone flow its builder makes on the home graph (app.phone.flow.PhoneFlowBuilder)
     * shows over the home in its view, the consent with its number; its confirm hands the number on, its cancel closes it.
     */
    @Test
    fun thePhoneFlowShowsOverTheHomeWithItsNumberAndAnswers() {
        val built = CheckoutRouterFactory(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as Checkout
        val graph = app.di3.HomeComponent.createComponent(RibHost(componentContext = DefaultComponentContext(lifecycle), model = null, ribId = "CheckoutRouterFactory"), deps)
        val flow = app.phone.flow.PhoneFlowBuilder(graph).build(DefaultComponentContext(lifecycle), app.phone.flow.PhoneNumber("998901234567")) as app.phone.flow.PhoneFlow
        val home = object : Checkout by built {
            override val overlayState = MutableValue(ChildStack(HomeOverlayRouter.HomeOverlayConfig.AddExistingBrariRaConfig("998901234567"), Checkout.Destination.ReceiptDestination(flow)))
        }
        val outputs = mutableListOf<Any?>()
        CoroutineScope(Dispatchers.Unconfined).launch { flow.connectorState.flow().collect { outputs += it } }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = DefaultViewContext(FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme)), lifecycle).createView(home)
        val overlay = view.findViewById<View>(ViewIds.topOverlay)
        assertEquals("+ 998 90 123 45 67", overlay.findViewById<TextView>(R.id.consent_view_message).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ClickThrottle.lastClickTime = 0L
        overlay.findViewById<View>(R.id.consent_view_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("998901234567", (outputs.single() as app.phone.flow.PhoneFlow.PhoneFlowEvent.PhoneNumberEntered).phoneNumber)
        ClickThrottle.lastClickTime = 0L
        overlay.findViewById<View>(R.id.consent_view_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(app.phone.flow.PhoneFlow.PhoneFlowEvent.Dismissed, outputs.last())
    }

    /** A card type the add card sheet reports at its limit opens, through the home's store and overlay router, the card limit sheet (recovery2.DraveRioBuilder). */
    @Test
    fun theAddCardSheetsCardTypeAtItsLimitOpensTheCardLimitSheet() {
        val home = CheckoutRouterFactory(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as Checkout
        home.onPromotionClicked()
        val dashboards = (home.routerState.value as ChildStack<*, *>).active.instance as Checkout.Route.CatalogRoute
        dashboards.rib.connectorState.emit(app.cardinput.InputComponent.Output.CancelledOutput)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ((home.overlayState.value as ChildStack<*, *>).active.instance as Checkout.Destination.ServiceDestination).rib

        sheet.connectorState.emit(app.nav.NavigationRib.NavigationConfig.TypedConfig(CardType.BANK))
        shadowOf(Looper.getMainLooper()).idle()

        val limit = (home.overlayState.value as ChildStack<*, *>).active
        assertEquals(CardType.BANK, (limit.configuration as HomeOverlayRouter.HomeOverlayConfig.CardLimitConfig).type)
        assertTrue(limit.instance is Checkout.Destination.PromotionDestination)
    }

    /** The stores error the home's router builds (its builder over the home graph) shows its refresh button in the home's view; a tap asks its store again. */
    @Test
    fun theStoresErrorShowsInTheHomeAndItsRefreshAsksItsStoreAgain() {
        val built = CheckoutRouterFactory(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as Checkout
        val graph = app.di3.HomeComponent.createComponent(RibHost(componentContext = DefaultComponentContext(lifecycle), model = null, ribId = "CheckoutRouterFactory"), deps)
        val error = app.sync2.SyncBootstrapper(graph).buildWithoutData(DefaultComponentContext(lifecycle)) as app.sync2.Rib
        val home = object : Checkout by built {
            override val routerState = MutableValue(ChildStack(HomeRouterComponent.HomeConfig.StoresErrorConfig, Checkout.Route.SecondRibRoute(error)))
        }
        val outputs = mutableListOf<Any?>()
        CoroutineScope(Dispatchers.Unconfined).launch { (error as app.cache.Connectable).connectorState.flow().collect { outputs += it } }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = DefaultViewContext(FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme)), lifecycle).createView(home)
        val before = outputs.size
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ClickThrottle.lastClickTime = 0L
        view.findViewById<View>(ViewIds.actionButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before + 1, outputs.size)
        assertSame(app.sync2.Rib.DialogChildRecord.Closed, outputs.last())
    }

    /** The add card sheet the home's overlay builds (its builder over the home graph) shows over the home in its view; its Visa/Mastercard button answers. */
    @Test
    fun theAddCardSheetShowsOverTheHomeAndItsButtonAnswers() {
        val built = CheckoutRouterFactory(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as Checkout
        val graph = app.di3.HomeComponent.createComponent(RibHost(componentContext = DefaultComponentContext(lifecycle), model = null, ribId = "CheckoutRouterFactory"), deps)
        val sheet = app.nav.NavigationBuilder(graph).buildWithoutData(DefaultComponentContext(lifecycle)) as app.nav.NavigationRib
        val home = object : Checkout by built {
            override val overlayState = MutableValue(ChildStack(HomeOverlayRouter.HomeOverlayConfig.AddCardConfig, Checkout.Destination.ServiceDestination(sheet)))
        }
        val outputs = mutableListOf<Any?>()
        CoroutineScope(Dispatchers.Unconfined).launch { sheet.connectorState.flow().collect { outputs += it } }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = DefaultViewContext(FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme)), lifecycle).createView(home)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ClickThrottle.lastClickTime = 0L
        view.findViewById<View>(ViewIds.topOverlay).findViewById<View>(ViewIds.tertiaryButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(app.nav.NavigationRib.NavigationConfig.SearchConfig, outputs.single())
    }

    /**
     * The dashboards' children open and close the home's overlays: the catalog dashboard's output for
     * a pending SelriRen flag its description (shown in the home's view, closed by its close), a timed check the store review popup (shown in the home's view: rated
     * by a star, closed by its close), the
     * cards dashboard's header the card order (saved, it closes) and the add card sheet's
     * Visa/Mastercard button the add card web page (closed, it closes); the sheet's own close closes it.
     */
    @Test
    fun theDashboardsChildrenOpenTheirOverlaysAndADoneChildClosesItsOwn() {
        val home = CheckoutRouterFactory(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as Checkout
        home.onPromotionClicked()
        fun overlay() = (home.overlayState.value as ChildStack<*, *>).active.instance
        val dashboards = (home.routerState.value as ChildStack<*, *>).active.instance as Checkout.Route.CatalogRoute
        dashboards.catalog.connectorState.emit(ScreenComponent.Intent2.Refresh)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(overlay() is Checkout.Destination.WalletDestination)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = DefaultViewContext(FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme)), lifecycle).createView(home)
        // The home's view shows the description; its close empties the overlay.
        assertNotNull(view.findViewById<View>(ViewIds.topOverlay).findViewById<TextView>(R.id.selriren_description_title))
        ClickThrottle.lastClickTime = 0L
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.findViewById<View>(ViewIds.topOverlay).findViewById<View>(R.id.selriren_description_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Checkout.Destination.EmptyDestination, overlay())
        dashboards.catalog.connectorState.emit(ScreenComponent.Intent2.SubmitCardWithMarket("7", "8600", 0L, "Chilonzor"))
        shadowOf(Looper.getMainLooper()).idle()
        // The home's view shows the popup with the check's market; a star rates, its close closes it.
        val popup = view.findViewById<View>(ViewIds.topOverlay)
        assertTrue(popup.findViewById<TextView>(R.id.rating_view_title).text.contains("Chilonzor"))
        (popup.findViewById<android.view.ViewGroup>(R.id.rating_view_stars).getChildAt(3)).performClick()
        assertEquals(4, ((overlay() as Checkout.Destination.StoreDestination).rib.state.value as app.storereview.StoreReviewPopupState).rating)
        ClickThrottle.lastClickTime = 0L
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        popup.findViewById<View>(R.id.rating_view_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Checkout.Destination.EmptyDestination, overlay())

        dashboards.rib.connectorState.emit(app.cardinput.InputComponent.Output.FinishOutput)
        shadowOf(Looper.getMainLooper()).idle()
        val order = (home.secondaryOverlayState.value as ChildStack<*, *>).active.instance as Checkout.Screen.ConfirmScreen
        order.rib.onSaveOrderClicked()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Checkout.Screen.EmptyScreen, (home.secondaryOverlayState.value as ChildStack<*, *>).active.instance)

        dashboards.rib.connectorState.emit(app.cardinput.InputComponent.Output.CancelledOutput)
        shadowOf(Looper.getMainLooper()).idle()
        (overlay() as Checkout.Destination.ServiceDestination).rib.connectorState.emit(app.nav.NavigationRib.NavigationConfig.SearchConfig)
        shadowOf(Looper.getMainLooper()).idle()
        (overlay() as Checkout.Destination.LoyaltyDestination).rib.onClose()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Checkout.Destination.EmptyDestination, overlay())
        // The add card sheet's close (its output the home reads as CloseClicked) empties the overlay too.
        dashboards.rib.connectorState.emit(app.cardinput.InputComponent.Output.CancelledOutput)
        shadowOf(Looper.getMainLooper()).idle()
        (overlay() as Checkout.Destination.ServiceDestination).rib.connectorState.emit(app.nav.NavigationRib.NavigationConfig.ListConfig)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Checkout.Destination.EmptyDestination, overlay())
    }

    /**
     * The cards dashboard's own view: each card's tap opens the screen its handler names, the
     * parent's (a loyalty card's settings and birthday input, a bank card's settings, a SelriRen
     * card's history, settings and code input) through the home's output.
     */
    @Test
    fun theCardsDashboardsTapsOpenTheScreensTheirHandlersName() {
        val home = CheckoutRouterFactory(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as Checkout
        home.onPromotionClicked()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = DefaultViewContext(FrameLayout(ContextThemeWrapper(activity, R.style.AppTheme)), lifecycle).createView(home)
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        val rv = view.findViewById<RecyclerView>(R.id.rv_cards)
        val adapter = rv.adapter as dashboard.DashboardCardsAdapter
        val outputs = mutableListOf<Any?>()
        CoroutineScope(Dispatchers.Unconfined).launch { (home as app.cache.Connectable).connectorState.flow().collect { outputs += it } }
        fun tap(card: app.render.CardRenderer, id: Int) {
            adapter.bindCards(listOf(card), cards.dashboard.SelriNorState.CardsState.None)
            val holder = adapter.onCreateViewHolder(rv, adapter.getItemViewType(0))
            adapter.onBindViewHolder(holder, 0)
            holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            holder.itemView.layout(0, 0, 1080, holder.itemView.measuredHeight)
            ClickThrottle.lastClickTime = 0L
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            holder.itemView.findViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val loyalty = app.render.NorviTecViewRenderer(
            "10", app.data.model.CardBackground.BLUE, "100", "8600", listOf(app.render.NorviTecViewRenderer.ExpirationPoint("01.01", "5")),
            true, true, true, true, false, "86** 00", 0, 0, "Card", "0", "0", "0", "0", false,
        )
        val bank = app.render.BankCardViewRenderer("100", null, "8601", "86** 01", true, true, true, true, false, "Bank", app.data.model.CardType.values().first(), emptyList())
        val payLater = app.render.BrariRaViewRenderer(
            "100", "998901234567", true, true, true, "+99890*****67", false, "01.01.2030",
            uz.korzinka.go.ui.view.card.BrariRaView.State.LOGIN_REQUIRE, null, emptyList(),
        )
        // Each tap's output carries the tapped card's number.
        val expected = listOf<Triple<app.render.CardRenderer, Int, (Any?) -> String>>(
            Triple(loyalty, R.id.databinding_expirationHint) { (it as Checkout.Event.CardNumberEventC).cardNumber },
            Triple(loyalty, R.id.carddashboard_footerLink) { (it as Checkout.Event.CardNumberEventD).cardNumber },
            Triple(bank, R.id.carddashboard_primaryArea) { (it as Checkout.Event.CardNumberEvent).cardNumber },
            Triple(payLater, cards.FeedbackDetailsHost.left_frame) { (it as Checkout.Event.PhoneNumberEventB).phoneNumber },
            Triple(payLater, cards.FeedbackDetailsHost.right_frame) { (it as Checkout.Event.PhoneNumberEventC).phoneNumber },
            Triple(payLater, cards.FeedbackDetailsHost.action_button) { (it as Checkout.Event.PhoneNumberEvent).phoneNumber },
        )
        expected.forEach { (card, id, payload) ->
            tap(card, id)
            assertEquals(card.cardNumber, payload(outputs.last()))
        }
    }
}

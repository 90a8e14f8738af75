/*
 * Tests the main graph and its router. parent builds a reflective double for any dependency
 * interface, answering each call by its return type and recursing into nested interfaces. signedIn
 * builds the root FlowNode over a DiDeps double. It emits the auth screen's NoOpModule and the PIN
 * screen's Dismiss, idling between steps, until the main Router is shown. One test checks that the
 * router starts on the home. Another emits each home event from a freshly signed-in graph and
 * waits for the attachment it should open. A third wires MainRouter by hand, with every builder
 * over MainComponent.create, and pushes each configuration in turn to check the attachment it
 * produces.
 */
package app.main

import android.os.Looper
import app.auth.AuthComponent
import app.binding3.MainRouter
import app.binding3.MainRouter.RouterConfiguration
import app.binding3.Router
import app.cardcreate2.CardCreateBuilder
import app.cards3.ComponentBuilder
import app.cardsettings.DorroZaBuilder
import app.catalog.CatalogBuilder
import app.checkrating.CheckRatingData
import app.deletecard.DeleteCardBuilder
import app.di.factories2.StoresComponentFactory
import app.di4.DiDeps
import app.feedback.create.FeedbackNewBuilder
import app.feedback.detail.FeedbackDetailBuilder
import app.home.Checkout
import app.home.CheckoutRouterFactory
import app.loyalty.card.CardRouterBuilder
import app.loyalty.history2.DetailsNodeBuilder
import app.router.binding.AddBankCardBuilder
import app.navigation4.NewsRouterBuilder
import app.navigation5.CheckVoucherBuilder
import app.otp.OtpRouterBuilder
import app.pincode.PinCodeComponent
import app.promotion.di.OnboardingComponent
import app.promotion.ui2.PromotionNodeBuilder
import app.promotion.view.Tab
import app.router.BrariRaBuilder
import app.router.component.HistoryComponentBuilder
import app.root3.FlowBuilder
import app.root3.FlowNode
import app.root3.RootChild
import app.stack6.FlowBuilder as StoreReviewBuilder
import app.telvazo.rib.TelvaZoRibBuilder
import app.web3.NewsScreenFactory
import app.weldevan.NorviTecBuilder
import app.welvaro.WelvaRoInputBuilder
import settings.router.SettingsBuilder
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.router.stack.push
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dispatchers.DispatcherProvider
import dispatchers.DispatcherProviderImpl
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rating.RatingSource
import rib.RibHost
import testsupport.awaitMain

/**
 * The main screen's graph (DaggerMainComponent) as the app's flow opens it when sign-in ends, and
 * its router: it starts on the home, and each destination is built by its own builder over the
 * graph. The graph's parents answer with plain doubles. It waits with the main router.
 */
@RunWith(RobolectricTestRunner::class)
class MainGraphTest {
    /**
     * One StoreFactory is shared by every double, however deep.
     */
    private val storeFactory: StoreFactory = DefaultStoreFactory()

    @Suppress("UNCHECKED_CAST")
    private fun <T> parent(type: Class<T>): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when {
                // equals compares identity and hashCode matches it, so each double equals only
                // itself.
                method.name == "equals" -> proxy === args?.get(0)
                method.name == "hashCode" -> System.identityHashCode(proxy)
                method.name == "toString" -> type.simpleName
                // The last argument of a suspend call is a Continuation. COROUTINE_SUSPENDED is
                // returned without ever resuming that continuation, so the call stays suspended
                // for good.
                args?.lastOrNull() is Continuation<*> -> COROUTINE_SUSPENDED
                method.returnType == StoreFactory::class.java -> storeFactory
                method.returnType == DispatcherProvider::class.java -> DispatcherProviderImpl()
                // Only primitive boolean returns are matched here. A method returning a boxed
                // Boolean falls through to null.
                method.returnType == Boolean::class.javaPrimitiveType -> false
                // Every String getter returns this same value.
                method.returnType == String::class.java -> "998901234567"
                method.returnType == app.permissions2.CheckPermissionsResult::class.java ->
                    app.permissions2.CheckPermissionsResult(emptyList(), emptyList(), emptyList())
                method.returnType == android.location.LocationManager::class.java ->
                    org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager::class.java)
                method.returnType == java.util.Locale::class.java -> java.util.Locale.ENGLISH
                // Matches only methods declared to return Flow exactly. A StateFlow or other
                // subtype falls through to the checks below.
                method.returnType == Flow::class.java -> emptyFlow<Any>()
                method.returnType.isInterface -> parent(method.returnType)
                else -> null
            }
        } as T

    /**
     * The context gets a lifecycle that is already resumed.
     */
    private fun context() = DefaultComponentContext(LifecycleRegistry().apply { resume() })

    /**
     * The cast fails if the root's active child is anything but a Screen.
     */
    private fun FlowNode.shown() = (stack.value.active.instance as RootChild.Screen).component

    private fun signedIn(): Router {
        // The flow starts with null data.
        val flow = FlowBuilder(parent(DiDeps::class.java)).build(context(), null) as FlowNode
        // The looper is idled after each step so the transition is applied before the next cast.
        shadowOf(Looper.getMainLooper()).idle()
        (flow.shown() as AuthComponent).connectorState.emit(AuthComponent.Module.NoOpModule)
        shadowOf(Looper.getMainLooper()).idle()

        (flow.shown() as PinCodeComponent).connectorState.emit(PinCodeComponent.Event.Dismiss)
        shadowOf(Looper.getMainLooper()).idle()
        // After the PIN screen is dismissed, the active screen must be the main Router.
        return flow.shown() as Router
    }

    @Test
    fun signInsEndOpensTheMainScreenOnTheHome() {
        val main = signedIn()
        // Sign-in ends on the home attachment.
        assertTrue(main.router.value.active.instance is Router.Attachment.CheckoutAttachment)
    }

    /**
     * The home's outputs go through the router's store plugin to the main store, whose labels open
     * the main router's children.
     */
    @Test
    fun theHomesOutputsOpenTheMainRoutersChildrenThroughTheMainStore() {
        // The review event uses the first RatingSource entry. Its fields mirror the
        // CheckRatingData used in the last test.
        val review = Checkout.Event.CheckSubmitEvent("1", 0L, "8600", "market", emptyList(), emptyList(), 5, RatingSource.entries.first())
        // Each event is paired with the attachment it must open. RetryEvent and SkipEvent both
        // lead to SettingsAttachment.
        val expected = mapOf(
            Checkout.Event.PauseEvent to Router.Attachment.PaymentCardAttachment::class,
            Checkout.Event.DismissEvent to Router.Attachment.CheckVoucherAttachment::class,
            Checkout.Event.CardNumberEventC("8600") to Router.Attachment.NorviTecAttachment::class,
            Checkout.Event.CardNumberEventD("8600") to Router.Attachment.WelvaRoAttachment::class,
            Checkout.Event.PhoneNumberEventB("998901234567") to Router.Attachment.HistoryAttachment::class,
            Checkout.Event.PhoneNumberEventC("998901234567") to Router.Attachment.DeleteCardAttachment::class,
            Checkout.Event.CardNumberEvent("8600") to Router.Attachment.DorroZaAttachment::class,
            Checkout.Event.SubmitEvent to Router.Attachment.StoresAttachment::class,
            Checkout.Event.IndexEvent(7) to Router.Attachment.RibAttachment::class,
            Checkout.Event.LoadEvent to Router.Attachment.NewsAttachment::class,
            Checkout.Event.SwipeEvent to Router.Attachment.FeedbackDetailAttachment::class,
            Checkout.Event.ScrollEvent to Router.Attachment.LoyaltyCardAttachment::class,
            Checkout.Event.RetryEvent to Router.Attachment.SettingsAttachment::class,
            Checkout.Event.SkipEvent to Router.Attachment.SettingsAttachment::class,
            Checkout.Event.PhoneNumberEvent("998901234567") to Router.Attachment.AboutChildAttachment::class,
            Checkout.Event.TapEvent to Router.Attachment.CardCreateAttachment::class,
            Checkout.Event.CancelEvent to Router.Attachment.PromotionRouterScopeAttachment::class,
            review to Router.Attachment.FlowAttachment::class,
        )
        expected.forEach { (event, attachment) ->
            val main = signedIn()
            // The home's router is taken from the active CheckoutAttachment.
            val home = (main.router.value.active.instance as Router.Attachment.CheckoutAttachment).router
            home.connectorState.emit(event)
            // Attachment classes are compared, not instances. The label names both the event and
            // the expected attachment.
            awaitMain("${event::class.simpleName} opens ${attachment.simpleName}") { main.router.value.active.instance::class == attachment }
        }
    }

    @Test
    fun eachDestinationIsBuiltByItsOwnBuilderOverTheGraph() {
        // A host with a resumed context, no data and a fixed name.
        val host = RibHost(context(), null, "RouterBuilder")
        // The same graph is passed to every builder below.
        val graph = MainComponent.create(host, parent(MainDeps::class.java))
        // PromotionNodeBuilder needs the graph as app.promotion4.AppComponent. The cast throws if
        // the graph does not implement it.
        val router = MainRouter(
            host, AddBankCardBuilder(graph), app.ralnerel.RibBuilder(graph), BrariRaBuilder(graph),
            OtpRouterBuilder(graph), DorroZaBuilder(graph), CardCreateBuilder(graph), CatalogBuilder(graph),
            OnboardingComponent(graph), CheckVoucherBuilder(graph), FeedbackDetailBuilder(graph),
            CheckoutRouterFactory(graph), CardRouterBuilder(graph), TelvaZoRibBuilder(graph),
            DetailsNodeBuilder(graph), NorviTecBuilder(graph), FeedbackNewBuilder(graph), NewsScreenFactory(graph),
            NewsRouterBuilder(graph), PromotionNodeBuilder(graph as app.promotion4.AppComponent), app.promotion.router.RibBuilder(graph),
            ComponentBuilder(graph), SettingsBuilder(graph), StoreReviewBuilder(graph),
            StoresComponentFactory(graph), HistoryComponentBuilder(graph), DeleteCardBuilder(graph),
            WelvaRoInputBuilder(graph),
        )
        // Six strings fill the catalog configurations in order.
        val banner = listOf("title", "subtitle", "description", "#ffffff", "#000000", "https://image")
        // Each configuration is paired with the attachment it must produce.
        val expected = mapOf(
            RouterConfiguration.AddBankCardConfiguration to Router.Attachment.ListChildAttachment::class,
            RouterConfiguration.AddNorviTecConfiguration to Router.Attachment.RibComponentAttachment::class,
            RouterConfiguration.MelneVexCardConfiguration to Router.Attachment.PaymentCardAttachment::class,
            RouterConfiguration.BrariRaOtpInputConfiguration("998901234567") to Router.Attachment.AboutChildAttachment::class,
            RouterConfiguration.DorroZaConfiguration("8600") to Router.Attachment.DorroZaAttachment::class,
            RouterConfiguration.WelvaRoInputConfiguration("8600") to Router.Attachment.WelvaRoAttachment::class,
            RouterConfiguration.CheckVoucherConfiguration to Router.Attachment.CheckVoucherAttachment::class,
            RouterConfiguration.CardCreateConfiguration to Router.Attachment.CardCreateAttachment::class,
            RouterConfiguration.FeedbackListConfiguration to Router.Attachment.FeedbackDetailAttachment::class,
            RouterConfiguration.TorbeVanConfiguration("8600") to Router.Attachment.TelvaZoAttachment::class,
            RouterConfiguration.LanvaTecConfiguration("8600", "7") to Router.Attachment.DetailsAttachment::class,
            RouterConfiguration.NorviTecSettingsConfiguration("8600") to Router.Attachment.NorviTecAttachment::class,
            RouterConfiguration.LoyaltyAdvantagesConfiguration to Router.Attachment.LoyaltyCardAttachment::class,
            RouterConfiguration.FeedbackNewConfiguration to Router.Attachment.FeedbackNewAttachment::class,
            RouterConfiguration.NewsMainConfiguration to Router.Attachment.NewsAttachment::class,
            RouterConfiguration.NewsDetailsConfiguration("1", null) to Router.Attachment.WebContentAttachment::class,
            RouterConfiguration.PromotionConfiguration(Tab.entries.first()) to Router.Attachment.PromotionRouterScopeAttachment::class,
            RouterConfiguration.PromotionDetailsConfiguration(1) to Router.Attachment.RibAttachment::class,
            RouterConfiguration.QrConfiguration to Router.Attachment.ScreenAttachment::class,
            RouterConfiguration.SettingsConfiguration to Router.Attachment.SettingsAttachment::class,
            RouterConfiguration.SpecialCatalogConfiguration(1, banner[0], banner[1], banner[2], banner[3], banner[4], banner[5]) to Router.Attachment.CatalogAttachment::class,
            RouterConfiguration.StaticCatalogConfiguration(banner[0], banner[1], banner[2], banner[3], banner[4], banner[5]) to Router.Attachment.PromotionAttachment::class,
            RouterConfiguration.StoreReviewConfiguration(
                CheckRatingData("1", 0L, "8600", "market", emptyList(), emptyList(), 5, RatingSource.entries.first())
            ) to Router.Attachment.FlowAttachment::class,
            RouterConfiguration.StoresConfiguration to Router.Attachment.StoresAttachment::class,
            RouterConfiguration.SelriRenHistoryMainConfiguration("998901234567") to Router.Attachment.HistoryAttachment::class,
            RouterConfiguration.BrariRaSettingsConfiguration("998901234567") to Router.Attachment.DeleteCardAttachment::class,
        )
        // Before any push, the router is on the home.
        assertTrue(router.router.value.active.instance is Router.Attachment.CheckoutAttachment)
        // mapOf keeps insertion order, so the pushes happen in the order listed. Each push stacks
        // on the ones before it, and only the newest becomes active.
        expected.forEach { (configuration, attachment) ->
            router.push(configuration)
            // The active attachment's class must match the expected one.
            assertEquals(attachment, router.router.value.active.instance::class)
        }
    }
}

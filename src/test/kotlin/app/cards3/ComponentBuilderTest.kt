/*
 * Builds the QR screen through ComponentBuilder over a hand-made QrDependencies and checks which
 * children its routers hold. Each dependency is either a library object (DefaultStoreFactory,
 * DispatcherProviderImpl, an AndroidResourceProvider on the Robolectric application) or made by
 * fake, some with a handler that answers a few method names. The first test reads the root router
 * right after buildWithoutData. The second replaces two lookups with proxies, then drives the
 * panel child through a search click and an offer selection, awaiting each navigation on the main
 * looper. Each build gets its own LifecycleRegistry, resumed before the build starts.
 */
package app.cards3

import api.fake
import app.card.qr.RouterScreen
import app.card5.BankCardEntity
import app.qr.QrDependencies
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import dispatchers.DispatcherProviderImpl
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.awaitMain

/**
 * The QR screen as the main router builds it ([ComponentBuilder]) over its graph: it opens on the
 * QR main child alone, whose own children start closed.
 */
@RunWith(RobolectricTestRunner::class)
class ComponentBuilderTest {

    /**
     * Shared by both tests: the second test's noCards delegates every member it does not override
     * to this object, so a change here reaches both tests.
     */
    private val deps = object : QrDependencies {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        override val dispatcherProvider: DispatcherProvider = DispatcherProviderImpl()
        override val messageBannerManager = fake<banner.MessageBannerManager>()
        override val analyticsManager = fake<analytics3.AnalyticsManager>()
        override val analyticsPendingEventsManager = fake<analytics3.AnalyticsPendingEventsManager>()
        override val resourceManager: ResourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        override val activityLauncher = fake<app.launch.ActivityLauncher>()
        // The handler returns an empty BankCardEntity list when its name argument is clearLocal,
        // and null for every other name.
        override val syncRepository = fake<app.card4.SyncRepository> { name, _ ->
            if (name == "clearLocal") emptyList<BankCardEntity>() else null
        }
        override val bankCardRestClient = fake<api.BankCardRestClient>()
        // Only getPhoneNumber gets an answer, a fixed digit string; every other name gets null.
        override val phoneNumberSourceSupport = fake<support.PhoneNumberSourceSupport> { name, _ -> if (name == "getPhoneNumber") "998901234567" else null }
        override val brariRaEntityDao = fake<app.card4.BrariRaEntityDao>()
        override val selriRenRestClient = fake<api.SelriRenRestClient>()
        override val cardReorderSupport = fake<support.CardReorderSupport>()
        // isVisible answers true and every other name gets null.
        override val balanceVisibilitySupport = fake<support.BalanceVisibilitySupport> { name, _ -> if (name == "isVisible") true else null }
        override val sendOtpSourceSupport = fake<support.SendOtpSourceSupport>()
        override val clock2 = fake<smsretriever.Clock2>()
        override val newsDao = fake<app.card4.NewsDao>()
        override val norviTecRestClient = fake<api.NorviTecRestClient>()
        // isEnabled answers false; other names get null.
        override val lifecycle = fake<support.Lifecycle> { name, _ -> if (name == "isEnabled") false else null }
        override val bralaRoSupport = fake<support.TaxCashbackSupport>()
        override val loyalCardRestClient = fake<rest.LoyalCardRestClient>()
        override val permissionRequester = fake<app.permissions2.PermissionRequester>()
        // Declared as functions rather than vals, so each call to getPreferences or getNavigator
        // calls fake again instead of reusing one object.
        override fun getPreferences() = fake<prefs.Preferences>()
        override val logoutSupport = fake<support.LogoutSupport>()
        override val authRestClient = fake<api.AuthRestClient>()
        override val biometricsSupport = fake<biometrics.BiometricsSupport>()
        override fun getNavigator() = fake<support.Navigator>()
        override val bralaRoRestClient = fake<network.BralaRoRestClient>()
        override val pinCodeSource = fake<pincode.PinCodeSource>()
    }

    @Test
    fun theQrScreenOpensOnItsQrMainChildAlone() {
        // The cast makes the test fail at once if the builder returns anything other than a
        // ScreenComponent.
        val screen = ComponentBuilder(deps).buildWithoutData(
            DefaultComponentContext(LifecycleRegistry().apply { resume() })
        ) as ScreenComponent

        // A stack of exactly one item means the root router opened only the panel child and pushed
        // nothing over it.
        assertEquals(1, screen.router.value.items.size)
        // The cast to PanelRib also serves as the check that the active child is the panel.
        val main = (screen.router.value.active.instance as ScreenComponent.Child.PanelRib).rib
        // NoneConfig as the active primary child means nothing is open in the panel's primary slot
        // yet.
        assertTrue(main.primaryState.value.active.instance is RouterScreen.ChildConfig.NoneConfig)
    }

    /**
     * Without a bank or SelriRen card the panel's payment card opens the debit card offer
     * (lottery.ViewBuilder); its Humo/Uzcard choice opens the bank card check (feature.screen.ScreenBuilder).
     */
    @Test
    fun withoutCardsThePaymentCardOffersADebitCardWhoseHumoChoiceOpensTheBankCardCheck() {
        // The stored bank card and SelriRen phone lookups find nothing.
        val noCards = object : QrDependencies by deps {
            // Kotlin class delegation keeps all other members from deps. Each override wraps the
            // original in a proxy that returns null only for the named lookup and forwards
            // everything else.
            override val syncRepository = nothingFor("validateState", deps.syncRepository)
            override val brariRaEntityDao = nothingFor("getFirstPhoneNumber", deps.brariRaEntityDao)
        }
        val screen = ComponentBuilder(noCards).buildWithoutData(
            DefaultComponentContext(LifecycleRegistry().apply { resume() })
        ) as ScreenComponent
        // This panel belongs to the screen built over noCards, not the one from the first test.
        val main = (screen.router.value.active.instance as ScreenComponent.Child.PanelRib).rib

        // The search click does not switch the primary slot synchronously, so the AuthRibConfig
        // check is awaited with a label naming the expected screen.
        main.onSearchClick()
        awaitMain("debit card offer") { main.primaryState.value.active.instance is RouterScreen.ChildConfig.AuthRibConfig }
        (main.primaryState.value.active.instance as RouterScreen.ChildConfig.AuthRibConfig).rib.onSelect()

        // The bank card check opens in secondaryState, a separate slot from the primary one that
        // showed the offer, so the offer's slot is not where this waits.
        awaitMain("bank card check") { main.secondaryState.value.active.instance is RouterScreen.ChildConfigB.ProfileChild }
    }

    /**
     * Makes a JDK dynamic proxy for interface T. A call whose method name equals method returns
     * null, so overloads with that name all return null. Every other call is invoked on other with
     * the same arguments. A no-argument call passes a null args array, so it is replaced by an
     * empty array before spreading. T must be an interface, or newProxyInstance throws
     * IllegalArgumentException.
     */
    private inline fun <reified T : Any> nothingFor(method: String, other: T): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
            if (m.name == method) null else m.invoke(other, *(args ?: emptyArray()))
        } as T
}

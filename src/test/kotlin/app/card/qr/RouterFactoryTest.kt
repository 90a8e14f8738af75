package app.card.qr

import android.os.Looper
import api.fake
import app.card5.BankCardEntity
import app.config.CacheConfig
import app.root.api.QrMainDeps
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import core.resources.ResourceManager
import dispatchers.DispatcherProvider
import dispatchers.DispatcherProviderImpl
import lottery.LotteryView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The QR main as the QR screen opens it ([RouterFactory]): the QR screen's retried scan offers the
 * debit card choice, whose Humo/Uzcard button opens the bank card check over it.
 */
@RunWith(RobolectricTestRunner::class)
class RouterFactoryTest {

    private val input = QrMainInput()

    private val deps = object : QrMainDeps {
        override val qrMainInput: CacheConfig = input
        override val storeFactory: StoreFactory = DefaultStoreFactory()
        override val dispatcherProvider: DispatcherProvider = DispatcherProviderImpl()
        override val messageBannerManager = fake<banner.MessageBannerManager>()
        override val analyticsManager = fake<analytics3.AnalyticsManager>()
        override val analyticsPendingEventsManager = fake<analytics3.AnalyticsPendingEventsManager>()
        override val resourceManager: ResourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        override val activityLauncher = fake<app.launch.ActivityLauncher>()
        override val syncRepository = fake<app.card4.SyncRepository> { name, _ ->
            if (name == "clearLocal") emptyList<BankCardEntity>() else null
        }
        override val bankCardRestClient = fake<api.BankCardRestClient>()
        override val phoneNumberSourceSupport = fake<support.PhoneNumberSourceSupport> { name, _ -> if (name == "getPhoneNumber") "998901234567" else null }
        override val cardReorderSupport = fake<support.CardReorderSupport>()
        override val balanceVisibilitySupport = fake<support.BalanceVisibilitySupport> { name, _ -> if (name == "isVisible") true else null }
        override val brariRaEntityDao = fake<app.card4.BrariRaEntityDao>()
        override val selriRenRestClient = fake<api.SelriRenRestClient>()
        override val newsDao = fake<app.card4.NewsDao>()
        override val norviTecRestClient = fake<api.NorviTecRestClient>()
        override val lifecycle = fake<support.Lifecycle> { name, _ -> if (name == "isEnabled") false else null }
        override val bralaRoSupport = fake<support.TaxCashbackSupport>()
    }

    @Test
    fun aRetriedScanOffersTheDebitCardsWhoseHumoButtonOpensTheBankCardCheck() {
        val main = RouterFactory(deps).buildWithoutData(
            DefaultComponentContext(LifecycleRegistry().apply { resume() })
        ) as RouterScreen
        assertTrue(main.primaryState.value.active.instance is RouterScreen.ChildConfig.NoneConfig)

        input.retryScan()
        shadowOf(Looper.getMainLooper()).idle()
        val choice = main.primaryState.value.active.instance as RouterScreen.ChildConfig.AuthRibConfig

        (choice.rib as LotteryView).onSelect()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.secondaryState.value.active.instance is RouterScreen.ChildConfigB.ProfileChild)
        assertTrue(main.primaryState.value.active.instance is RouterScreen.ChildConfig.AuthRibConfig)
    }
}

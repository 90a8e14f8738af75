package app.presenter2

import android.os.Looper
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import feature.promotiondetailsqr.PromotionDetailsQrDeps
import feature.promotionqr.PromotionDetailsQrState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A promotion's QR code, built by its builder: it shows the code and reports its two buttons. */
@RunWith(RobolectricTestRunner::class)
class ComponentFactoryTest {

    private val deps = object : PromotionDetailsQrDeps {
        override val storeFactory = DefaultStoreFactory()
    }

    @Test
    fun theCodeShowsAndBothButtonsReachTheParent() {
        val qr = ComponentFactory(deps).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }),
            ErrorInfo("PROMO-7", "Show it at the till")
        ) as PromotionQrComponent
        val out = mutableListOf<Any?>()
        qr.connectorState.flow().onEach { out += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))

        assertEquals(PromotionDetailsQrState("PROMO-7", "Show it at the till"), qr.state.state)
        qr.dismiss()
        qr.retry()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(PromotionQrComponent.Event.Click, PromotionQrComponent.Event.Scan), out)
    }
}

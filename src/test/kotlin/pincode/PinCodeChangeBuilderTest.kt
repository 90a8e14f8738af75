package pincode

import android.os.Looper
import app.message2.BannerResult
import banner.MessageBannerManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.resources.AndroidResourceProvider
import dispatchers.DispatcherProviderImpl
import kotlinx.coroutines.flow.SharedFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pin.PinEffect
import pin.PinState

/** The PIN change screen as the settings router builds it ([PinCodeChangeBuilder]). */
@RunWith(RobolectricTestRunner::class)
class PinCodeChangeBuilderTest {

    private val banners = mutableListOf<BannerResult>()
    private var pin = "1234"

    private val deps = object : PinCodeChangeDeps {
        override val storeFactory = DefaultStoreFactory()
        override val dispatcherProvider = DispatcherProviderImpl()
        override val messageBannerManager = object : MessageBannerManager {
            override fun show(result: BannerResult) { banners += result }
        }
        override val resourceManager = AndroidResourceProvider(RuntimeEnvironment.getApplication())
        override val pinCodeSource = object : PinCodeSource {
            override fun verify(pin: String) = pin == this@PinCodeChangeBuilderTest.pin
            override fun isBlocked(pin: String): Boolean { this@PinCodeChangeBuilderTest.pin = pin; return true }
        }
    }

    private val rib = PinCodeChangeBuilder(deps).buildWithoutData(
        DefaultComponentContext(LifecycleRegistry().apply { resume() })
    ) as PinCodeChangeView

    @Suppress("UNCHECKED_CAST")
    private fun output(): Any? = (rib.connectorState.flow() as SharedFlow<Any?>).replayCache.lastOrNull()

    private fun type(digits: String) = digits.forEach { digit ->
        val before = rib.state.value
        rib.onPinCodeInput(digit.digitToInt())
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (rib.state.value != before || banners.isNotEmpty() || output() != null) return@forEach
            Thread.sleep(5)
        }
    }

    @Test
    fun theOldPinThenTheNewOneTwiceSavesItAndCloses() {
        type("1234")
        assertEquals(PinState.Status.NEW, rib.state.value.status)
        type("5678")
        assertEquals(PinState.Status.CONFIRM, rib.state.value.status)
        type("5678")

        assertEquals("5678", pin)
        assertTrue(banners.single() is BannerResult.Success)
        assertSame(PinEffect.Close, output())
    }

    @Test
    fun aConfirmationThatDiffersStartsTheNewPinAgain() {
        type("1234")
        type("5678")
        type("5679")

        assertEquals(PinState(oldPin = "1234", status = PinState.Status.NEW), rib.state.value)
        assertTrue(banners.single() is BannerResult.Failure)
        assertEquals("1234", pin)
        assertNull(output())
    }
}

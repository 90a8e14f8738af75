/*
 * A Robolectric test for the picker that ReceiptComponentFactory builds. StateDeps supplies only a
 * store factory, and the picker is built over a resumed context with a one-item ItemList. Calling
 * addItem and draining the main looper must make the first value of connectorState an
 * AddItemAction holding that very item instance.
 */
package app.card.factory

import android.os.Looper
import app.model4.ProjectRenderer
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import renrenex.StateDeps

/** The new feedback form's type picker, built by its builder over its Dagger graph. */
@RunWith(RobolectricTestRunner::class)
class ReceiptComponentFactoryTest {

    /**
     * The builder is given nothing but a real DefaultStoreFactory.
     */
    private val deps = object : StateDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
    }

    @Test
    fun pickingAnItemIsReportedToTheParent() {
        val korzinka = ProjectRenderer(id = 10, title = "Korzinka", hasMarket = true, excludeFeedTypes = emptySet())
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        // The cast throws ClassCastException if the factory returns anything other than a
        // ReceiptComponent.
        val picker = ReceiptComponentFactory(deps).build(context, ItemList(listOf(korzinka))) as ReceiptComponent

        picker.addItem(korzinka)
        // Runs the main-looper work that addItem posted before the output is read.
        shadowOf(Looper.getMainLooper()).idle()
        val output = runBlocking { picker.connectorState.flow().first() }
        // assertSame checks identity, so the action must carry the same object, not just an equal
        // one.
        assertSame(korzinka, (output as ReceiptComponent.ReceiptAction.AddItemAction).item)
    }
}

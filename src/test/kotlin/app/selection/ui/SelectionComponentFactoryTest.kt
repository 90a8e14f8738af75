/*
 * Builds the bonus description sheet through SelectionComponentFactory with only a store factory,
 * closes it, and checks that its connector reports Idle.
 */
package app.selection.ui

import app.bonus.MelroDorDeps
import app.cache.Connectable
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.create
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home overlay's bonus description sheet, built by its builder through its own graph. */
@RunWith(RobolectricTestRunner::class)
class SelectionComponentFactoryTest {

    @Test
    fun theBuiltSheetTellsItsParentItIsIdle() {
        // Only created, never resumed. The close is still expected to reach the connector.
        val lifecycle = LifecycleRegistry().apply { create() }
        val deps = object : MelroDorDeps {
            override val storeFactory = DefaultStoreFactory()
        }

        val sheet = SelectionComponentFactory(deps).buildWithoutData(DefaultComponentContext(lifecycle)) as MelroDorComponent
        sheet.onClose()

        // The first value on the connector flow is what the sheet tells its parent after
        // `onClose`.
        val told = runBlocking { (sheet as Connectable).connectorState.flow().first() }
        assertSame(MelroDorComponent.State.Idle, told)
    }
}

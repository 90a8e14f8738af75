/*
 * Builds the card dashboard's InputComponent through InputComponentFactory. Its DAO fakes answer
 * their list queries with empty lists. The tests check that the showcase flag starts from
 * ShowcaseSupport.isAddStep and that setLoading both changes the flag and reports it to the parent
 * through the connector.
 */
package app.cardinput

import app.cache.Connectable
import app.selrinor.SelriNorDependencies
import cards.dashboard.SelriNorState
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.ShowcaseSupport

/** The home's card dashboard, built by its builder through its own graph. */
@RunWith(RobolectricTestRunner::class)
class InputComponentFactoryTest {

    /**
     * Each call makes a fresh graph and a resumed lifecycle; addStep is the only input that
     * varies.
     */
    private fun build(addStep: Boolean): InputComponent {
        val deps = object : SelriNorDependencies {
            override val storeFactory = DefaultStoreFactory()
            override val showcaseSupport = object : ShowcaseSupport {
                override fun advanceShowcase(enabled: Boolean) {}
                override fun isCatalogStep() = false
                override fun isAddStep() = addStep
                override fun isMoreStep() = false
            }
            // Each DAO answers only its list query with an empty list and every other call with
            // null.
            override val norviTecEntityDao = api.fake<app.card4.NewsDao> { name, _ -> if (name == "clear") emptyList<Any>() else null }
            override val bankCardEntityDao = api.fake<app.card4.SyncRepository> { name, _ -> if (name == "clearLocal") emptyList<Any>() else null }
            override val brariRaEntityDao = api.fake<app.card4.BrariRaEntityDao> { name, _ -> if (name == "getCards") emptyList<Any>() else null }
        }
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        return InputComponentFactory(deps).buildWithoutData(context) as InputComponent
    }

    /**
     * Reads showcaseEnabled from the current state; the cast fails if the state is not a
     * SelriNorState.
     */
    private val InputComponent.showcase get() = (state.state as SelriNorState).showcaseEnabled

    @Test
    fun theShowcaseStartsAtItsAddStepAndItsToggleIsToldToTheHome() {
        assertFalse(build(addStep = false).showcase)

        val dashboard = build(addStep = true)
        assertTrue(dashboard.showcase)

        // setLoading(false) turns the showcase off and emits SetLoadingOutput with enabled false.
        dashboard.setLoading(false)
        assertFalse(dashboard.showcase)
        // first() suspends until an output is available, and runBlocking holds the test until
        // then.
        val told = runBlocking { (dashboard as Connectable).connectorState.flow().first() }
        assertEquals(false, (told as InputComponent.Output.SetLoadingOutput).enabled)
    }
}

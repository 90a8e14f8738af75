/*
 * Checks CatalogStore in two ways: a Callback intent is published as a Reporter label, and a store
 * built over saved state keeps the saved slide rather than the slide passed in. State is saved
 * through an Essenty StateKeeperDispatcher, whose save() output seeds the second store's
 * dispatcher.
 */
package app.catalog.state

import app.promotion.di.Slide
import com.arkivanov.essenty.statekeeper.StateKeeperDispatcher
import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatalogStoreTest {

    /**
     * Only the title varies between slides, so title alone tells which slide a store holds.
     */
    private fun slide(title: String) = Slide(title, "sub", "desc", "#fff", "#000", "https://img")

    @Test
    fun aCallbackIsReportedAndTheSavedSlideWinsOverThePayload() {
        val keeper = StateKeeperDispatcher()
        // keeper is kept so that its saved state can seed the restored store later.
        val first = CatalogStore(ServiceProvider.createService(), slide("first"), keeper, DefaultStoreFactory())
        val reported = mutableListOf<Reporter>()
        // The label observer is attached before accept, so the label the intent produces is
        // captured.
        first.labels(observer(onNext = { reported += it }))

        first.accept(Callback.CallbackImpl.INSTANCE)

        assertEquals(listOf<Reporter>(Reporter.ReporterImpl.INSTANCE), reported)
        // The callback leaves the state's title unchanged, as the payload slide's title.
        assertEquals("first", first.state.title)

        // A new store is given the second slide but a dispatcher rebuilt from the first store's
        // saved state; the assertion expects the saved title to win.
        val restored = CatalogStore(
            ServiceProvider.createService(),
            slide("second"),
            StateKeeperDispatcher(keeper.save()),
            DefaultStoreFactory(),
        )
        assertEquals("first", restored.state.title)
    }
}

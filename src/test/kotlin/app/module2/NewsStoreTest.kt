/*
 * Checks that NewsStore turns Refresh, OpenNews and Close into RefreshAction, an OpenNewsAction
 * with the same id, and CloseAction, published as labels in the order the intents were accepted.
 */
package app.module2

import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsStoreTest {

    @Test
    fun eachIntentGoesOutAsItsAction() {
        val store = NewsStore(NewsActionProcessor(), DefaultStoreFactory())
        val actions = mutableListOf<NewsAction>()
        store.labels(observer(onNext = { actions += it }))

        store.accept(NewsIntent.Refresh)
        // The second argument of OpenNews is null; only the id is checked.
        store.accept(NewsIntent.OpenNews("42", null))
        store.accept(NewsIntent.Close)

        assertEquals(NewsAction.RefreshAction, actions[0])
        assertEquals("42", (actions[1] as NewsAction.OpenNewsAction).newsId)
        assertEquals(NewsAction.CloseAction, actions[2])
    }
}

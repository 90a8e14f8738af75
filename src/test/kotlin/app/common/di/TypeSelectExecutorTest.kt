/*
 * Builds a bare MVIKotlin store around TypeSelectExecutor and checks that selecting an item only
 * publishes a label.
 */
package app.common.di

import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import typeselect.TypeSelectItem

@RunWith(RobolectricTestRunner::class)
class TypeSelectExecutorTest {

    @Test
    fun selectingAnItemIsPublishedAsALabelAndLeavesTheStateAlone() {
        val item = object : TypeSelectItem {
            override val title = "Male"
            override val value = "MALE"
        }
        val initial = TypeSelectState(list = emptyList())
        // Action and Message are Nothing, so the executor can dispatch no message and the state
        // can only stay the initial instance.
        val store = DefaultStoreFactory().create<TypeSelectIntent, Nothing, Nothing, TypeSelectState, TypeSelectAction>(
            name = "type_select_test",
            initialState = initial,
            executorFactory = { TypeSelectExecutor() },
        )
        val labels = mutableListOf<TypeSelectAction>()
        // Subscribes before accept, since labels emitted with no observer are not kept for later
        // ones.
        store.labels(observer(onNext = { labels += it }))

        store.accept(TypeSelectIntent.SelectItemIntent(item))

        assertEquals(1, labels.size)
        // The label carries the selected item itself, the same instance.
        assertSame(item, (labels.single() as TypeSelectAction.ItemSelectedAction).item)
        assertSame(initial, store.state)
    }
}

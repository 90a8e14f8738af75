/*
 * Checks RootInfoStore over a RootCheckExecutor whose RootCheckSupport counts markDone calls and
 * reports done once any was made. After init(), the intents Check, Recheck and Dismiss each
 * publish their own RootInfoAction label, in that order.
 */
package app.root.info

import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.RootCheckSupport

@RunWith(RobolectricTestRunner::class)
class RootInfoStoreTest {

    @Test
    fun onlyRecheckRunsTheRootCheckAgain() {
        var checks = 0
        val store = RootInfoStore(
            RootCheckExecutor(object : RootCheckSupport {
                override fun markDone() { checks++ }
                override fun isDone() = checks > 0
                override fun needsRootWarning() = true
            }),
            DefaultStoreFactory(),
        )
        val reported = mutableListOf<RootInfoAction>()
        // Labels are observed before init(), so none published during it are lost.
        store.labels(observer(onNext = { reported += it }))
        store.init()

        store.accept(RootInfoIntent.Check)
        store.accept(RootInfoIntent.Recheck)
        store.accept(RootInfoIntent.Dismiss)

        // Over the three intents, markDone is called exactly once.
        assertEquals(1, checks)
        assertEquals(listOf(RootInfoAction.Checked, RootInfoAction.Rechecked, RootInfoAction.Dismissed), reported)
    }
}

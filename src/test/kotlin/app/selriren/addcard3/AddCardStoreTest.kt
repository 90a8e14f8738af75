/*
 * Tests AddCardStoreImpl: each intent is expected to become exactly one label, and the state
 * object is expected to stay the same.
 */
package app.selriren.addcard3

import com.arkivanov.mvikotlin.core.rx.observer
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddCardStoreTest {

    private val store: AddCardStore = AddCardStoreImpl(AddCardExecutor(), DefaultStoreFactory())
    /**
     * Subscribes when the test instance is created, so labels from the first `accept` are
     * recorded.
     */
    private val results = mutableListOf<AddCardResult>().also { list ->
        store.labels(observer(onNext = { list += it }))
    }

    @Test
    fun eachIntentPublishesItsResultAndTheStateStaysTheInitialOne() {
        val initial = store.state

        store.accept(AddCardIntent.Confirm)
        store.accept(AddCardIntent.Retry)
        store.accept(AddCardIntent.Cancel)
        store.accept(AddCardIntent.Dismiss)
        store.accept(AddCardIntent.Done)

        assertEquals(
            listOf(AddCardResult.Loading, AddCardResult.Success, AddCardResult.Failure, AddCardResult.Idle, AddCardResult.Closed),
            results,
        )
        // An identity check: none of the five intents replaces the state object.
        assertTrue(initial === store.state)
    }

    @Test
    fun theEnteredPhoneNumberIsHandedOn() {
        store.accept(AddCardIntent.PhoneNumberEntered("+998901234567"))

        // `single()` also checks that the phone number intent emits nothing else.
        assertEquals("+998901234567", (results.single() as AddCardResult.PhoneNumberSet).phoneNumber)
    }
}

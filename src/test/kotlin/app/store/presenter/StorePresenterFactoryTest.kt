/*
 * Builds a StorePresenter with StorePresenterFactory, using a ParentComponent that supplies a
 * DefaultStoreFactory, for a list of two items. It dispatches one item and checks that exactly one
 * AddItem output carries that same instance.
 */
package app.store.presenter

import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import app.di.components.ParentComponent
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import typeselect.TypeSelectItem

/** The type select list, built by its builder over its graph: the item picked is handed on. */
@RunWith(RobolectricTestRunner::class)
class StorePresenterFactoryTest {

    /**
     * Parcelable with an empty writeToParcel; the test compares items by identity, never by
     * parceled content.
     */
    private class Choice(override val title: String, override val value: String) : TypeSelectItem, Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {}
    }

    @Test
    fun theItemPickedIsHandedOn() {
        val sms = Choice("SMS", "sms")
        val list = StorePresenterFactory(ParentComponent { DefaultStoreFactory() }).build(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }),
            ItemList(listOf(Choice("E-mail", "email"), sms))
        ) as StorePresenter
        val outputs = mutableListOf<Any?>()
        // Unconfined starts collecting at once, before dispatch, so the single output is caught;
        // the scope is never cancelled.
        CoroutineScope(Dispatchers.Unconfined).launch { list.connectorState.flow().collect { outputs += it } }

        list.dispatch(sms)
        // Running the main looper's pending tasks lets the output arrive before the assertion.
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(sms, (outputs.single() as StorePresenter.Action.AddItem).item)
    }
}

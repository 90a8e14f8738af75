/*
 * Builds the feedback photo source picker through FeedbackListBuilder, giving it only a store
 * factory, and checks what the camera button sends out. The output is read from the connector
 * state after the main looper is drained.
 */
package feedback2

import android.os.Looper
import app.feedback.image.FeedbackDeps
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

/** The new feedback form's photo source picker, built by its builder over its Dagger graph. */
@RunWith(RobolectricTestRunner::class)
class FeedbackListBuilderTest {

    private val deps = object : FeedbackDeps {
        override val storeFactory: StoreFactory = DefaultStoreFactory()
    }

    @Test
    fun theCameraButtonIsReportedToTheForm() {
        val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
        // The contract exposes connectorState directly, so no Connectable cast is needed.
        val picker = FeedbackListBuilder(deps).buildWithoutData(context) as FeedbackListContract

        picker.onCameraClick()
        shadowOf(Looper.getMainLooper()).idle()
        val output = runBlocking { picker.connectorState.flow().first() }
        // A camera click is reported as the LoadLoyaltyCards object itself.
        assertSame(FeedbackListContract.Output.LoadLoyaltyCards, output)
    }
}

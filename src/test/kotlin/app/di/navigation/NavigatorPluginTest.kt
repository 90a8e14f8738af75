/*
 * Builds a NavigatorPlugin from the application graph's intent router and the activity graph's
 * resolver, attaches it to a real activity, and feeds it intents. A plain launch must leave the
 * resolver's state silent. A deeplink must make it emit a StatusAction.
 */
package app.di.navigation

import action.StatusAction
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import app.di.component2.AppRoot
import app.root2.AppComponent
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The intents MainActivity gets go through the application graph's intent router, and the
 * navigation actions they carry reach the screens through the activity graph's resolver.
 */
@RunWith(RobolectricTestRunner::class)
class NavigatorPluginTest {

    /**
     * The opt-ins cover GlobalScope and Deferred.getCompleted, used below.
     */
    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    @Test
    fun aDeeplinkIntentReachesTheScreensAsANavigationAction() {
        val app = AppComponent.require()
        val resolver = AppRoot.getOrCreate(app).provideResolver()
        val plugin = NavigatorPlugin(resolver, app.provideIntentRouter())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The plugin is attached to the activity before any intent arrives and paired with
        // onDestroy at the end.
        plugin.onCreate(activity)
        val mainLooper = shadowOf(Looper.getMainLooper())

        // A launch without a deeplink carries no action.
        val none = GlobalScope.async(Dispatchers.Unconfined) { resolver.state.first() }
        plugin.onNewIntent(Intent(Intent.ACTION_MAIN))
        mainLooper.idle()
        // Still waiting after the looper ran, so the plain launch emitted nothing.
        assertFalse(none.isCompleted)
        none.cancel()

        // Unconfined starts collecting at once, so first() is already waiting when the intent is
        // handled.
        val received = GlobalScope.async(Dispatchers.Unconfined) { resolver.state.first() }
        plugin.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://go.appmetrica.io/promotion?id=7")))
        mainLooper.idle()
        // getCompleted throws if nothing was emitted; the deeplink's id query value, 7, comes back
        // as the Failure's code.
        assertEquals(7, (received.getCompleted() as StatusAction.Failure).code)

        plugin.onDestroy(activity)
    }
}

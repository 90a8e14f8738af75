/*
 * Checks PushLifecycleDelegate against standIn's server. The delegate gets dispatchers that all
 * run on IO, a PushTokenStorage on its own SharedPreferences file, a lazily handed
 * PluginRestClient, and a PluginAction that counts its token fetches. onResume does its work on
 * those dispatchers, so resumeAndWait polls storage for up to 5 s. Tests then read the stored
 * current and old tokens, the backend log and the fetch count.
 */
package app.push.lifecycle

import android.content.Context
import androidx.activity.ComponentActivity
import api.StandIn
import app.network.PluginRestClient
import app.plugin.PluginAction
import dagger.Lazy
import dispatchers.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.PreferencesWrapper
import push.token.PushTokenStorage

/** On each resume the activity's push token is fetched once, then kept in step with the server. */
@RunWith(RobolectricTestRunner::class)
class PushLifecycleDelegateTest {

    private val standIn = StandIn()
    private val client = standIn.retrofit.create(PluginRestClient::class.java)
    private val tokens = PushTokenStorage(
        PreferencesWrapper(RuntimeEnvironment.getApplication().getSharedPreferences("push_test", Context.MODE_PRIVATE))
    )
    /**
     * main is IO too, so the delegate's work never waits on the main looper, which the test thread
     * blocks while it sleeps.
     */
    private val dispatchers = object : DispatcherProvider {
        override val main = Dispatchers.IO
        override val io = Dispatchers.IO
        override val default = Dispatchers.IO
    }
    private val service = object : PluginAction {
        override val name = "test"
        var fetched = 0
        // Each call returns a new token, numbered from 1, so the stored value shows how many
        // fetches happened.
        override suspend fun fetchToken(context: Context): String {
            fetched++
            return "token-$fetched"
        }
    }
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val delegate = PushLifecycleDelegate(dispatchers, tokens, Lazy { client }, service)

    @After
    fun stop() = standIn.stop()

    /**
     * Does not fail on timeout; the assertions that follow do.
     */
    private fun resumeAndWait(done: () -> Boolean) {
        delegate.onResume(activity)
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    @Test
    fun aFirstTokenIsFetchedAndAChangedOneIsSentWithTheOldOne() {
        resumeAndWait { tokens.getOldPushToken().isNotEmpty() }
        assertEquals("token-1", tokens.getPushToken())
        assertEquals("token-1", tokens.getOldPushToken())
        // The first token is stored as both current and old and is never sent to the server.
        assertFalse(standIn.backend.log().any { it.contains("Push token") })

        // The push service reports a new token; the next resume sends it and moves the old one on.
        tokens.savePushToken("token-2")
        resumeAndWait { tokens.getOldPushToken() == "token-2" }
        assertEquals("token-2", tokens.getOldPushToken())
        assertTrue(standIn.backend.log().any { it.contains("Push token token-2") })
        // Still one fetch: the second resume found a stored token and did not fetch again.
        assertEquals(1, service.fetched)
    }

    @Test
    fun aFailedUpdateKeepsTheOldTokenForTheNextResume() {
        tokens.savePushToken("token-new")
        // The current and old tokens differ, so the resume tries to send the update.
        tokens.saveOldPushToken("token-old")
        // A server that is gone: the update fails.
        val gone = StandIn().also { it.stop() }
        val offline = PushLifecycleDelegate(dispatchers, tokens, Lazy { gone.retrofit.create(PluginRestClient::class.java) }, service)

        offline.onResume(activity)
        // A fixed wait, since a failed update changes nothing the test could poll for.
        Thread.sleep(500)
        assertEquals("token-old", tokens.getOldPushToken())
        // No fetch: a current token was already stored.
        assertEquals(0, service.fetched)
    }
}

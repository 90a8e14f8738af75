/*
 * Starts PushTokenInitializer on the Robolectric application, sends it token broadcasts, then
 * reads PushTokenStorage, which is backed by the push_preferences SharedPreferences. The tests
 * expect the first token to fill both the current and the old slot, and later tokens to replace
 * only the current one. A broadcast without a token is expected to store an empty string.
 */
package push

import android.app.Application
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import preferences.PreferencesWrapper
import push.token.PushTokenStorage
import pushmodel.PushToken

@RunWith(RobolectricTestRunner::class)
class PushTokenInitializerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val storage = PushTokenStorage(
        PreferencesWrapper(app.getSharedPreferences("push_preferences", Context.MODE_PRIVATE))
    )

    /**
     * Sends the action the initializer registers for, limited to this package, with the token
     * wrapped in a PushToken extra when one is given. Idling the main looper delivers the
     * broadcast before the caller asserts.
     */
    private fun broadcast(token: String?) {
        val intent = Intent("uz.korzinka.go.data.mobile.services.messaging.model.PushToken.EVENT_KEY")
            .setPackage(app.packageName)
        if (token != null) intent.putExtra("push_token", PushToken(token))
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstTokenFillsBothSlotsAndLaterTokensOnlyTheNewOne() {
        PushTokenInitializer(storage).onMainProcessCreate(app)

        broadcast("first")
        assertEquals("first", storage.getPushToken())
        assertEquals("first", storage.getOldPushToken())

        broadcast("second")
        assertEquals("second", storage.getPushToken())
        // The old slot still holds the first token, not the one just before second.
        assertEquals("first", storage.getOldPushToken())
    }

    @Test
    fun broadcastWithoutTokenStoresAnEmptyToken() {
        PushTokenInitializer(storage).onMainProcessCreate(app)
        broadcast("kept")

        broadcast(null)
        // A missing extra clears the current token to an empty string but leaves the old one as
        // kept.
        assertEquals("", storage.getPushToken())
        assertEquals("kept", storage.getOldPushToken())
    }
}

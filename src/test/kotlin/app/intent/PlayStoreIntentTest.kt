/*
 * Checks the intent built for the settings activity type. With no app handling market links it
 * carries an https URL; once a store activity with a VIEW filter for the market scheme is
 * registered, it carries a market URI.
 */
package app.intent

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import app.launch.ActivityType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayStoreIntentTest {

    @Test
    fun theStoreOpensInAMarketAppOrElseOnTheWeb() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("https", ActivityType.SettingsType.toIntent(context).data?.scheme)

        val market = ComponentName("com.android.vending", "Store")
        shadowOf(context.packageManager).addActivityIfNotPresent(market)
        // CATEGORY_DEFAULT is added because implicit activity resolution only matches filters that
        // declare it; without it the https branch would still be chosen.
        shadowOf(context.packageManager).addIntentFilterForActivity(market, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("market") })
        assertEquals("market", ActivityType.SettingsType.toIntent(context).data?.scheme)
    }
}

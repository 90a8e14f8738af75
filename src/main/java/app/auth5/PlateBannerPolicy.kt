/*
 * Shows a banner per key for 365 days after markShown records its time, then hides it.
 */
package app.auth5

import app.prefs3.PlateBannerPreference
import java.util.concurrent.TimeUnit
import support.PlateBannerSupport

class PlateBannerPolicy(private val plateBannerPreference: PlateBannerPreference) : PlateBannerSupport {

    companion object {
        private val EXPIRY_MILLIS = TimeUnit.DAYS.toMillis(365)
    }

    private fun isExpired(key: String): Boolean {
        // Expiry needs the stored time plus 365 days to be strictly before now; a timestamp marked
        // 10 days ago still gives shouldShow true.
        return plateBannerPreference.getTimestamp(key) + EXPIRY_MILLIS < System.currentTimeMillis()
    }

    override fun markShown(key: String) {
        plateBannerPreference.markTime(key)
    }

    override fun shouldShow(key: String): Boolean {
        return !isExpired(key)
    }
}

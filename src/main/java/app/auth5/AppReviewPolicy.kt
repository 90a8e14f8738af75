/*
 * Spaces app review prompts at least one day apart by storing the time of the last request and
 * comparing it with the current clock; markRequested must be called after prompting for the gap to
 * apply.
 */
package app.auth5

import app.review3.AppReviewPreference
import java.util.concurrent.TimeUnit
import support.AppReviewSupport

class AppReviewPolicy(private val appReviewPreference: AppReviewPreference) : AppReviewSupport {

    private val interval = lazy { TimeUnit.DAYS.toMillis(1L) }

    private fun getIntervalMillis(): Long {
        return interval.value
    }

    override fun markRequested() {
        appReviewPreference.setReviewDate(System.currentTimeMillis())
    }

    override fun shouldRequest(): Boolean {
        // No stored date means no request has been made yet, so a prompt is allowed at once.
        val lastRequest = appReviewPreference.getReviewDate() ?: return true
        // The comparison is strict, so exactly one day after the last request still returns false.
        return System.currentTimeMillis() > lastRequest + getIntervalMillis()
    }
}

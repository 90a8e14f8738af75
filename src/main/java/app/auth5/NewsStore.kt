/*
 * Records when news was last shown as a string of epoch seconds, and returns that string unparsed,
 * or null.
 */
package app.auth5

import app.preferences.NewsPreference
import support.NewsSupport

class NewsStore(private val newsPreference: NewsPreference) : NewsSupport {

    override fun markNewsShown() {
        // Integer division truncates to whole seconds, so 5999 ms is stored as "5".
        newsPreference.setRequestDate((System.currentTimeMillis() / 1000).toString())
    }

    override fun getLastNewsTime(): String? {
        return newsPreference.getRequestDate()
    }
}

/*
 * Wraps a Toggle preference; enable writes only when the flag is currently off, so repeated calls
 * cause no extra write.
 */
package app.auth5

import app.settings.Toggle
import support.CardTokenSourceSupport

class FeatureEnabledPolicy(private val preference: Toggle) :
    CardTokenSourceSupport {

    override fun isEnabled(): Boolean {
        return preference.isEnabled()
    }

    override fun enable() {
        if (!isEnabled()) {
            preference.setEnabled(true)
        }
    }
}

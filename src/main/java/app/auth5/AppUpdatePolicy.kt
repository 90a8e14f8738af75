/*
 * Maps the stored update flags to a CacheLevel, then either reports whether an update exists or
 * passes the level to CachePolicy to apply it.
 */
package app.auth5

import app.policy.CacheLevel
import app.policy.CachePolicy
import app.update.Logger
import support.AppUpdateSupport

class AppUpdatePolicy(
    private val updateAppPreference: Logger,
    private val updateApp: CachePolicy
) : AppUpdateSupport {

    /**
     * Branch order matters: if both flags are set, the force flag wins and HARD is chosen.
     */
    private fun getUpdateType(): CacheLevel {
        return when {
            updateAppPreference.isForceUpdate -> {
                CacheLevel.HARD
            }

            updateAppPreference.isSoftUpdate -> {
                CacheLevel.SOFT
            }

            else -> {
                CacheLevel.NOTHING
            }
        }
    }

    override fun applyUpdate() {
        updateApp.apply(getUpdateType())
    }

    override fun hasUpdate(): Boolean {
        // Both SOFT and HARD count as an available update; only NOTHING does not.
        return getUpdateType() != CacheLevel.NOTHING
    }
}

/*
 * Forwards root-check state to RootCheckPreference: markDone only ever sets the done flag to true,
 * and the warning need is returned as stored.
 */
package app.auth5

import app.rootcheck.RootCheckPreference
import support.RootCheckSupport

class RootCheckPolicy(private val rootCheckPreference: RootCheckPreference) : RootCheckSupport {

    override fun markDone() {
        rootCheckPreference.setDone(true)
    }

    override fun isDone(): Boolean {
        return rootCheckPreference.isDone()
    }

    override fun needsRootWarning(): Boolean {
        return rootCheckPreference.needsRootWarning()
    }
}

/*
 * Exposes the balance visibility flag by reading and writing straight through to the Visibility
 * preference, with no caching or logic of its own.
 */
package app.auth5

import balance.Visibility
import support.BalanceVisibilitySupport

class BalanceVisibilityPolicy(private val balanceVisibilityPreference: Visibility) : BalanceVisibilitySupport {

    override fun setBalanceVisible(visible: Boolean) {
        balanceVisibilityPreference.setVisible(visible)
    }

    override fun isVisible(): Boolean {
        return balanceVisibilityPreference.isVisible()
    }
}

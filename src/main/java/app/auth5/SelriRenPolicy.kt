package app.auth5

import app.mall.ActivityToggle
import support.ZoodPaySupport

class SelriRenPolicy(private val selriRenPreference: ActivityToggle) : ZoodPaySupport {

    /**
     * Passes the flag straight to ActivityToggle with no extra checks.
     */
    override fun setSelriRenEnabled(enabled: Boolean) {
        selriRenPreference.setActive(enabled)
    }

    override fun isSelriRenEnabled(): Boolean {
        return selriRenPreference.isActive()
    }
}

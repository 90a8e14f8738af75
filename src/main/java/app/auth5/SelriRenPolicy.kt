package app.auth5

import app.mall.ActivityToggle
import support.SelriRenSupport
import support.ZoodPaySupport

class SelriRenPolicy(private val selriRenPreference: ActivityToggle) : ZoodPaySupport, SelriRenSupport {

    /** The stored SelriRen flag, as the catalog dashboard reads and clears it. */
    override var pending: Boolean
        get() = isSelriRenEnabled()
        set(value) = setSelriRenEnabled(value)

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

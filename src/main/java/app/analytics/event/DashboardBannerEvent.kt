/*
 * Describes the dashboard banner tap event, which sends the banner code and the lowercased enum
 * name of the action as its parameters.
 */
package app.analytics.event

import app.analytics.base.EventParams

class DashboardBannerEvent(
    private val code: String,
    private val action: OpenCloseState
) : EventParams() {

    override val name: String
        get() = "user_tapped_on_dashboard_banner"

    override val params: Map<String, Any>
        get() = mapOf(
            "code" to code,
            "action" to action.name.lowercase()
        )

    private companion object
}

/*
 * Declares a screen component that exposes a ValroTroState value, takes user actions as calls and
 * also plays lifecycle and connection roles. Its nested Intent2 and ExternalOutput types are
 * StateHolder values for requests coming in and results going out.
 */
package app.screen2

import app.cache.Connectable
import valrotro.ValroTroState
import component.lifecycle.LifecycleComponent
import state.StateHolder
import com.arkivanov.decompose.value.Value

interface ScreenComponent : LifecycleComponent, Connectable {

    val state: Value<ValroTroState>

    fun selectIndex(marketTimestamp: Int)

    fun submitCard(key: String, checkId: String, cardNumber: String)

    fun onConfirmClick()

    fun onBackClick()

    fun onRetryClick()

    fun onKeyPress(key: String)

    fun onSelect(key: String)

    fun openUrl(url: String)

    fun openDeepLink(key: String, deepLink: String, isExternal: Boolean)

    interface Intent2 : StateHolder {
       class SelectIndex(val marketTimestamp: Int): Intent2

       class SubmitCard(val checkId: String, val cardNumber: String): Intent2

       // Adds a Long timestamp and a market name to the check id and card number that SubmitCard
       // holds.
       class SubmitCardWithMarket(val checkId: String, val cardNumber: String, val timestamp: Long, val marketName: String): Intent2

       object Confirm: Intent2

       object Dismiss: Intent2

       object Retry: Intent2

       class OpenDeepLink(val deepLink: String): Intent2

       object Refresh: Intent2
    }

    /**
     * Both outputs are singletons that carry no data, so only their type is reported.
     */
    interface ExternalOutput : StateHolder {

        object Dismissed: ExternalOutput

        object Closed: ExternalOutput

    }
}

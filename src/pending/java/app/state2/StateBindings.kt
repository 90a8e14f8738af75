/*
 * Adapts child-flow outputs and the connectivity value into LoyaltyState sources that compute
 * their value on each get. The flow-root output passes on its enabled flag. Both stack-child
 * outputs collapse to the single StackChild value, and connectivity becomes a boolean.
 */
package app.state2

import app.connectivity.Connectivity
import app.details.DetailsIntent
import app.root3.FlowRoot
import state.StateSource
import app.promotion.PromotionDetailsOverviewIntent
import app.status.LoyaltyState

fun FlowRoot.Output.toBindableFlowRoot(): StateSource<LoyaltyState.Enabled> {
    return object : StateSource<LoyaltyState.Enabled> {
        override fun get(): LoyaltyState.Enabled {
            // StateChanged is the only handled case, so its enabled flag is read directly.
            return when (val output = this@toBindableFlowRoot) {
                is FlowRoot.Output.StateChanged -> LoyaltyState.Enabled(output.isEnabled())
            }
        }
    }
}

fun PromotionDetailsOverviewIntent.Output.toBindableState(): StateSource<LoyaltyState.StackChild> {
    return object : StateSource<LoyaltyState.StackChild> {
        override fun get(): LoyaltyState.StackChild {
            // StateChanged and Dismiss yield the same StackChild, so nothing from the output's
            // content is forwarded.
            return when (this@toBindableState) {
                is PromotionDetailsOverviewIntent.Output.StateChanged -> LoyaltyState.StackChild
                is PromotionDetailsOverviewIntent.Output.Dismiss -> LoyaltyState.StackChild
            }
        }
    }
}

fun DetailsIntent.Output.toBindableDetails(): StateSource<LoyaltyState.StackChild> {
    return object : StateSource<LoyaltyState.StackChild> {
        override fun get(): LoyaltyState.StackChild {
            return when (this@toBindableDetails) {
                // Closed is the only branch, so any new output case must be handled here.
                DetailsIntent.Output.Closed -> LoyaltyState.StackChild
            }
        }
    }
}

fun Connectivity.toConnectivityState(): StateSource<LoyaltyState.Connectivity> {
    return object : StateSource<LoyaltyState.Connectivity> {
        override fun get(): LoyaltyState.Connectivity {
            // Only CONNECTED counts as connected. Every other Connectivity value gives false.
            val isConnected = this@toConnectivityState == Connectivity.CONNECTED
            return LoyaltyState.Connectivity(isConnected)
        }
    }
}

/*
 * Closed set of status values, each also a StateHolder; most are singletons, while Failure, Retry,
 * Delay and Named each carry one value.
 */
package action

import state.StateHolder

sealed interface StatusAction : StateHolder {
    object Empty : StatusAction
    object Loading : StatusAction
    object Success : StatusAction

    class Failure(val code: Int) : StatusAction
    object Refresh : StatusAction
    object Cancel : StatusAction

    class Retry(val attempts: Int) : StatusAction
    class Delay(val seconds: Int) : StatusAction
    class Named(val id: String) : StatusAction
    object Dismiss : StatusAction
    object Reset : StatusAction
}

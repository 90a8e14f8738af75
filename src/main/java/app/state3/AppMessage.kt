/*
 * State changes the app executor dispatches; each one maps to a single field update in the
 * reducer.
 */
package app.state3

sealed interface AppMessage {
    class PinCodeVerificationChanged(val isPinCodeVerificationEnabled: Boolean) : AppMessage
    data class NetworkStateChanged(val isNetworkEnabled: Boolean) : AppMessage
    data class NotifyLastForegroundRealtime(val realtime: Long?) : AppMessage
}

/*
 * Closed set of effects, each a StateHolder; every one is a plain object except
 * OpenContactSupportOverlay, which carries a Headline message.
 */
package norvitec.viewmodel

import app.headline.Headline
import state.StateHolder

internal sealed interface RecoveryEffect : StateHolder {
    object CloseEffect : RecoveryEffect
    object ExitEffect : RecoveryEffect
    object RetryEffect : RecoveryEffect
    data class OpenContactSupportOverlay(val message: Headline) : RecoveryEffect
    object NoOpEffect : RecoveryEffect
}

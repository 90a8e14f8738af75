/*
 * Labels the card creation executor publishes; each is also a StateHolder, and the two phone
 * variants carry the number string.
 */
package card.create

import state.StateHolder

internal sealed interface CardCreateState : StateHolder {
    object Loading: CardCreateState
    object Loaded: CardCreateState
    object LoadFailed: CardCreateState
    class PhoneNumberSet(val phoneNumber: String) : CardCreateState
    class PhoneNumberCleared(val phoneNumber: String) : CardCreateState
    object Done : CardCreateState
}

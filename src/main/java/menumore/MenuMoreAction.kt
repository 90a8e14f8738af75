/*
 * Action that carries the formatted phone number from the bootstrapper to the actor.
 */
package menumore

sealed interface MenuMoreAction {
    class PhoneNumberAction(val phoneNumber: String) : MenuMoreAction
}

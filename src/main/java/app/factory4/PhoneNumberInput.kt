/*
 * Carries a submitted phone number as a StateHolder value.
 */
package app.factory4

import state.StateHolder

class PhoneNumberInput(val phoneNumber: String): StateHolder

/*
 * Messages the pin code actor dispatches to PinCodeReducer to change the verification state.
 */
package app.pincode2

sealed interface PinCodeIntent {
	class SubmitPinCodeIntent(val pinCode: String, val isRememberPin: Boolean) : PinCodeIntent
	object ResetErrorIntent : PinCodeIntent
	class SetLoadingIntent(val isLoading: Boolean) : PinCodeIntent
}

package app.home

/*
 * The card-number commands the home input producer (CardNumberValidator) dispatches beside the
 * ones Checkout.Command nests; the home mapping (app.ui.mapping) turns each into a check action.
 */

class SubmitCardNumberCommand(val cardNumber: String) : Checkout.Command

class EditCardNumberCommand(val cardNumber: String) : Checkout.Command

class ChangeCardNumberCommand(val cardNumber: String) : Checkout.Command

class ClearCardNumberCommand(val cardNumber: String) : Checkout.Command

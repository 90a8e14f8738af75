package app.pincode2

/** The pin code verification store's bootstrapper action: its start. */
sealed interface PinCodeAction {
    object Start : PinCodeAction
}

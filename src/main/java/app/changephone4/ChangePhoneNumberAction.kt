package app.changephone4

/** What the change-phone-number store's bootstrapper starts it with. */
sealed interface ChangePhoneNumberAction {
    object Init : ChangePhoneNumberAction
}

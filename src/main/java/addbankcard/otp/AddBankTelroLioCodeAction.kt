package addbankcard.otp

/** What [BankCardBootstrapper] tells the executor: a countdown tick (complete when it ran out) and the resend limit. */
internal sealed interface AddBankTelroLioCodeAction {
    class CardNumberChanged(val complete: Boolean, val number: String?) : AddBankTelroLioCodeAction
    object LimitReached : AddBankTelroLioCodeAction
}

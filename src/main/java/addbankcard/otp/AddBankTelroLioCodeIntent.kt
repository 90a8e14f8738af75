/*
 * Lists the user and system events the code-confirmation store accepts; two are plain objects, and
 * the rest carry a value.
 */
package addbankcard.otp

sealed interface AddBankTelroLioCodeIntent {

    object ConfirmClicked : AddBankTelroLioCodeIntent

    object ResendClicked : AddBankTelroLioCodeIntent

    class OtpCodeInput(val code: String?) : AddBankTelroLioCodeIntent

    class SmsReceived(val smsMessage: String) : AddBankTelroLioCodeIntent

    class TimeElapsed(val timeMillis: Long) : AddBankTelroLioCodeIntent

}

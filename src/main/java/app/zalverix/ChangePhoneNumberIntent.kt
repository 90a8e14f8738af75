/*
 * User intents for the form: four click objects without data, a time-spent update carrying a Long,
 * and five text-field changes each carrying the new string. The interface is not sealed, so a when
 * over it needs an else branch.
 */
package app.zalverix

interface ChangePhoneNumberIntent{
    object CloseClicked : ChangePhoneNumberIntent
    object NextClicked : ChangePhoneNumberIntent
    object BackClicked : ChangePhoneNumberIntent
    object SubmitClicked : ChangePhoneNumberIntent
    class TimeSpentUpdated(val value : Long) : ChangePhoneNumberIntent
    class CardNumberChanged(val value : String) : ChangePhoneNumberIntent
    class BirthDateChanged(val value : String) : ChangePhoneNumberIntent
    class SurnameChanged(val value : String) : ChangePhoneNumberIntent
    class NameChanged(val value : String) : ChangePhoneNumberIntent
    class PatronymicChanged(val value : String) : ChangePhoneNumberIntent
}

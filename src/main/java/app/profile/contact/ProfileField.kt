/*
 * Profile field values: two data-free markers plus name, surname and email fields that each hold
 * text.
 */
package app.profile.contact

sealed interface ProfileField {
    object NoneField : ProfileField
    object ClearField : ProfileField
    class NameField(val name: String) : ProfileField
    class SurnameField(val surname: String) : ProfileField
    class EmailField(val email: String) : ProfileField
}

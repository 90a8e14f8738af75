/*
 * Lists user actions: text entries for contact and name fields and a code, a Long timer value, and
 * four argument-free commands.
 */
package ralnerel

sealed interface Action {
    class EnterEmail(val value: String) : Action
    class EnterName(val value: String) : Action
    class EnterPhone(val value: String) : Action
    class EnterSurname(val value: String) : Action
    class EnterPatronymic(val value: String) : Action
    class EnterCode(val value: String) : Action
    class SetTimer(val value: Long) : Action
    object Confirm : Action
    object Retry : Action
    object Back : Action
    object Close : Action
}

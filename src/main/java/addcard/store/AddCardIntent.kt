/*
 * Intents the add-card store accepts; the executor maps each to one message.
 */
package addcard.store

internal sealed interface AddCardIntent {
    object SubmitIntent : AddCardIntent

    object ResetIntent : AddCardIntent

    class SetTagIntent(
        val tag: String,
    ) : AddCardIntent
}

/*
 * User intents for the refuse-paper flow: dismiss, confirm, or select a tag.
 */
package app.card.provider

interface RefusePaperIntent {
    object DismissIntent : RefusePaperIntent
    object ConfirmIntent : RefusePaperIntent
    class SelectIntent(val tag: String) : RefusePaperIntent
}

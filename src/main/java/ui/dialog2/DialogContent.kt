/*
 * Holds the texts shown in a dialog, where only the headline may be null.
 */
package ui.dialog2

class DialogContent(
    val headline: String?,
    val negativeButtonText: String,
    val subtitle: String,
    val title: String
) {
    /**
     * For dialogs without a headline; it fills headline with null.
     */
    constructor(
        negativeButtonText: String,
        subtitle: String,
        title: String
    ) : this(
        headline = null,
        negativeButtonText = negativeButtonText,
        subtitle = subtitle,
        title = title
    )
}

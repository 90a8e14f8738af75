/*
 * Holds an alert's texts and the action run by its positive button.
 */
package app.launch

data class AlertDialogArgs(
    val title: String,
    val message: String,
    val ok: String,
    val cancel: String,
    val positiveCallback: () -> Unit,
)

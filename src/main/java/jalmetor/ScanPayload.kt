/*
 * Keeps only the Selectable.Choice entries from the types passed in, in their original order.
 */
package jalmetor

import app.state8.Selectable

class ScanPayload(
    vararg types: Selectable,
) {
    val types: List<Selectable.Choice> = types.filterIsInstance<Selectable.Choice>()
}

/*
 * Promotion store inputs; only Draw and Select carry values.
 */
package promotion


sealed interface Intent {
    object Refresh : Intent
    object Dismiss : Intent
    class Draw(val from: Long, val to: Long) : Intent
    class Select(val selection: Pair<Long?, Long?>, val first: Long, val second: Long) : Intent
}

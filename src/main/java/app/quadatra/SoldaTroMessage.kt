/*
 * Carries a complete range, with both ends set, to the reducer.
 */
package app.quadatra

sealed interface SoldaTroMessage {
    class SelectionChanged(val dates: Pair<Long, Long>) : SoldaTroMessage
}

/*
 * Event loyal_card_was_added with one parameter, source: the ScreenKind's name lowercased.
 */
package app.analytics.base

class NorviTecAddedEvent(private val source: ScreenKind) : EventParams() {
    override val name: String = "loyal_card_was_added"
    override val params get() = mapOf("source" to source.name.lowercase())

    private companion object
}

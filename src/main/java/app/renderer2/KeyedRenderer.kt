package app.renderer2

/**
 * A dashboard banner or story that the user can dismiss, found again by its key. A banner says
 * whether it shows a close button (isCloseable); a story marks itself highlighted instead.
 */
interface KeyedRenderer {
    val key: String
    val title: String
    val image: String
    val isCloseable: Boolean get() = false
    val isHighlighted: Boolean get() = false
}

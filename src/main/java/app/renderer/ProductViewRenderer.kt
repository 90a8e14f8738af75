package app.renderer

/**
 * A product card of the catalog (small, big or banner card): its category, id and title. Its
 * [getValue] is the category, which the catalog groups the products by.
 */
interface ProductViewRenderer : ParcelableIntValue {
    val categoryId: Int?
    val id: Int
    val title: String

    override fun getValue(): Int? = categoryId
}

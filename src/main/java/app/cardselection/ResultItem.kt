/*
 * Result rows for card selection: untyped nullable lists, card, info-image and optional date-range
 * rows, plus loading, empty and error markers.
 */
package app.cardselection

sealed interface ResultItem {
    class Summary(val items: List<*>?) : ResultItem
    class InfoImage(val info: String, val image: String) : ResultItem
    class ItemList(val items: List<*>?) : ResultItem
    class CardItem(val card: String) : ResultItem
    class DateLabel(val dateFrom: Long?, val dateTo: Long?, val label: String?) : ResultItem
    object LoadingResult : ResultItem
    object EmptyResult : ResultItem
    object ErrorResult : ResultItem
}

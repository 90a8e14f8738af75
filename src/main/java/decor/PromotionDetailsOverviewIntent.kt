package decor

/**
 * One decor of [DecorBuilder], with the view type of the items it is for; -1 is every item.
 */
class PromotionDetailsOverviewIntent(
    val type: Int,
    val module: Any,
) {
    /** Offset decors are told apart by the view type they are for: one a view type. */
    fun key(): Int = type
}

/*
 * Gathers offset and draw decorations into lists and builds one ItemDecoration over them. build
 * refuses to proceed when two offset decors share a key. Each add method wraps the decor with type
 * -1 and returns the same builder, so calls can be chained before build.
 */
package decor

class DecorBuilder {

    private var itemDecors = mutableListOf<PromotionDetailsOverviewIntent>()
    private var drawDecors = mutableListOf<PromotionDetailsOverviewIntent>()
    private var underDecors = mutableListOf<PromotionDetailsOverviewIntent>()
    private var overDecors = mutableListOf<PromotionDetailsOverviewIntent>()
    private var offsetDecors = mutableListOf<PromotionDetailsOverviewIntent>()

    fun build(): ItemDecoration {
        // Counts offset decors per key; every key may occur only once
        val map = offsetDecors.groupingBy { it.key() }.eachCount()
        // Example: two offset decors with the same key give a count of 2, so build throws. An
        // empty offset list gives an empty map, and build goes on.
        if (map.any { it.value != 1 }) {
            throw IllegalArgumentException("Any ViewHolder can have only a single OffsetDrawer")
        }

        return ItemDecoration(
            ActivityList(
                itemDecors = itemDecors,
                underDecors = underDecors,
                drawDecors = drawDecors,
                overDecors = overDecors,
                offsetDecors = offsetDecors
            )
        )
    }

    fun addOffsetDecor(
        decor: OffsetDecor
    ): DecorBuilder = this.apply {
        offsetDecors.add(
            PromotionDetailsOverviewIntent(
                type = -1,
                module = decor
            )
        )

    }

    fun addDrawDecor(
        decor: DrawDecor
    ): DecorBuilder = this.apply {
        drawDecors.add(
            PromotionDetailsOverviewIntent(
                type = -1,
                module = decor
            )
        )
    }
}

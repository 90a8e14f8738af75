/*
 * Lets the personal data input view, matched by PersonalDataViewIds.personalDataInputId, collapse
 * on drag, while any other id keeps whatever strategy the shared router overlay behavior chooses.
 */
package uz.korzinka.go.feature.card.personal.data.input.view.behavior

import android.content.Context
import android.util.AttributeSet
import personaldata.PersonalDataViewIds
import uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior.CollapseOnDragStrategy
import uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior.LayoutStrategy

internal class RouterOverlayBehavior(
    context: Context,
    attrs: AttributeSet?,
) : uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior(context, attrs) {

    /**
     * One instance per behavior, returned unchanged on every personalDataInputId lookup.
     */
    private val overlayHandler: LayoutStrategy = CollapseOnDragStrategy()

    override fun strategyForId(id: Int): LayoutStrategy {
        return when (id) {
            PersonalDataViewIds.personalDataInputId -> overlayHandler
            else -> super.strategyForId(id)
        }
    }
}

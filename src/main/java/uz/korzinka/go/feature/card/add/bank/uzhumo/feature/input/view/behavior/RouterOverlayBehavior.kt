/*
 * Picks the overlay strategy for each router view id on this screen. The promotion details
 * overview id gets a CollapseOnDragStrategy, the sixth view id gets a WidthRatioBehavior, and all
 * other ids fall back to the base behavior.
 */
package uz.korzinka.go.feature.card.add.bank.uzhumo.feature.input.view.behavior

import android.content.Context
import android.util.AttributeSet
import common.ViewIds
import promotion.PromotionDetailsOverviewIntent
import uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior as BaseRouterOverlayBehavior

internal class RouterOverlayBehavior(
	context: Context,
	attrs: AttributeSet?
) : BaseRouterOverlayBehavior(context, attrs) {
	private val primaryOverlay = CollapseOnDragStrategy()

	private val secondaryOverlay = WidthRatioBehavior(9)

	/**
	 * Each call returns a held instance rather than a new one.
	 */
	override fun strategyForId(id: Int) = when(id) {
		PromotionDetailsOverviewIntent.viewId -> primaryOverlay

		ViewIds.sixthViewId -> secondaryOverlay

		else -> super.strategyForId(id)
	}
}

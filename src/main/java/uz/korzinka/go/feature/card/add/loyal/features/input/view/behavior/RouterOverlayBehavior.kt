/*
 * Maps the sixth view id to a WidthRatioBehavior and leaves all other ids to the base router
 * behavior.
 */
package uz.korzinka.go.feature.card.add.loyal.features.input.view.behavior

import android.content.Context
import android.util.AttributeSet
import common.ViewIds
import uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior as BaseRouterOverlayBehavior

internal class RouterOverlayBehavior(
	context: Context,
	attrs: AttributeSet?
) : BaseRouterOverlayBehavior(context, attrs) {
	private val overlay = WidthRatioBehavior(9)

	/**
	 * Returning the held field keeps a single strategy object for every lookup of that id.
	 */
	override fun strategyForId(id: Int) = when(id) {
		ViewIds.sixthViewId -> overlay

		else -> super.strategyForId(id)
	}
}

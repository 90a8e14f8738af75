/*
 * Picks the overlay strategy the router uses for each child view id on this screen. The auth and
 * stores view ids share one CollapseOnDragStrategy, the sixth view id gets a WidthRatioBehavior,
 * and every other id defers to the base behavior.
 */
package uz.korzinka.go.feature.auth.features.phone.view.behavior

import android.content.Context
import android.util.AttributeSet
import auth.AuthViewIds
import common.ViewIds
import stores.StoresIntent
import uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior as BaseRouterOverlayBehavior

internal class RouterOverlayBehavior(
	context: Context,
	attrs: AttributeSet?
) : BaseRouterOverlayBehavior(context, attrs) {
	/**
	 * Both mapped ids get this single instance, so any state it keeps is shared between them.
	 */
	private val primaryOverlay = CollapseOnDragStrategy()

	private val secondaryOverlay = WidthRatioBehavior(9)

	override fun strategyForId(id: Int) = when(id) {
		AuthViewIds.viewId -> primaryOverlay

		StoresIntent.viewId -> primaryOverlay

		ViewIds.sixthViewId -> secondaryOverlay

		else -> super.strategyForId(id)
	}
}

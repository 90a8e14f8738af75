/*
 * Gives the dashboard its own overlay behavior type, with the base class's per-id strategies left
 * unchanged.
 */
package uz.korzinka.go.feature.card.dashboard.view.behavior

import android.content.Context
import android.util.AttributeSet
import uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior as BaseRouterOverlayBehavior

internal class RouterOverlayBehavior(
    context: Context,
    attrs: AttributeSet?
) : BaseRouterOverlayBehavior(context, attrs)

/*
 * Adds nothing to the shared router overlay behavior, so each view id is handled by the base
 * strategyForId.
 */
package uz.korzinka.go.feature.catalog.main.view.behavior

import android.content.Context
import android.util.AttributeSet

internal class RouterOverlayBehavior(
    context: Context,
    attrs: AttributeSet?
) : uz.korzinka.go.ui.view.router.behavior.RouterOverlayBehavior(context, attrs)

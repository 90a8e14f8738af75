/*
 * Builds the view for the active entry of a router child stack inside an overlay container. The
 * settings screen passes it as the replaceChildView callback for the main overlay. Each call
 * clears the container and adds exactly one child, chosen by the route subtype.
 */
package settings

import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import android.view.View
import com.arkivanov.decompose.router.stack.ChildStack
import android.view.ViewGroup
import app.confirmdialog.ConfirmDialogView
import content.ContentRibView
import dev.chrisbanes.insetter.applyInsetter
import app.language.createView
import app.promotion.router2.PromotionListView.Route

object ChildrenOverlaySetup {
    fun renderChildren(
        viewContext: ViewContext,
        parent: ViewGroup,
        newStack: ChildStack<*, *>,
        unused: ChildStack<*, *>?,
    ) {
        // Clearing first keeps a single child in the container; the previous stack argument is
        // ignored.
        parent.removeAllViews()
        // The cast throws if the active instance is not a Route. Each subtype gets its own view,
        // and Detached gets an empty View.
        when (val route = newStack.active.instance as Route) {
            is Route.AttachedRibRoute -> parent.addView(ContentRibView.createView(viewContext, route.interactor))
            is Route.LocaleRoute -> parent.addView(
                run {
                    val rib = viewContext.createView(route.interactor)
                    // In this file, only the locale child gets the ChildInsetsSetup padding rule.
                    rib.applyInsetter(ChildInsetsSetup::applyChildInsets)
                    rib
                }
            )

            is Route.Detached -> parent.addView(View(viewContext.context))
            is Route.PaymentRoute -> parent.addView(with(ConfirmDialogView) { viewContext.createView(route.interactor) })
        }
    }
}

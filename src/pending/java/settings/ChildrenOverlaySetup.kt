package settings

import com.arkivanov.decompose.extensions.android.ViewContext as c_2
import N0.d_2
import android.view.View
import android.view.ViewGroup
import app.confirmdialog.ConfirmDialogView
import content.ContentRibView
import l7.e_2
import app.language.LanguageSelectorUi
import app.promotion.router2.PromotionListView.Route

/**
 * Shows the main overlay's top route, replacing whatever the overlay held before.
 */
object ChildrenOverlaySetup {
    fun renderChildren(
        childrenOverlay: c_2,
        parent: ViewGroup,
        newStack: S0.a_2,
        unused: S0.a_2?,
    ) {
        // Clearing first keeps exactly one child, that of the top route.
        parent.removeAllViews()
        // The previous stack is ignored. The cast throws if the top entry is not a Route.
        when (val route = newStack.a().b() as Route) {
            is Route.Content -> parent.addView(ContentRibView.createView(childrenOverlay, route.content))
            is Route.Language -> parent.addView(
                run {
                    val rib = LanguageSelectorUi.createView(childrenOverlay, route.language)
                    // Only the Language view gets child insets; the other routes get none here.
                    e_2.a(rib, ChildInsetsSetup::applyChildInsets)
                    rib
                }
            )

            is Route.Blank -> parent.addView(View(d_2.b(childrenOverlay)))
            is Route.Confirm -> parent.addView(ConfirmDialogView.createView(childrenOverlay, route.dialog))
        }
    }
}

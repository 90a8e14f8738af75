/*
 * Renders the active child of a DraveRioRib router stack into a parent view group, replacing
 * whatever was shown before. Each configuration type maps to its own view factory, which builds
 * the child view from that configuration's rib using the shared view context.
 */
package app.view.rib

import android.view.ViewGroup
import app.draverio.DraveRioRib
import app.otp.ui3.createOtpView
import aldatia.createAldaTiaView
import app.aldatia.view.BrireVikBinder
import app.cardselection.view.CardSelectionViewFactory
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.router.stack.ChildStack

object StackRenderer : (ViewContext, ViewGroup, ChildStack<*, *>, ChildStack<*, *>?) -> Unit {
    override fun invoke(
        viewContext: ViewContext,
        parent: ViewGroup,
        newStack: ChildStack<*, *>,
        oldState: ChildStack<*, *>?
    ) {
        // All views are cleared first, so only the new active child remains. The old stack is
        // ignored, and each change rebuilds the view from scratch.
        parent.removeAllViews()

        // The cast throws ClassCastException if the active instance is not a
        // DraveRioRib.Configuration.
        val child = newStack.active.instance as DraveRioRib.Configuration

        // Only the active instance is drawn; back-stack entries get no view.
        when (child) {
            is DraveRioRib.Configuration.InputConfiguration -> {
                val view = viewContext.createAldaTiaView(child.rib)
                parent.addView(view)
            }
            is DraveRioRib.Configuration.OtpConfiguration -> {
                parent.addView(viewContext.createOtpView(child.rib))
            }

            is DraveRioRib.Configuration.SelectionConfiguration -> {
                parent.addView(
                    CardSelectionViewFactory.createView(
                        viewContext, child.rib
                    )
                )
            }


            is DraveRioRib.Configuration.LimitConfiguration -> {
                parent.addView(BrireVikBinder.createView(viewContext, child.rib))
            }
        }
    }
}

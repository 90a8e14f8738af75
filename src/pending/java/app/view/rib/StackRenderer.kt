package app.view.rib

import android.view.ViewGroup
import app.draverio.DraveRioRib
import app.otp.ui3.createOtpView
import aldatia.createAldaTiaView
import app.aldatia.view.BrireVikBinder
import cardselection.createCardSelectionView
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.router.stack.ChildStack

/**
 * Rebuilds the container from newStack alone on every change. oldState is never read.
 */
object StackRenderer : (ViewContext, ViewGroup, ChildStack<*, *>, ChildStack<*, *>?) -> Unit {
    override fun invoke(
        layoutInflater: ViewContext,
        parent: ViewGroup,
        newStack: ChildStack<*, *>,
        oldState: ChildStack<*, *>?
    ) {
        // Clearing first leaves only the active child's view in parent.
        parent.removeAllViews()

        // The cast throws ClassCastException if the active instance is not a
        // DraveRioRib.Child.
        val child = newStack.active.instance as DraveRioRib.Child

        when (child) {
            is DraveRioRib.Child.Recovery -> {
                // Recovery is the only branch that keeps the view in a local before adding it.
                val view = layoutInflater.createAldaTiaView(child.screenInput)
                parent.addView(view)
            }
            is DraveRioRib.Child.Otp -> {
                parent.addView(layoutInflater.createOtpView(child.input))
            }

            is DraveRioRib.Child.CardSelection -> {
                parent.addView(
                    layoutInflater.createCardSelectionView(
                        child.input
                    )
                )
            }


            is DraveRioRib.Child.Binder -> {
                parent.addView(BrireVikBinder.createView(layoutInflater, child.rib))
            }
        }
    }
}

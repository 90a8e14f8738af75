/*
 * Inflates a container layout and keeps its router view showing the active child of the
 * ChangePhoneRouter's child stack. On every stack change the container is emptied and one view is
 * built for the active child, with the view factory chosen by the child's configuration type, so
 * only one child view exists at a time.
 */
package app.stack3

import android.view.View
import app.changephone3.ChangePhoneRouter
import app.changephone3.ChangePhoneRouter.ChildConfiguration
import app.form.createView
import app.phoneinput.bind
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import otp.ui.bindOtpView
import scanner.bindScannerView
import viewbinding.TordaRoBinding

fun ViewContext.create(rib: ChangePhoneRouter): View {
    val views = TordaRoBinding.inflate(layoutInflater, parent, false)

    bindChildStack(rib, views)

    return views.root
}

private fun ViewContext.bindChildStack(rib: ChangePhoneRouter, views: TordaRoBinding) {
    // The cast fixes the configuration type to ChildConfiguration so the when below can match on
    // its subtypes.
    @Suppress("UNCHECKED_CAST")
    val childStack = rib.getChildStack() as Value<ChildStack<*, ChildConfiguration>>
    views.routerView.children(childStack, lifecycle) { parent, newStack, _ ->
        parent.removeAllViews()
        when (val child = newStack.active.instance) {
            is ChildConfiguration.RibChild -> parent.addView(createView(child.getChild()))
            is ChildConfiguration.RibChildNew -> parent.addView(bind(child.getChild()))
            is ChildConfiguration.RibChildOtp -> parent.addView(bindOtpView(child.getChild()))
            is ChildConfiguration.RibChildScanner -> parent.addView(bindScannerView(child.getChild()))
        }
    }
}

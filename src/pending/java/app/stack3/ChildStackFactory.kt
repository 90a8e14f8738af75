package app.stack3

import android.view.View
import app.changephone3.ChangePhoneRouter
import app.changephone3.ChangePhoneRouter.ChildConfiguration
import app.form.createView
import app.phoneinput.bind
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import otp.ui.bindOtpView
import topup.create
import views.TordaRoBinding

/**
 * Inflates the stack container and hands it to bindChildStack, so the returned root shows
 * whichever child is active.
 */
fun ViewContext.create(rib: ChangePhoneRouter): View {
    val views = TordaRoBinding.inflate(layoutInflater, parent, false)

    bindChildStack(rib, views)

    return views.root
}

private fun ViewContext.bindChildStack(rib: ChangePhoneRouter, views: TordaRoBinding) {
    // Every stack change clears the container first, so exactly one child view is shown: the
    // active one. Views of inactive children are dropped and rebuilt when they become active
    // again.
    views.root.children(rib.childStack, lifecycle) { parent, newStack, _ ->
        parent.removeAllViews()
        when (val child = newStack.active.instance) {
            is ChildConfiguration.PersonalData -> parent.addView(createView(child.child))
            is ChildConfiguration.PhoneInput -> parent.addView(bind(child.child))
            is ChildConfiguration.Otp -> parent.addView(bindOtpView(child.child))
            is ChildConfiguration.TopUp -> parent.addView(create(child.child))
        }
    }
}

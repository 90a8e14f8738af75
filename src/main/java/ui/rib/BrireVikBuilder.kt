/*
 * Inflates the card-creation screen as a stack container and rebuilds its content from the
 * component's child stack. inflateRib inflates the binding without attaching it to the parent,
 * then attachChildren passes the root, rib.parent and the view context's lifecycle to children
 * along with a callback. On each callback the container is cleared of all views before the active
 * child's view is added, so it holds only one child view at a time.
 */
package ui.rib

import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import android.view.View
import app.cardcreate2.CardCreateComponent
import app.changenumber.view.ChangePhoneNumberViewFactory
import app.personaldata2.createView
import app.rib.intro.inflateIntroView
import app.ui.binding4.StackBinding
import otp.ui2.bindOtpView

internal fun ViewContext.inflateRib(rib: CardCreateComponent): View {
    return StackBinding.inflate(layoutInflater, parent, false).also { binding ->
        attachChildren(rib, binding)
    }.root
}

private fun ViewContext.attachChildren(rib: CardCreateComponent, binding: StackBinding) =
    binding.root.children(
        rib.parent,
        lifecycle
    ) { parent, newStack, _ ->
        parent.removeAllViews()
        // This cast throws ClassCastException if the active instance is not a
        // CardCreateComponent.Child.
        val child = newStack.active.instance as CardCreateComponent.Child
        // Each child type has its own view builder, and every one is given the child's
        // getParent(). The phone screen also needs this view context.
        when(child) {
            is CardCreateComponent.Child.IntroChild -> {
                parent.addView(inflateIntroView(child.getParent()))
            }
            is CardCreateComponent.Child.OtpChild -> {
                parent.addView(bindOtpView(child.getParent()))
            }
            is CardCreateComponent.Child.PhoneChild -> {
                parent.addView(ChangePhoneNumberViewFactory.createView(this, child.getParent()))
            }
            is CardCreateComponent.Child.PersonalDataChild -> {
                parent.addView(createView(child.getParent()))
            }
        }

    }

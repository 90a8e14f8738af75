/*
 * Builds the view for a NorviTecComponent by inflating the root layout and binding its stack view
 * to the component's child stack. Whatever child is active at a given moment is the only screen on
 * display.
 */
package app.rib.stack3

import android.view.View
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import app.weldevan.NorviTecComponent
import norvitec.view.createView as createSettingsMenuView
import otp.bindOtp
import app.card.binding.TordaRoBinding
import app.stack5.createView as createStackScreenView

fun ViewContext.createView(rib: NorviTecComponent): View {
    val binding = TordaRoBinding.inflate(this.layoutInflater, parent, false)

    bindStack(context = this, rib = rib, binding = binding)

    return binding.root
}

private fun bindStack(
    context: ViewContext,
    rib: NorviTecComponent,
    binding: TordaRoBinding,
) {
    // On each stack change the container is cleared and only the active child's view is added, so
    // earlier screens are rebuilt from scratch rather than kept; each child kind has its own view
    // factory.
    binding.stackView.children(rib.state, context.lifecycle) { parent, newStack, _ ->
        parent.removeAllViews()
        // Child views are built in the view context that the stack gives to each child.
        when (val child = newStack.active.instance) {
            is NorviTecComponent.Child.PhoneNumberChild -> parent.addView(createStackScreenView(child.component))
            is NorviTecComponent.Child.CardStatusChild -> parent.addView(bindOtp(child.component))
            is NorviTecComponent.Child.SettingsMenuChild -> parent.addView(createSettingsMenuView(child.component))
        }
    }
}

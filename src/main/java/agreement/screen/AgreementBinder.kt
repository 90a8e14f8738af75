/*
 * Builds the add-bank-card form screen from an AddBankCardComponent and keeps it in sync with the
 * component's state. bind inflates the layout and pads the toolbar and button for the system bars.
 * It then wires every input, the switch, the toolbar, the agreement links and the button to
 * component callbacks, and attaches child overlays to the router. Last, it subscribes a composite
 * renderer to the state for the view's lifecycle. One insets controller for the activity window is
 * shared by the renderers, the title input and the overlays, and each of them uses it to hide the
 * keyboard.
 */
package agreement.screen

import app.navigation3.AddBankCardComponent
import app.navigation3.AddBankCardRouter
import app.bankcard.add.AddBankCardInputState
import android.app.Activity
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import throttle.ClickThrottle
import app.ui.binding10.FormScreenBinding
import masks.InputMask
import masks.ResultCallback
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.value.subscribe
import dev.chrisbanes.insetter.applyInsetter
import renderer.ModelRenderer
import strings.OtpStrings
import app.ui.rib2.inflate2
import links.onLinkClick
import links.setTextWithLinks
import uz.korzinka.go.ui.view.button.Button
import uz.korzinka.go.ui.view.router.RouterOverlayLayout
import uz.korzinka.go.ui.view.toolbar.Toolbar
import app.renvonia.createView
import composite.CompositeRenderer as BaseCompositeRenderer

fun ViewContext.bind(rib: AddBankCardComponent): View {

    // Throws when the parent's context is neither an Activity nor a wrapper whose base context is
    // one, so this screen can only be bound inside an activity.
    val window = window(this)
    val insetsController = WindowInsetsControllerCompat(window, parent)

    val binding = FormScreenBinding.inflate(layoutInflater, parent, false)
    // The renderer changes nothing on screen until the subscription at the end of bind starts
    // feeding it state.
    val renderer = createRenderer(binding, insetsController)

    binding.toolbar.applyInsetter {
        type(statusBars = true) {
            padding(top = true)
        }
    }

    binding.button.applyInsetter {
        type(navigationBars = true) {
            padding(bottom = true)
        }
    }

    bindCardNumberInput(binding, rib)

    bindExpiryInput(binding, rib)

    bindTitleInput(binding, rib, insetsController)

    bindToggleSwitch(binding, rib)

    bindToolbar(binding.toolbar, rib)

    binding.routerOverlay.setOnDimClickListener(rib::onBackClicked)

    binding.routerOverlay.collapseOverlay(false, rib::onBackClicked)

    bindUserAgreement(binding, rib)

    bindContinueButton(binding.button, rib)

    addChildOverlays(this, rib, binding.routerOverlay, insetsController)

    // State is delivered according to the view's lifecycle, and every emission runs all the
    // sub-renderers in the order they were added.
    rib.state.subscribe(lifecycle) { state -> renderer.render(state) }

    return binding.root
}

private fun createRenderer(
    binding: FormScreenBinding,
    insetsController: WindowInsetsControllerCompat,
): CompositeRenderer {

    val renderer = CompositeRenderer()

    // Handles the OTP request phase and acts only when the request state differs from the last one
    // it saw.
    renderer.renderers.add(object : ModelRenderer<AddBankCardInputState> {
        override fun render(model: AddBankCardInputState) {

            val requestState = model.otpCodeRequestState

            when {
                requestState == lastObservedRequestState -> Unit //no op

                // While the request is loading, the keyboard is hidden, the button is disabled and
                // the overlay is shown to block the form.
                requestState.isLoad -> with(insetsController) {
                    hide(WindowInsetsCompat.Type.ime())
                    binding.button.isEnabled = false
                    binding.overlay.root.visibility = View.VISIBLE
                }

                else -> {
                    // Any state that is not loading re-enables the button whatever isInputValid
                    // says, and the validity renderer below overrides this only when validity
                    // itself changed.
                    binding.button.isEnabled = true
                    binding.overlay.root.visibility = View.GONE
                }
            }

            lastObservedRequestState = requestState

        }
        // Starts as null so the first state is always applied, because the request state read
        // above is never null.
        private var lastObservedRequestState: AddBankCardInputState.OtpCodeRequestState? = null
    })

    // This and the loading renderer both write button.isEnabled, and each writes only when
    // its own value changed, so the last change to either decides the button.
    renderer.renderers.add(object : ModelRenderer<AddBankCardInputState> {
        override fun render(model: AddBankCardInputState) {
            val isValid = model.isInputValid

            when {
                isValid == lastObservedParamState -> Unit
                else -> binding.button.isEnabled = isValid
            }

            lastObservedParamState = isValid
        }
        private var lastObservedParamState: Boolean? = null
    })

    // Because the switch reports through a click listener, setting isChecked here does not call
    // onSaveCardToggled back.
    renderer.renderers.add(object : ModelRenderer<AddBankCardInputState> {
        override fun render(model: AddBankCardInputState) {
            val selectedMain = model.selectedMain
            if (selectedMain != lastObserved) {
                binding.toggleSwitch.isChecked = selectedMain
            }
            lastObserved = selectedMain
        }
        private var lastObserved: Boolean? = null
    })

    renderer.renderers.add(object : ModelRenderer<AddBankCardInputState> {
        override fun render(model: AddBankCardInputState) {
            val isSwitchAvailable = model.switchAvailable
            if (isSwitchAvailable != lastObserved) {
                // The content block is shown only while the switch is available and is removed
                // from layout otherwise.
                binding.contentLayout.visibility =
                    if (isSwitchAvailable) View.VISIBLE else View.GONE
            }
            lastObserved = isSwitchAvailable
        }
        private var lastObserved: Boolean? = null
    })

    return renderer
}

private fun bindCardNumberInput(binding: FormScreenBinding, component: AddBankCardComponent) {

    with(binding.firstInput) {

        // Seeds the field once from the current state, and no renderer writes this text again
        // afterwards.
        text = component.state.value.cardNumberField.value

        setInputMask(
            InputMask.CardNumberMask,
            ResultCallback { _, _, extractedValue ->
                val value = prefixText?.let { prefix -> "$prefix$extractedValue" } ?: extractedValue
                component.onCardCodeEntered(value)
            }
        )

    }

}

private fun bindExpiryInput(binding: FormScreenBinding, component: AddBankCardComponent) {

    with(binding.secondInput) {

        text = component.state.value.expirationDateField.value

        setInputMask(
            InputMask.ExpiryMask,
            ResultCallback { _, _, extractedValue ->

                val value = prefixText?.let { prefix -> "$prefix$extractedValue" } ?: extractedValue

                component.onExpirationDateEntered(value)
            }
        )

    }

}

private fun bindTitleInput(
    binding: FormScreenBinding,
    component: AddBankCardComponent,
    insetsController: WindowInsetsControllerCompat,
) {

    with(binding.thirdInput) {

        text = component.state.value.title

        // Every edit of this title field is forwarded to onCardNumberEntered as the code stands.
        addTextChangeListener(component::onCardNumberEntered)

        // The editor action submits through onCloseClicked only when the input is valid, and this
        // path skips the click throttle. Otherwise it just hides the keyboard and the screen stays
        // open.
        setEditorActionListener { _ ->
            if (component.state.value.isInputValid) {
                component.onCloseClicked()
            } else {
                insetsController.hide(WindowInsetsCompat.Type.ime())
            }
        }

    }

}

private fun bindToggleSwitch(binding: FormScreenBinding, component: AddBankCardComponent) {

    binding.toggleSwitch.setOnClickListener {
        val isChecked = binding.toggleSwitch.isChecked
        // Sends the switch's checked value as it reads at click time.
        component.onSaveCardToggled(isChecked)
    }

}

private fun bindToolbar(toolbar: Toolbar, component: AddBankCardComponent) {

    toolbar.setOnNavigationClickListener { component.onNavigateUp() }

}

private fun bindUserAgreement(binding: FormScreenBinding, component: AddBankCardComponent) {

    binding.titleText.setTextWithLinks(
        OtpStrings.userAgreementText,
        mapOf(
            "public-offer" to OtpStrings.publicOffer,
            "loyal-program" to OtpStrings.loyalProgram,
            "privacy-policy" to OtpStrings.privacyPolicy,
        ),
        binding.root.context.getString(OtpStrings.agreementActionText),
    )
    // Clicks on any of the mapped agreement links are passed to onWebPageRequested.
    binding.titleText.onLinkClick(component::onWebPageRequested)

}

private fun bindContinueButton(button: Button, component: AddBankCardComponent) {

    button.setOnClickListener {

        val currentClick = SystemClock.elapsedRealtime()
        // ClickThrottle.lastClickTime is shared by every user of ClickThrottle, so a recent click
        // elsewhere can suppress this one.
        val lastClick = ClickThrottle.lastClickTime

        // clicks within 500 ms after the last accepted one are dropped
        val isIgnored = (currentClick - lastClick) in 0L..500L

        // With a last accepted click at 1000, a click at 1300 (difference 300) is dropped and the
        // stored time stays 1000, while a click at 1600 (difference 600) is accepted. A negative
        // difference, meaning the stored time is later than now, is also accepted.
        if (isIgnored) return@setOnClickListener

        ClickThrottle.lastClickTime = currentClick

        component.onCloseClicked()

    }

}

private fun addChildOverlays(
    viewContext: ViewContext,
    component: AddBankCardComponent,
    routerOverlay: RouterOverlayLayout,
    insetsController: WindowInsetsControllerCompat,
) {

    routerOverlay.bindRouter(
        component.childStack,
        viewContext.lifecycle,
        AddBankCardRouter.Configuration.EmptyConfig,
    ) { parent, newStack, _ ->
        val child = newStack.active.instance
        // Each change of the active child adds that child's view to the overlay container. An
        // empty child gets a blank placeholder view.
        when (child) {
            is AddBankCardComponent.Child.EmptyChild -> parent.addView(View(context))

            is AddBankCardComponent.Child.RibChild -> {
                // Hides the keyboard before a child screen covers the form.
                insetsController.hide(WindowInsetsCompat.Type.ime())
                parent.addView(inflate2(child.rib))
            }

            is AddBankCardComponent.Child.WebPageChild -> {
                // Dragging of the overlay is turned off while a web page is shown.
                routerOverlay.setRouterOverlayDraggable(false)
                insetsController.hide(WindowInsetsCompat.Type.ime())
                val renvoNiaView = createView(child.rib)
                // The web page view gets bottom padding for the navigation bar, like the continue
                // button.
                renvoNiaView.applyInsetter {
                    type(navigationBars = true) {
                        padding(bottom = true)
                    }
                }
                parent.addView(renvoNiaView)
            }
        }
    }

}

private fun window(viewContext: ViewContext): Window {
    val context = viewContext.parent.context
    // The Activity check must stay first, because an Activity is itself a ContextWrapper. A
    // wrapper whose base context is not an Activity fails the cast with ClassCastException.
    return when (context) {
        is Activity -> context.window
        is ContextWrapper -> (context.baseContext as Activity).window
        else -> error("You must call a window directly from activity")
    }
}

/**
 * Forwards each model to its renderers in insertion order, so the order of adds in createRenderer
 * decides which write to the button lands last in one pass.
 */
private class CompositeRenderer : BaseCompositeRenderer<AddBankCardInputState>(), ModelRenderer<AddBankCardInputState> {
    override fun render(model: AddBankCardInputState) {
        renderers.forEach { rend -> rend.render(model) }
    }
}

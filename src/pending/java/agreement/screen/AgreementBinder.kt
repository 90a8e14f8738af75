package agreement.screen

import app.navigation3.AddBankCardComponent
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
import N0.c_2
import N0.d_2
import resources.R
import app.ui.rib2.BrireVikFactory
import T0.b
import textlinks.formatHtmlString
import textlinks.makeLinks
import uz.korzinka.go.ui.view.button.Button
import uz.korzinka.go.ui.view.router.RouterOverlayLayout
import uz.korzinka.go.ui.view.toolbar.Toolbar
import app.renvonia.RenvoNiaBinder

fun c_2.bind(rib: AddBankCardComponent): View {

    val window = window(this)
    val insetsController = WindowInsetsControllerCompat(window, parent)

    val binding = FormScreenBinding.inflate(d_2.c(this), parent, false)
    val renderer = createRenderer(binding, insetsController)

    l7.e_2.a(binding.toolbar) { insetter ->
        insetter.d(false, false, true, false, false, false, false, false) { insets ->
            insets.c(false, true, false, false, false, false, false)
        }
    }

    l7.e_2.a(binding.continueButton) { insetter ->
        insetter.d(false, true, false, false, false, false, false, false) { insets ->
            insets.c(false, false, false, true, false, false, false)
        }
    }

    bindCardNumberInput(binding, rib)

    bindExpiryInput(binding, rib)

    bindTitleInput(binding, rib, insetsController)

    bindToggleSwitch(binding, rib)

    bindToolbar(binding.toolbar, rib)

    binding.routerOverlay.setOnDimClickListener(rib::onCloseOverlay)

    // Starts with the overlay collapsed before the child overlays are attached.
    binding.routerOverlay.collapseOverlay(false, rib::onCloseOverlay)

    bindUserAgreement(binding, rib)

    bindContinueButton(binding.continueButton, rib)

    addChildOverlays(this, rib, binding.routerOverlay, insetsController)

    // The state subscription follows this lifecycle, and it is added after every input has been
    // seeded from the current state.
    rib.state.b(lifecycle) { state -> renderer.a(state) }

    return binding.root
}

private fun createRenderer(
    binding: FormScreenBinding,
    insetsController: WindowInsetsControllerCompat,
): CompositeRenderer {

    val renderer = CompositeRenderer()

    renderer.b().add(object : c1.a_2<AddBankCardInputState> {
        override fun a(model: AddBankCardInputState) {

            val requestState = model.otpCodeRequestState

            when {
                // lastObservedRequestState starts null, so the first model always applies; after
                // that the button and overlay change only when the request state changes.
                requestState == lastObservedRequestState -> Unit //no op

                requestState.isLoad -> with(insetsController) {
                    a(WindowInsetsCompat.Type.c())
                    binding.continueButton.isEnabled = false
                    binding.overlay.root.visibility = View.VISIBLE
                }

                else -> {
                    binding.continueButton.isEnabled = true
                    binding.overlay.root.visibility = View.GONE
                }
            }

            lastObservedRequestState = requestState

        }
        private var lastObservedRequestState: AddBankCardInputState.RequestState? = null
    })

    // This and the loading renderer both write continueButton.isEnabled, and each writes only when
    // its own value changed, so the last change to either decides the button.
    renderer.b().add(object : c1.a_2<AddBankCardInputState> {
        override fun a(model: AddBankCardInputState) {
            val isValid = model.isInputValid

            when {
                isValid == lastObservedParamState -> Unit
                else -> binding.continueButton.isEnabled = isValid
            }

            lastObservedParamState = isValid
        }
        private var lastObservedParamState: Boolean? = null
    })

    renderer.b().add(object : c1.a_2<AddBankCardInputState> {
        override fun a(model: AddBankCardInputState) {
            val selectedMain = model.isSelectedMain
            if (selectedMain != lastObserved) {
                binding.selectedMain.isChecked = selectedMain
            }
            lastObserved = selectedMain
        }
        private var lastObserved: Boolean? = null
    })

    renderer.b().add(object : c1.a_2<AddBankCardInputState> {
        override fun a(model: AddBankCardInputState) {
            val isSwitchAvailable = model.isSwitchAvailable
            if (isSwitchAvailable != lastObserved) {
                binding.switchRow.visibility =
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

        setText(component.state.b().cardNumberField.value)

        setInputMask(
            mask = InputMask.CardNumberMask,
            callback =
            { _, _, extractedValue ->
                val value = prefixText?.let { prefix -> "$prefix$extractedValue" } ?: extractedValue
                component.onCardNumberEntered(value)
            }
        )

    }

}

private fun bindExpiryInput(binding: FormScreenBinding, component: AddBankCardComponent) {

    with(binding.secondInput) {

        setText(component.state.b().expirationDateField.value)

        setInputMask(
            mask = InputMask.ExpiryMask,
            callback =
            { _, _, extractedValue ->

                val value = prefixText?.let { prefix -> "$prefix$extractedValue" } ?: extractedValue

                component.onExpiryDateEntered(value)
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

        setText(component.state.b().title)

        addTextChangeListener(component::onTitleChanged)

        setEditorActionListener { _ ->
            if (component.state.b().isInputValid) {
                component.onCloseClicked()
            } else {
                insetsController.a(WindowInsetsCompat.Type.c())
            }
        }

    }

}

private fun bindToggleSwitch(binding: FormScreenBinding, component: AddBankCardComponent) {

    binding.selectedMain.setOnClickListener {
        // Read inside the click listener, so this is the state after the tap toggled it.
        val isChecked = binding.selectedMain.isChecked
        component.onSaveCardToggled(isChecked)
    }

}

private fun bindToolbar(toolbar: Toolbar, component: AddBankCardComponent) {

    toolbar.setOnNavigationClickListener { component.onNavigateUp() }

}

private fun bindUserAgreement(binding: FormScreenBinding, component: AddBankCardComponent) {

    binding.userAgreementTextView.formatHtmlString(
        stringResName = R.string.user_agreement,
        mappedResources = mapOf(
            "public-offer" to R.string.public_offer,
            "loyal-program" to R.string.loyal_program,
            "privacy-policy" to R.string.privacy_policy,
        ),
        binding.root.context.getString(R.string.user_agreement_action),
    )
    binding.userAgreementTextView.makeLinks(component::onOpenWebPageOverlay)

}

private fun bindContinueButton(button: Button, component: AddBankCardComponent) {

    button.setOnClickListener {

        val currentClick = SystemClock.elapsedRealtime()
        // ClickThrottle.lastClick is shared, so an accepted click anywhere else that uses it also
        // blocks this button for the next 500 ms.
        val lastClick = ClickThrottle.lastClick

        // clicks within 500 ms after the last accepted one are dropped
        val isIgnored = (currentClick - lastClick) in 0L..500L

        // A negative difference falls outside the range, so a stored time later than now never
        // blocks. For example, with last 1000 and now 1400 the click is dropped, and at 1501 it
        // goes through.
        if (isIgnored) return@setOnClickListener

        // Only accepted clicks move the timestamp, so repeated taps inside the window do not
        // extend it.
        ClickThrottle.lastClick = currentClick

        component.onCloseClicked()

    }

}

private fun addChildOverlays(
    viewContext: c_2,
    component: AddBankCardComponent,
    routerOverlay: RouterOverlayLayout,
    insetsController: WindowInsetsControllerCompat,
) {

    routerOverlay.childrenOverlay(
        component.childStack,
        viewContext.lifecycle,
        AddBankCardComponent.Child.EmptyChild,
    ) { parent, newStack, _ ->
        val child = newStack.a().b()
        when (child) {
            is AddBankCardComponent.Child.EmptyChild -> parent.addView(View(d_2.b(this)))

            is AddBankCardComponent.Child.RibChild -> {
                insetsController.a(WindowInsetsCompat.Type.c())
                parent.addView(BrireVikFactory.inflate(this, child.component))
            }

            is AddBankCardComponent.Child.WebPageChild -> {
                routerOverlay.isRouterOverlayDraggable = false
                insetsController.a(WindowInsetsCompat.Type.c())
                val renvoNiaView = RenvoNiaBinder.createView(this, child.component)
                l7.e_2.a(renvoNiaView) { insetter ->
                    insetter.d(false, true, false, false, false, false, false, false) { insets ->
                        insets.c(false, false, false, true, false, false, false)
                    }
                }
                parent.addView(renvoNiaView)
            }
        }
    }

}

/**
 * Only an Activity, or a ContextWrapper whose direct base is an Activity, works. Any other context
 * throws, and a wrapper around anything but an Activity fails the cast.
 */
private fun window(viewContext: c_2): Window {
    val context = viewContext.parent.context
    return when (context) {
        is Activity -> context.window
        is ContextWrapper -> (context.baseContext as Activity).window
        else -> error("You must call a window directly from activity")
    }
}

/**
 * Passes each model to every child renderer in the order they were added, so the loading renderer
 * runs before the validity renderer.
 */
private class CompositeRenderer : b1.a_2<AddBankCardInputState>(), c1.a_2<AddBankCardInputState> {
    override fun a(model: AddBankCardInputState) {
        b().forEach { rend -> rend.a(model) }
    }
}

/*
 * Builds the phone-change overlay view and connects its dim tap, collapse, toolbar, confirm button
 * and agreement links to calls on the component. The phone field is filled from the component's
 * current state and masked. Each masked value is joined to the field's prefix text and submitted.
 * A child router is bound into the overlay, and state changes are then observed for the lifecycle
 * and sent to a composite renderer whose child toggles the confirm button.
 */
package app.ui.bralaro

import app.bralaro.phoneinput.BralaRoPhoneInputState
import app.cardoverlay.ChangePhoneComponent
import app.bralaro.databinding.BralaRoBinding
import app.renvonia.createView
import app.featureflags.CashbackAlertInSettingsFlag
import app.feature.applyFeature
import strings.OtpStrings
import throttle.lastClickTime
import links.onLinkClick
import links.setTextWithLinks
import masks.InputMask
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import composite.CompositeRenderer
import dev.chrisbanes.insetter.applyInsetter
import renderer.ModelRenderer
import router.observe
import android.os.SystemClock
import android.view.View

/**
 * Creates the tax cashback phone input view for the given [rib].
 */
fun ViewContext.build(rib: ChangePhoneComponent): View {
    // The binding is inflated without attaching to the parent, because the caller adds the
    // returned root.
    val binding = BralaRoBinding.inflate(layoutInflater, parent, false)
    val renderer = createRenderer(binding)
    val brireVik = binding.root
    // Applies the system window insets to the overlay.
    brireVik.applyInsetter {
        type(navigationBars = true, statusBars = true) {
            padding(bottom = true)
        }
    }
    brireVik.setOnDimClickListener { rib.goBack() }
    brireVik.collapseOverlay(false) { rib.goBack() }
    // The cast expects the current state to be a BralaRoPhoneInputState; any other type throws
    // ClassCastException.
    val phoneView = binding.phoneInput.also { it.text = (rib.state.state as BralaRoPhoneInputState).phoneNumber }
    phoneView.setInputMask(InputMask.PhoneMask) { _, _, t3 ->
        val prefix = phoneView.prefixText?.toString()
        // For example, prefix "+1" and masked text "5550100" submit "+15550100"; with no prefix
        // the masked text is submitted as is.
        val phone = if (prefix != null) prefix + t3 else t3
        rib.submitPhoneNumber(phone)
    }
    binding.toolbar.setOnNavigationClickListener { rib.onClose() }
    binding.bralaRoAlert.applyFeature(CashbackAlertInSettingsFlag())
    binding.confirmButton.setOnClickListener {
        // Ignores clicks that follow the previous one within 500 ms.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsed = elapsedRealtime - lastClickTime
        // lastClickTime is a shared top-level value, so a recent tap on another view that imports
        // it also blocks this tap; a negative elapsed time is accepted.
        if (0L > elapsed || elapsed >= 501L) {
            lastClickTime = elapsedRealtime
            rib.onRetry()
        }
    }
    binding.userAgreementTextView.setTextWithLinks(
        OtpStrings.agreementText,
        mapOf(
            "public-offer" to OtpStrings.publicOfferUrl,
            "privacy-policy" to OtpStrings.privacyPolicyUrl
        ),
        binding.root.context.getString(OtpStrings.confirmLabel)
    )
    // Tapped agreement links pass their URL to the component, which opens it as a web page.
    binding.userAgreementTextView.onLinkClick { url -> rib.openWebPage(url) }
    brireVik.bindRouter(
        rib.overlay,
        lifecycle,
        ChangePhoneComponent.ChildConfig.EmptyChild
    ) { parent, newStack, _ ->
        when (val child = newStack.active.instance) {
            is ChangePhoneComponent.ChildConfig.EmptyChild -> parent.addView(View(context))
            is ChangePhoneComponent.ChildConfig.RibChild -> {
                // The empty branch does not change the draggable flag.
                brireVik.setRouterOverlayDraggable(false)
                parent.addView(createView(child.component))
            }
        }
    }
    // Each emitted state reaches the renderer only while the lifecycle is active.
    rib.state.observe<BralaRoPhoneInputState>(lifecycle, observer = renderer::render)
    return binding.root
}

/**
 * Enables the confirm button whenever the phone number completeness changes.
 */
private fun createRenderer(binding: BralaRoBinding): ModelRenderer<BralaRoPhoneInputState> {
    // The object is both the composite and the renderer handed to observe, so one render call
    // reaches every child.
    val renderer = object : CompositeRenderer<BralaRoPhoneInputState>(), ModelRenderer<BralaRoPhoneInputState> {
        override fun render(model: BralaRoPhoneInputState) {
            // Fans each model out to every child renderer added to renderers.
            renderers.forEach { it.render(model) }
        }
    }
    val confirmButton = binding.confirmButton
    renderer.renderers.add(object : ModelRenderer<BralaRoPhoneInputState> {
        // Null before the first model, so the first render always sets the button.
        private var oldValue: Boolean? = null

        override fun render(model: BralaRoPhoneInputState) {
            val value = model.hasFullPhoneNumber
            val previous = oldValue
            oldValue = value
            // For the sequence true, true, false, the button is set to enabled, then skipped, then
            // set to disabled.
            if (previous == null || value != previous) {
                confirmButton.isEnabled = value
            }
        }
    })
    return renderer
}

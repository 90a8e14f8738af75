/*
 * Builds the change-phone screen for a ChangePhoneComponent. It inflates BralaRoBinding and wires
 * the phone input, confirm button, toolbar, agreement links and overlay gestures to the
 * component's callbacks. It also binds a child router overlay. Component state flows through a
 * composite renderer subscribed on the ViewContext lifecycle, and its one child renderer toggles
 * whether the confirm button is enabled.
 */
package ui.agreement

import strings.OtpStrings
import throttle.ClickThrottle
import com.arkivanov.decompose.extensions.android.ViewContext
import viewcontext.InflaterUtils
import subscription.subscribeRenderer
import android.os.SystemClock
import android.view.View
import app.feature.applyFeature
import app.featureflags.CashbackAlertInSettingsFlag
import app.renvonia.createView as createRenvoNiaView
import composite.CompositeRenderer
import renderer.ModelRenderer
import dev.chrisbanes.insetter.applyInsetter
import masks.InputMask
import tax.cashback.changephone.ChangePhoneComponent
import tax.cashback.changephone.ChangePhoneComponent.ChildConfig
import bralaro.changephone.BralaRoChangePhoneState
import app.bralaro.databinding.BralaRoBinding
import uz.korzinka.go.ui.view.router.RouterOverlayLayout
import links.onLinkClick
import links.setTextWithLinks

fun ViewContext.createView(rib: ChangePhoneComponent): View {
    val binding = BralaRoBinding.inflate(
        InflaterUtils.layoutInflater(this),
        parent,
        false,
    )

    val renderer = createRenderer(binding)
    val root = binding.root
    // Pads only the bottom edge, using the combined navigation bar and status bar insets.
    root.applyInsetter {
        type(navigationBars = true, statusBars = true) {
            padding(bottom = true)
        }
    }

    // Tapping the dim area and collapsing the overlay both go to rib.onRetry.
    root.setOnDimClickListener(rib::onRetry)
    root.collapseOverlay(false) { rib.onRetry() }

    binding.phoneInput.run {
        // Casts the component state to BralaRoChangePhoneState, so any other state type fails
        // here, and prefills the field with its current phone number.
        text = (rib.state.value as BralaRoChangePhoneState).phoneNumber

        // Every mask callback submits the formatted number, with the field's prefixText prepended
        // when one is set. For example, prefix "P" and formatted "12" submit "P12".
        setInputMask(
            inputMask = InputMask.PhoneMask,
            listener = { valid, value, formattedValue ->
                val phone = prefixText?.let { prefix -> "$prefix$formattedValue" } ?: formattedValue
                rib.submitPhoneNumber(phone)
            }
        )
    }
    binding.toolbar.setOnNavigationClickListener(rib::onClose)
    binding.bralaRoAlert.applyFeature(CashbackAlertInSettingsFlag())

    binding.confirmButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The gap is measured against the shared ClickThrottle.lastClickTime. If the last click
        // was accepted at 10000 ms, a tap at 10400 gives 400 and is ignored, while a tap at 10501
        // gives 501 and calls onBack. A negative gap is also accepted.
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        // Ignores repeated taps within 500 ms of the last accepted one
        if (0L > sinceLastClick || sinceLastClick >= 501L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onBack()
        }
    }

    binding.userAgreementTextView.run {
        // Pairs the link keys in the agreement text with their URLs, and forwards link clicks to
        // rib.openWebPage.
        setTextWithLinks(
            text = OtpStrings.agreementText,
            links = mapOf(
                "public-offer" to OtpStrings.publicOfferUrl,
                "privacy-policy" to OtpStrings.privacyPolicyUrl
            ),
            binding.root.context.getString(OtpStrings.confirmLabel)
        )
        onLinkClick(rib::openWebPage)
    }
    root.bindChildOverlay(this, rib)
    // Renders each state emission while the view lifecycle is active.
    rib.state.subscribeRenderer(
        lifecycle = lifecycle,
        renderer = renderer::render)

    return root
}

/**
 * Shows a blank placeholder view for the Empty child. For RibConfig, it turns off overlay
 * dragging, which nothing here turns back on, and adds the RenvoNia view built from the instance's
 * parent.
 */
private fun RouterOverlayLayout.bindChildOverlay(host: ViewContext, rib: ChangePhoneComponent) {
    bindRouter(
        routerState = rib.routerState,
        lifecycle = host.lifecycle,
        initialChild = ChildConfig.Empty,
    ) { view, stack, _ ->
        when (val instance = stack.active.instance) {
            is ChildConfig.Empty -> view.addView(View(InflaterUtils.context(this)))
            is ChildConfig.RibConfig -> {
                this@bindChildOverlay.setRouterOverlayDraggable(false)
                view.addView(createRenvoNiaView(instance.parent))
            }
        }
    }
}
/**
 * The composite passes each model to all registered renderers in the order they were added.
 */
private fun createRenderer(binding: BralaRoBinding): ModelRenderer<Any> =
    object : CompositeRenderer<Any>(), ModelRenderer<Any> {
        override fun render(model: Any) {
            renderers.forEach { renderer ->
                renderer.render(model)
            }
        }
    }
        .apply {
            renderers += object : ModelRenderer<Any> {

                // Button state is only touched when it actually changes
                private var lastEnabled: Boolean? = null

                override fun render(model: Any) {
                    // This throws ClassCastException for any model that is not BralaRoChangePhoneState.
                    val value = model as BralaRoChangePhoneState

                    val enabled = value.isValid
                    // The local copy keeps the previous value so it can be compared after the
                    // field is updated.
                    val lastEnabled = lastEnabled
                    this.lastEnabled = enabled
                    // The first render always sets the button. After that, false then false skips
                    // the call, and false then true enables it.
                    if (lastEnabled == null || lastEnabled != enabled) binding.confirmButton.setEnabled(enabled)
                }
            }
        }

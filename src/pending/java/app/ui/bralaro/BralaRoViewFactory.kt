package app.ui.bralaro

import app.bralaro.phoneinput.BralaRoPhoneInputState
import app.bralaro.rib.ChangePhoneRibBase
import app.bralaro.databinding.BralaRoBinding
import app.bralaro.overlay.bralaRoOverlayView
import app.featureflags.CashbackAlertInSettingsFlag
import app.featureflags.view.bindVisibility
import app.resources.R
import throttle.lastClickTime
import app.ui.text.setOnLinkClickListener
import app.ui.text.setTextWithLinks
import masks.InputMask
import com.arkivanov.decompose.extensions.android.ViewContext as c_2
import N0.d_2
import T0.g_2
import android.os.SystemClock
import android.view.View

/**
 * Creates the tax cashback phone input view for the given [rib].
 */
fun c_2.build(rib: ChangePhoneRibBase): View {
    val binding = BralaRoBinding.inflate(d_2.c(this), parent, false)
    val renderer = createRenderer(binding)
    val brireVik = binding.root
    // Applies the system window insets to the overlay.
    l7.e_2.a(brireVik) { insetter ->
        l7.d_2.d(insetter, false, true, true, false, false, false, false, false, { type ->
            l7.c_2.c(type, false, false, false, false, false, true, false, 95, null)
        }, 249, null)
    }
    brireVik.setOnCloseOverlay { rib.onCloseOverlay() }
    brireVik.setDismiss { rib.onCloseOverlay() }
    // The field starts with the phone number from the state value read at build time.
    val phoneView = binding.phoneInput.also { it.setText(rib.state.b().phoneNumber) }
    phoneView.setInputMask(InputMask.PhoneMask) { _, _, t3 ->
        val prefix = phoneView.prefixText?.toString()
        // Prepends the field's prefix text when there is one. Without a prefix, the masked value
        // t3 is submitted as is.
        val phone = if (prefix != null) prefix + t3 else t3
        rib.submitPhoneNumber(phone)
    }
    binding.toolbar.setOnDebouncedClick { rib.onClose() }
    binding.bralaRoAlert.bindVisibility(CashbackAlertInSettingsFlag())
    binding.confirmButton.setOnClickListener {
        // Ignores clicks that follow the previous one within 500 ms.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val elapsed = elapsedRealtime - lastClickTime
        // A negative elapsed time, with lastClickTime ahead of the clock, also counts as a fresh
        // click. lastClickTime is the shared top-level value from app.ui.click, so a recent click
        // on any button using it also blocks this one.
        if (0L > elapsed || elapsed >= 501L) {
            lastClickTime = elapsedRealtime
            rib.onRetry()
        }
    }
    binding.userAgreementTextView.setTextWithLinks(
        R.string.tax_cashback_user_agreement,
        mapOf(
            "public-offer" to R.string.public_offer,
            "privacy-policy" to R.string.privacy_policy
        ),
        binding.root.context.getString(R.string.agreement_text)
    )
    binding.userAgreementTextView.setOnLinkClickListener { url -> rib.onOpenWebPage(url) }
    brireVik.childrenOverlay(
        rib.overlay,
        lifecycle,
        ChangePhoneRibBase.ChildConfig.EmptyChild
    ) { parent, newStack, _ ->
        when (val child = newStack.a().b()) {
            is ChangePhoneRibBase.ChildConfig.EmptyChild -> parent.addView(View(d_2.b(this)))
            is ChangePhoneRibBase.ChildConfig.RibChild -> {
                // While a child overlay is shown, the outer overlay cannot be dragged.
                brireVik.setRouterOverlayDraggable(false)
                parent.addView(bralaRoOverlayView(child.rib))
            }
        }
    }
    // Subscribes the renderer to rib.state for the given lifecycle, so each new state reaches
    // every child renderer.
    g_2.b(rib.state, lifecycle, null, renderer::render, 2, null)
    return binding.root
}

/**
 * Enables the confirm button whenever the phone number completeness changes.
 */
private fun createRenderer(binding: BralaRoBinding): c1.a_2<BralaRoPhoneInputState> {
    val renderer = object : b1.a_2<BralaRoPhoneInputState>(), c1.a_2<BralaRoPhoneInputState> {
        override fun render(model: BralaRoPhoneInputState) {
            // Fans each model out to every child renderer added through b().
            b().forEach { it.render(model) }
        }
    }
    val confirmButton = binding.confirmButton
    renderer.b().add(object : c1.a_2<BralaRoPhoneInputState> {
        private var oldValue: Boolean? = null

        override fun render(model: BralaRoPhoneInputState) {
            val value = model.hasFullPhoneNumber()
            val previous = oldValue
            oldValue = value
            // A null previous value marks the first render, so the button state is always set
            // once. After that, it changes only when the phone number completeness changes.
            if (previous == null || value != previous) {
                confirmButton.isEnabled = value
            }
        }
    })
    return renderer
}

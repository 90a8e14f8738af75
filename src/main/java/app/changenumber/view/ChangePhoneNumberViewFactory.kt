/*
 * Builds the phone input view for a PhoneInputComponent and wires it in both directions. It
 * inflates a router form, fills the masked number field from the component's current state and
 * reports each edit back. It also hooks the toolbar, the throttled button and the footer links to
 * component callbacks. The router's child stack is bound so the active child is drawn as an
 * overlay, and a state observer tied to the scope's lifecycle keeps the button's enabled flag
 * current.
 */
package app.changenumber.view

import android.view.View
import androidx.core.view.isVisible
import app.contactsupport.PhoneInputComponent
import app.contactsupport.PhoneInputComponent.ChildConfig
import app.contactsupport.PhoneInputRouter
import app.phoneverify.CardCreatePhoneInputState
import app.renvonia.createView
import app.ui.binding6.RouterFormBinding
import app.ui.callconfirm.createCallView
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import links.onLinkClick
import links.setTextWithLinks
import localization.R
import masks.InputMask
import router.observe
import throttle.ClickThrottle
import com.arkivanov.decompose.extensions.android.ViewContext
import viewcontext.InflaterUtils

/** The card creation's phone input: the number, its continue button, and the overlay the router shows over them. */
object ChangePhoneNumberViewFactory {

    fun createView(scope: ViewContext, rib: PhoneInputComponent): View {
        val binding = RouterFormBinding.inflate(scope.layoutInflater, scope.parent, false)
        binding.titleText.isVisible = false

        with(binding.inputField) {
            // The state's inner value is cast to CardCreatePhoneInputState, so a component holding
            // any other state type throws here.
            text = (rib.state.state as CardCreatePhoneInputState).phoneNumber
            setInputMask(InputMask.PhoneMask) { _, _, formatted ->
                rib.onPhoneNumberEntered(prefixText?.let { "$it$formatted" } ?: formatted)
            }
            requestFocus()
        }
        binding.toolbar.setOnNavigationClickListener(rib::onDismissed)
        binding.button.setOnClickListener(ClickThrottle.throttledClick(rib::onRetry))
        with(binding.footerText) {
            setTextWithLinks(
                R.string.userAgreementText,
                mapOf(
                    "public-offer" to R.string.publicOfferLink,
                    "loyal-program" to R.string.loyalProgramLink,
                    "privacy-policy" to R.string.privacyPolicyLink
                ),
                context.getString(R.string.userAgreementPrefix)
            )
            // A click on any of the three mapped links is passed to onTextChanged.
            onLinkClick(rib::onTextChanged)
        }

        binding.root.setOnDimClickListener(rib::onChildSelected)
        // The dim click and the collapse callback both go to onChildSelected, so either way of
        // closing the overlay reaches the same component callback.
        binding.root.collapseOverlay(false, rib::onChildSelected)
        // The unchecked cast lets a router Value of any configuration type reach bindRouter. For
        // each active child, the when picks a view by ChildConfig subtype: a call view, a
        // createView result, or a blank View for the empty child.
        @Suppress("UNCHECKED_CAST")
        binding.root.bindRouter(
            rib.routerState as Value<ChildStack<*, *>>, scope.lifecycle, PhoneInputRouter.Configuration2.DismissConfiguration,
        ) { parent, stack, _ ->
            when (val child = stack.active.instance as ChildConfig) {
                is ChildConfig.RibChild -> parent.addView(createCallView(child.rib))
                is ChildConfig.WebPageChild -> parent.addView(createView(child.rib))
                is ChildConfig.EmptyChild -> parent.addView(View(InflaterUtils.context(this)))
            }
        }

        // This runs on each new state while the scope's lifecycle allows. The button is enabled
        // only while the number is filled and no code request is loading.
        rib.state.observe<CardCreatePhoneInputState>(scope.lifecycle) { state ->
            binding.button.isEnabled = state.isPhoneNumberFilled && !state.otpCodeRequestState.isLoad
        }
        return binding.root
    }
}

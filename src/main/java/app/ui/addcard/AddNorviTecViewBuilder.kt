/*
 * Builds the card-adding screen's view from a ViewContext and a CardAddRib, wiring inputs, buttons
 * and links to rib callbacks and returning the inflated root. createView resolves the host Window
 * for an insets controller, inflates the binding, sets masks, initial texts and listeners, then
 * subscribes a composite renderer to rib.state for the view's lifecycle and binds the overlay
 * router. The renderer fans each state out to small renderers that cache their last value and
 * touch a view only when it changes. Several steps cast rib.state.state or the model to
 * AddNorviTecDataInputState and throw if it is another type.
 */
package app.ui.addcard

import app.loyalty.addcard.CardAddRib
import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import bindings.RouterLayoutBinding
import app.feature.applyFeature
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater
import composite.CompositeRenderer
import dev.chrisbanes.insetter.applyInsetter
import app.featureflags.ChangePhoneFlowFlag
import app.featureflags.RestoreNorviTecExtendedFlag
import links.onLinkClick
import links.setTextWithLinks
import velmelix.AddNorviTecDataInputState
import masks.InputMask
import masks.ResultCallback
import renderer.ModelRenderer
import router.observe
import strings.OtpStrings
import throttle.ClickThrottle
import uz.korzinka.go.ui.view.router.RouterOverlayLayout
import app.renvonia.createView as createWebPageView

object AddNorviTecViewBuilder {
    fun createView(viewContext: ViewContext, rib: CardAddRib): View {
        val parentView = viewContext.parent

        // Yields a Window, not an Activity: the Activity branch must come first because Activity
        // is itself a ContextWrapper; a wrapper whose baseContext is not an Activity fails the
        // cast with ClassCastException.
        val activity = parentView.context.run {
            when (this) {
                is Activity -> (parentView.context as Activity).window
                is ContextWrapper -> (parentView.context as ContextWrapper).baseContext.let { (it as Activity).window }
                else -> throw IllegalStateException("You must call a window directly from activity")
            }
        }
        // The same controller later hides the keyboard from the editor action and when an overlay
        // child opens.
        val windowInsetsController = WindowInsetsControllerCompat(activity, parentView)

        // Inflated without attaching, because the caller receives binding.root and attaches it.
        val binding = RouterLayoutBinding.inflate(viewContext.layoutInflater, parentView, false)

        val renderer = createRenderer(binding)

        // window insets for the content container
        binding.contentContainer.applyInsetter {
            type(ime = true, navigationBars = true, statusBars = true) {
                padding(vertical = true)
            }
        }

        binding.codeInput.apply {
            setInputMask(
                InputMask.PhoneMask, object : ResultCallback {
                    // Only the formatted text is used, with prefixText prepended when set: prefix
                    // "AB" and formatted "12 34" give "AB12 34", and a null prefix gives "12 34";
                    // isValid and value are ignored.
                    override fun onResult(isValid: Boolean, value: String, formatted: String) {
                        val prefix = prefixText
                        val cardNumber = prefix?.let { "$it$formatted" } ?: formatted
                        rib.onPhoneNumberChanged(cardNumber)
                    }
                }
            )
            // The initial text comes from the current state, read before any render happens.
            text = (rib.state.state as AddNorviTecDataInputState).phoneNumber
            // Done on the keyboard submits only when isCardNumberValid is true; otherwise it just
            // hides the keyboard.
            setEditorActionListener {
                when {
                    (rib.state.state as AddNorviTecDataInputState).isCardNumberValid -> rib.onDoneClick()
                    else -> windowInsetsController.hide(WindowInsetsCompat.Type.ime())
                }
            }
            // Clears the field before notifying the rib, then reopens the keyboard so typing can
            // resume.
            setEndIconClickAction {
                clear()
                rib.onHelpClick()
                showKeyboard()
            }
        }
        binding.phoneInput.apply {
            text = (rib.state.state as AddNorviTecDataInputState).cardNumber
            setEndIconClickAction(rib::onDismiss)
            // Same prefix-plus-formatted rule as above, but the result goes to onCardNumberChanged
            // under the account mask.
            setInputMask(
                InputMask.AccountMask, object : ResultCallback {
                    override fun onResult(isValid: Boolean, value: String, formatted: String) {
                        val prefix = prefixText
                        val cardNumber = prefix?.let { "$it$formatted" } ?: formatted
                        rib.onCardNumberChanged(cardNumber)
                    }
                }
            )
        }
        binding.routerOverlay.setOnDimClickListener(rib::onBackClick)
        // Both tapping the dim area and collapsing the overlay route to onBackClick.
        binding.routerOverlay.collapseOverlay(false, rib::onBackClick)

        binding.toolbar.setOnNavigationClickListener(rib::onRetryClick)

        binding.subtitleView.apply {
            // Throttled so rapid repeated taps do not fire onCancelClick several times.
            setOnClickListener(ClickThrottle.throttledClick { rib.onCancelClick() })
            applyFeature(RestoreNorviTecExtendedFlag())
        }

        binding.titleView.apply {
            applyFeature(RestoreNorviTecExtendedFlag())
        }

        binding.descriptionView.apply {
            setOnClickListener(ClickThrottle.throttledClick { rib.onNextClick() })
            applyFeature(ChangePhoneFlowFlag())
        }
        binding.hintView.apply {
            applyFeature(ChangePhoneFlowFlag())
        }

        binding.footerView.apply {
            // Each map key is a link tag in the template, paired with the string the tag refers
            // to; a tapped link is then reported through onTagEntered.
            setTextWithLinks(
                OtpStrings.userAgreementTemplate,
                mapOf(
                    "public-offer" to OtpStrings.publicOfferTag,
                    "loyal-program" to OtpStrings.loyalProgramTag,
                    "privacy-policy" to OtpStrings.privacyPolicyTag
                ),
                binding.root.context.getString(OtpStrings.userAgreementText)
            )
            onLinkClick(rib::onTagEntered)
        }

        binding.submitButton.setOnClickListener { rib.onDoneClick() }

        // render each state update while the view's lifecycle is active
        rib.state.observe<Any>(viewContext.lifecycle, renderer::render)

        val routerOverlay = binding.routerOverlay
        // Bound after the state subscription so the overlay router starts with the NoChild initial
        // child under the same lifecycle.
        bindChildrenOverlay(viewContext, rib, routerOverlay, windowInsetsController)
        return binding.root
    }

    private fun bindChildrenOverlay(
        viewContext: ViewContext,
        rib: CardAddRib,
        routerOverlay: RouterOverlayLayout,
        windowInsetsController: WindowInsetsControllerCompat,
    ) {
        // Each stack change adds a view for the active child to the overlay parent; the cast
        // throws if the child is not a CardAddChild.
        routerOverlay.bindRouter(
            routerState = rib.overlayState,
            lifecycle = viewContext.lifecycle,
            initialChild = CardAddRib.CardAddChild.NoChild
        ) { parent, newStack, _ ->
            when (val child = newStack.active.instance as CardAddRib.CardAddChild) {
                is CardAddRib.CardAddChild.NoChild -> parent.addView(View(context))
                is CardAddRib.CardAddChild.RibChild -> {
                    // While a rib child is shown, dragging is turned off and the keyboard hidden
                    // before its web page view is added with bottom navigation-bar padding.
                    routerOverlay.setRouterOverlayDraggable(false)
                    windowInsetsController.hide(WindowInsetsCompat.Type.ime())
                    val view = createWebPageView(child.rib)
                    // window insets for the overlay child
                    view.applyInsetter {
                        type(navigationBars = true) {
                            padding(bottom = true)
                        }
                    }
                    parent.addView(view)
                }
            }
        }
    }

    /**
     * The composite forwards every model to its renderers in insertion order, so all four run on
     * each state emission.
     */
    private fun createRenderer(binding: RouterLayoutBinding): ModelRenderer<Any> =
        object : CompositeRenderer<Any>(), ModelRenderer<Any> {
            override fun render(model: Any) {
                renderers.forEach { it.render(model) }
            }
        }.apply {
            renderers.add(object : ModelRenderer<Any> {
                private val submitButton = binding.submitButton
                private var lastValue: Any? = null

                override fun render(model: Any) {
                    // Any model other than AddNorviTecDataInputState throws here.
                    model as AddNorviTecDataInputState
                    val value = model.isCardNumberValid
                    // lastValue is null only before the first render, since the tracked Boolean is
                    // never null; so the first model always applies, and later ones only on
                    // change: false, false, true sets disabled, skips, then enables.
                    val shouldUpdate = lastValue?.let { value != it } ?: true
                    lastValue = value

                    if (shouldUpdate) {
                        submitButton.isEnabled = value
                    }
                }
            })

            renderers.add(object : ModelRenderer<Any> {
                private val _cardNumberInput = binding.phoneInput
                private var lastValue: Any? = null

                override fun render(model: Any) {
                    model as AddNorviTecDataInputState
                    val value = model.codeFromScanner
                    val shouldUpdate = lastValue?.let { value != it } ?: true
                    lastValue = value

                    // A null scanner code is stored but never written, so "A", null, "A" writes
                    // "A" twice, because "A" differs from the stored null.
                    if (shouldUpdate && value != null) {
                        _cardNumberInput.text = value
                    }
                }
            })

            renderers.add(object : ModelRenderer<Any> {
                private val _codeInput = binding.codeInput
                private var lastValue: Any? = null

                override fun render(model: Any) {
                    model as AddNorviTecDataInputState
                    val value = model.isPhoneNumberComplete
                    val shouldUpdate = lastValue?.let { value != it } ?: true
                    lastValue = value

                    if (shouldUpdate) {
                        // The end icon on codeInput shows only while isPhoneNumberComplete is
                        // true, applied on change.
                        _codeInput.endIconDrawableVisible = value
                    }
                }
            })

            renderers.add(object : ModelRenderer<Any> {
                private val _bottomProgressBar = binding.bottomBar.root
                private var lastValue: Any? = null

                override fun render(model: Any) {
                    model as AddNorviTecDataInputState
                    val value = model.requestIsLoading
                    val shouldUpdate = lastValue?.let { value != it } ?: true
                    lastValue = value

                    if (shouldUpdate) {
                        // The bottom bar is visible exactly while requestIsLoading is true,
                        // updated only when that flag flips.
                        _bottomProgressBar.isVisible = value
                    }
                }
            })
        }
}

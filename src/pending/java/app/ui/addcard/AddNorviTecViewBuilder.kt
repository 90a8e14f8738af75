package app.ui.addcard

import app.loyalty.addcard.CardAddRib
import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import androidx.core.view.D0_2
import androidx.core.view.b1_2
import androidx.core.view.isVisible
import bindings.RouterLayoutBinding
import clicks.setDebouncedClickListener
import feature.applyFeature
import app.featureflags.ChangePhoneFlowFlag
import app.featureflags.RestoreNorviTecExtendedFlag
import links.LinkFormatter
import velmelix.AddNorviTecDataInputState
import masks.InputMask
import masks.ResultCallback
import strings.OtpStrings
import uz.korzinka.go.ui.view.router.RouterOverlayLayout
import app.renvonia.RenvoNiaBinder

object AddNorviTecViewBuilder {
    fun createView(buildContext: N0.c_2, rib: CardAddRib): View {
        val parentView = buildContext.parent

        // Holds a Window. A ContextWrapper is unwrapped one level only, so its baseContext must be
        // an Activity or the cast throws.
        val activity = parentView.context.run {
            when (this) {
                is Activity -> (parentView.context as Activity).window
                is ContextWrapper -> (parentView.context as ContextWrapper).baseContext.let { (it as Activity).window }
                else -> throw IllegalStateException("You must call a window directly from activity")
            }
        }
        val windowInsetsController = b1_2(activity, parentView)

        // Inflated without attaching to the parent; the root is returned instead.
        val binding = RouterLayoutBinding.inflate(N0.d_2.c(buildContext), parentView, false)

        val renderer = createRenderer(binding)

        // window insets for the content container
        l7.e_2.a(binding.addNorviTecDataInputRib) { insetter ->
            l7.d_2.d(insetter, true, true, true, false, false, false, false, false, { typeInsets ->
                l7.c_2.c(typeInsets, false, false, false, false, false, true, false, 95, null)
            }, 248, null)
        }

        binding.codeInput.apply {
            setInputMask(
                mask = InputMask.PhoneMask, callback = object : ResultCallback {
                    override fun onResult(isValid: Boolean, value: String, formatted: String) {
                        // Any prefix is prepended to the masked text, e.g. prefix "+1" and
                        // formatted "555" give "+1555".
                        val prefix = prefixText
                        val cardNumber = prefix?.let { "$it$formatted" } ?: formatted
                        rib.onPhoneNumberChanged(cardNumber)
                    }
                }
            )
            setText(rib.state.b().phoneNumber)
            // Submits only when the state reports a valid card number; otherwise only the insets
            // controller is called.
            setEditorActionListener {
                when {
                    rib.state.b().isCardNumberValid() -> rib.onDoneClick()
                    else -> windowInsetsController.a(D0_2.m_2.c())
                }
            }
            // Clears the field before the help callback, then reopens the keyboard.
            setEndIconClickAction {
                clear()
                rib.onHelpClick()
                showKeyboard()
            }
        }
        binding.phoneInput.apply {
            setText(rib.state.b().cardNumber)
            setEndIconClickAction(rib::onOpenScanner)
            setInputMask(
                mask = InputMask.AccountMask, callback = object : ResultCallback {
                    override fun onResult(isValid: Boolean, value: String, formatted: String) {
                        val prefix = prefixText
                        val cardNumber = prefix?.let { "$it$formatted" } ?: formatted
                        rib.onCardNumberChanged(cardNumber)
                    }
                }
            )
        }
        // Dim taps and collapsing both route to the same close handler.
        binding.routerOverlay.setOnDimClickListener(rib::onCloseOverlay)
        binding.routerOverlay.collapseOverlay(false, rib::onCloseOverlay)

        binding.toolbar.onDebouncedClick {
            rib.onRetryClick()
        }

        binding.addCardByExtraFieldsTextView.apply {
            setDebouncedClickListener { rib.onCancelClick() }
            applyFeature(RestoreNorviTecExtendedFlag())
        }

        binding.addCardByExtraFieldsTitleTextView.apply {
            applyFeature(RestoreNorviTecExtendedFlag())
        }

        binding.changePhoneNumberTextView.apply {
            setDebouncedClickListener { rib.onNextClick() }
            applyFeature(ChangePhoneFlowFlag())
        }
        binding.changePhoneNumberTitleTextView.apply {
            applyFeature(ChangePhoneFlowFlag())
        }

        binding.userAgreementTextView.apply {
            LinkFormatter.format(
                textView = this,
                templateResId = OtpStrings.userAgreementTemplate,
                links = mapOf(
                    "public-offer" to OtpStrings.publicOfferTag,
                    "loyal-program" to OtpStrings.loyalProgramTag,
                    "privacy-policy" to OtpStrings.privacyPolicyTag
                ),
                binding.root.context.getString(OtpStrings.userAgreementText)
            )
            LinkFormatter.setOnLinkClick(this, rib::onOpenWebPageOverlay)
        }

        binding.continueButton.setOnClickListener { rib.onDoneClick() }

        // render each state update while the view's lifecycle is active
        T0.g_2.b(rib.state, buildContext.lifecycle, null, renderer::a, 2, null)

        val routerOverlay = binding.routerOverlay
        // Overlay children are bound only after the base layout is fully wired.
        bindChildrenOverlay(buildContext, rib, routerOverlay, windowInsetsController)
        return binding.root
    }

    private fun bindChildrenOverlay(
        buildContext: N0.c_2,
        rib: CardAddRib,
        routerOverlay: RouterOverlayLayout,
        windowInsetsController: b1_2,
    ) {
        routerOverlay.childrenOverlay(
            stack = rib.overlayState,
            lifecycle = buildContext.lifecycle,
            initialChild = CardAddRib.Child.NoChild
        ) { parent, newStack, _ ->
            when (val child = newStack.a().b() as CardAddRib.Child) {
                is CardAddRib.Child.NoChild -> parent.addView(View(N0.d_2.b(this)))
                is CardAddRib.Child.RibChild -> {
                    // Dragging is turned off while a web child is shown.
                    routerOverlay.isRouterOverlayDraggable = false
                    windowInsetsController.a(D0_2.m_2.c())
                    val view = RenvoNiaBinder.createView(this, child.rib)
                    // window insets for the overlay child
                    l7.e_2.a(view) { insetter ->
                        l7.d_2.d(insetter, false, true, false, false, false, false, false, false, { typeInsets ->
                            l7.c_2.c(typeInsets, false, false, false, true, false, false, false, 119, null)
                        }, 253, null)
                    }
                    parent.addView(view)
                }
            }
        }
    }

    /**
     * Composite renderer: each model goes to every registered sub-renderer in the order they were
     * added.
     */
    private fun createRenderer(binding: RouterLayoutBinding): c1.a_2 =
        object : b1.a_2(), c1.a_2 {
            override fun a(model: Any) {
                b().forEach { it.a(model) }
            }
        }.apply {
            b().add(object : c1.a_2 {
                private val submitButton = binding.continueButton
                private var lastValue: Any? = null

                override fun a(model: Any) {
                    // Any model other than AddNorviTecDataInputState throws here.
                    model as AddNorviTecDataInputState
                    val value = model.isCardNumberValid()
                    // A null lastValue makes the first render always apply; afterwards only
                    // changes apply, e.g. true, true, false sets the button on the first and third
                    // updates.
                    val shouldUpdate = lastValue?.let { value != it } ?: true
                    lastValue = value

                    if (shouldUpdate) {
                        submitButton.isEnabled = value
                    }
                }
            })

            b().add(object : c1.a_2 {
                private val _cardNumberInput = binding.phoneInput
                private var lastValue: Any? = null

                override fun a(model: Any) {
                    model as AddNorviTecDataInputState
                    val value = model.codeFromScanner
                    val shouldUpdate = lastValue?.let { value != it } ?: true
                    lastValue = value

                    // Null is still recorded, so "A", null, "A" writes "A" twice, while "A", "A"
                    // writes it once.
                    if (shouldUpdate && value != null) {
                        _cardNumberInput.setText(value)
                    }
                }
            })

            b().add(object : c1.a_2 {
                private val _codeInput = binding.codeInput
                private var lastValue: Any? = null

                override fun a(model: Any) {
                    model as AddNorviTecDataInputState
                    val value = model.isPhoneNumberComplete()
                    val shouldUpdate = lastValue?.let { value != it } ?: true
                    lastValue = value

                    if (shouldUpdate) {
                        // The end icon is shown only while the phone number is complete.
                        _codeInput.setEndIconDrawableVisible(value)
                    }
                }
            })

            b().add(object : c1.a_2 {
                private val _bottomProgressBar = binding.bottomBar.root
                private var lastValue: Any? = null

                override fun a(model: Any) {
                    model as AddNorviTecDataInputState
                    val value = model.requestIsLoading
                    val shouldUpdate = lastValue?.let { value != it } ?: true
                    lastValue = value

                    if (shouldUpdate) {
                        // The bottom bar is visible only while a request is loading.
                        _bottomProgressBar.isVisible = value
                    }
                }
            })
        }
}

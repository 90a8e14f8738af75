/*
 * Builds the form screen's view from FormScreenBinding and wires it both ways to the AldaTiaView
 * rib. User edits and clicks go to rib callbacks. Each state emission from rib.state comes back
 * through a composite renderer whose children touch the views only when the value they watch
 * changes. Inputs are seeded once from the current state cast to DraveRioInputState, so any other
 * state type fails with ClassCastException. The three throttled click listeners share
 * ClickThrottle.lastClickTime, so they also throttle each other.
 */
package aldatia

import android.app.Activity
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.aldatia.AldaTiaView
import throttle.ClickThrottle
import ui.binding2.FormScreenBinding
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.applyInsetter
import ralnerel.DraveRioInputState
import masks.InputMask
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.value.subscribe
import composite.CompositeRenderer
import renderer.ModelRenderer
import strings.OtpStrings

fun ViewContext.createAldaTiaView(
    rib: AldaTiaView
): View {
    // Activity is checked first because an Activity is itself a ContextWrapper. A wrapper whose
    // baseContext isn't an Activity fails the cast with ClassCastException, and any other context
    // throws IllegalStateException.
    val window =
        when (parent.context) {
            is Activity -> {
                (parent.context as Activity).window
            }
            is ContextWrapper -> {
                ((parent.context as ContextWrapper).baseContext as Activity).window
            }
            else -> throw IllegalStateException("You must call a window directly from activity")
        }

    // Used only by the two editor actions below, to hide the keyboard when input is invalid.
    val systemWindowInsetsController = WindowInsetsControllerCompat(window, parent)

    val binding = FormScreenBinding.inflate(
        layoutInflater,
        parent,
        false
    )

    val renderer = createRenderer(binding)

    // configureInsets sets which insets become padding on the scroll view.
    binding.scrollView.applyInsetter(::configureInsets)
    binding.emailInput.apply {
        text = (rib.state.value as DraveRioInputState).name
        addTextChangeListener {  rib.onNameChanged(it) }
    }
    binding.codeInput.apply {
        text = (rib.state.value as DraveRioInputState).surname
        addTextChangeListener {  rib.onSurnameChanged(it) }
    }
    binding.passwordInput.apply {
        text = (rib.state.value as DraveRioInputState).patronymic
        addTextChangeListener {  rib.onPatronymicChanged(it) }
    }
    binding.firstInput.apply {
        text = (rib.state.value as DraveRioInputState).birthDate.value
        // The mask callback's text gets a non-null prefixText joined in front of it, so prefix X
        // and text 123 send X123. A null prefix sends the text unchanged; the two other masked
        // fields below join their text the same way.
        setInputMask(InputMask.DateMask) { _, _, text ->
            rib.onBirthDateChanged((this.prefixText?.let { "$it$text" }) ?: text)
        }
    }
    binding.secondInput.apply {
        setInputMask(InputMask.AccountMask) { _, _, text ->
            rib.onCardNumberChanged((this.prefixText?.let { "$it$text" }) ?: text)
        }
        text = (rib.state.value as DraveRioInputState).cardNumber.value
        // The editor action submits only when the whole state is valid. Otherwise the insets
        // keyboard is hidden.
        setEditorActionListener {
            val state = rib.state.value as DraveRioInputState
            when (state.isInputValid()) {
                true -> rib.onConfirmClicked()
                false -> systemWindowInsetsController.hide(WindowInsetsCompat.Type.ime())
            }
        }
    }
    binding.confirmInput.apply {
        setInputMask(InputMask.PhoneMask) { _, _, text ->
            rib.onPhoneNumberChanged((this.prefixText?.let { "$it$text" }) ?: text)
        }
        text = (rib.state.value as DraveRioInputState).phoneNumber.value
        // Same submit-or-hide rule as the card number field, so the editor action works on
        // whichever of the two fields is visible.
        setEditorActionListener {
            val state = rib.state.value as DraveRioInputState
            when (state.isInputValid()) {
                true -> rib.onConfirmClicked()
                false -> systemWindowInsetsController.hide(WindowInsetsCompat.Type.ime())
            }
        }
    }
    binding.toolbar.setOnNavigationClickListener {
        rib.onBackClicked()
    }

    // Clicks within 500 ms of the previous accepted click are ignored
    binding.titleView.setOnClickListener {
        val currentTime = SystemClock.elapsedRealtime()
        // ClickThrottle.lastClickTime is shared with the two listeners below. After an accepted
        // click at 10000 ms, a click on any of the three at 10400 gives 400 and is dropped, while
        // one at 10501 passes. A negative gap falls outside 0..500 and is accepted.
        if (currentTime - ClickThrottle.lastClickTime in 0..500) return@setOnClickListener
        ClickThrottle.lastClickTime = currentTime
        rib.onSkipClicked()
    }

    binding.subtitleView.setOnClickListener {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - ClickThrottle.lastClickTime in 0..500) return@setOnClickListener
        ClickThrottle.lastClickTime = currentTime
        rib.onCloseClicked()
    }

    binding.submitButton.setOnClickListener {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - ClickThrottle.lastClickTime in 0..500) return@setOnClickListener
        ClickThrottle.lastClickTime = currentTime
        rib.onConfirmClicked()
    }

    // Each emitted state is rendered while this view context's lifecycle keeps the subscription.
    // The children's change checks stop repeated values from touching the views.
    rib.state.subscribe(lifecycle) { state ->
        with(renderer) {
            render(
                state
            )
        }
    }

    return binding.root
}

/**
 * A composite renderer that forwards each model to every child added to renderers(), in insertion
 * order.
 */
private fun createRenderer(
    binding: FormScreenBinding
) = object : CompositeRenderer<DraveRioInputState>(), ModelRenderer<DraveRioInputState> {
    // Children run in the order they are added in the apply block below.
    override fun render(model: DraveRioInputState) {
        for (renderer in renderers()) {
            renderer.render(model)
        }
    }
}.apply {

    renderers().add(object : ModelRenderer<DraveRioInputState> {
        private var lastValue: Any? = null
        override fun render(model: DraveRioInputState) {
            val extraFieldType = model.extraFieldType
            // lastValue starts null, so the first render always applies the title and visibility.
            // Later renders act only when extraFieldType changes, and types other than the two
            // listed leave the views as they are.
            val value = lastValue
            lastValue = extraFieldType
            if (value == null || extraFieldType != value) {
                when (extraFieldType) {
                    DraveRioInputState.ExtraFieldType.CARD_NUMBER -> {
                        binding.titleView.setText(OtpStrings.forgotCardNumber)
                        binding.confirmInput.setVisibility(View.GONE)
                        binding.secondInput.setVisibility(View.VISIBLE)
                    }
                    DraveRioInputState.ExtraFieldType.PHONE_NUMBER -> {
                        binding.titleView.setText(OtpStrings.forgotPhoneNumber)
                        binding.secondInput.setVisibility(View.GONE)
                        binding.confirmInput.setVisibility(View.VISIBLE)
                    }
                    else -> {}
                }
            }
        }
    })

    renderers().add(object : ModelRenderer<DraveRioInputState> {
        private var lastValue: Any? = null
        override fun render(
            model: DraveRioInputState
        ) {
            // The error text is set or cleared only on the first render and then whenever hasError
            // flips.
            val value = model.birthDate.hasError
            val lastValueNew = value
            val lastValue = lastValue
            this.lastValue = lastValueNew
            if (lastValue == null || lastValueNew != lastValue) {
                binding.firstInput.error =
                    if (value) binding.root.context.getString(OtpStrings.birthDateError) else null
            }
        }
    })

    val submitButton = binding.submitButton
    renderers().add(object : ModelRenderer<DraveRioInputState> {
        private var lastValue: Any? = null
        override fun render(model: DraveRioInputState) {
            // Uses the same isInputValid check as the editor actions, so the button and the editor
            // action agree on when submission is allowed.
            val value = model.isInputValid()
            val newValue = lastValue
            lastValue = value
            if (newValue == null || value != newValue) {
                submitButton.setEnabled(value)
            }
        }
    })

    renderers().add(object : ModelRenderer<DraveRioInputState> {
        private var lastValue: Any? = null
        override fun render(model: DraveRioInputState) {
            // The content view is visible while a request is loading and gone otherwise, updated
            // only when requestIsLoading changes.
            val value = model.requestIsLoading
            val newValue = lastValue
            lastValue = value
            if (newValue == null || value != newValue) {
                binding.contentBinding.root.setVisibility(if (value) View.VISIBLE else View.GONE)
            }
        }
    })
}

/**
 * Turns on the first three inset types and only the sixth padding flag for the scroll view.
 */
private fun configureInsets(
    applyInsetter: InsetterDsl
) {
    applyInsetter.type(
        true,
        true,
        true
    ) {
        padding(
            false,
            false,
            false,
            false,
            false,
            true
        )
    }
}

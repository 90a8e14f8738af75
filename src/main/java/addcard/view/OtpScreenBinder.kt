/*
 * Inflates the one-time-code entry screen, connects its views to a ChildComponent, and keeps them
 * in step with the component's state. bindOtpScreen resolves the hosting window and schedules the
 * soft keyboard to appear once after the first resume. It wires code entry and the two click
 * targets to component calls and feeds every state emission to a composite renderer. Each child
 * renderer remembers the last value it saw and touches its views only on the first render or when
 * that value changes. Every state read here is cast to AddBankTelroLioCodeInputState.
 */
package addcard.view

import addbankcard.otp.AddBankTelroLioCodeInputState
import android.app.Activity
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.binding10.OtpScreenBinding
import cardverification.ChildComponent
import throttle.ClickThrottle
import colors.OtpColors
import com.arkivanov.essenty.lifecycle.Lifecycle
import composite.CompositeRenderer
import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.applyInsetter
import renderer.ModelRenderer
import strings.OtpStrings
import app.lifecycle.ChildLifecycleBinder
import com.arkivanov.decompose.extensions.android.ViewContext
import viewcontext.InflaterUtils

object OtpScreenBinder {

    /**
     * Builds the OTP screen, wires code input and resend clicks to the component, and re-renders
     * on each state emission tied to viewContext's lifecycle.
     */
    fun bindOtpScreen(viewContext: ViewContext, component: ChildComponent): View {
        val parent = viewContext.parent

        // Activity is itself a ContextWrapper, so it is tested first. For any other wrapper only
        // its immediate base context is taken, and that cast throws ClassCastException unless the
        // base is an Activity.
        val window = when (parent.context) {
            is Activity -> (parent.context as Activity).window
            is ContextWrapper -> ((parent.context as ContextWrapper).baseContext as Activity).window
            else -> throw IllegalStateException("You must call a window directly from activity")
        }
        val systemBarsController = WindowInsetsControllerCompat(window, parent)

        // attachToRoot is false, so the parent only supplies layout params; the caller attaches
        // the returned root.
        val binding =
            OtpScreenBinding.inflate(
                InflaterUtils.layoutInflater(viewContext),
                viewContext.parent,
                false,
            )

        val renderer = binding.createRenderer()

        with(viewContext.lifecycle) {
            val lifecycle = this
            // The callback removes itself on the first resume. The keyboard is therefore requested
            // only once, 250 ms after that resume, through the parent's message queue.
            subscribe(
                object : Lifecycle.Callbacks {
                    override fun onResume() {
                        if (true) {
                            lifecycle.unsubscribe(this)
                        }
                        viewContext.parent.postDelayed(
                            WindowInsetsRunnable(
                                systemBarsController,
                            ),
                            250,
                        )
                    }
                },
            )
        }

        val reference = binding.root
        // Pads the root's bottom and right edges by the insets of the types chosen in
        // OtpInsetsConfigurator.
        reference.applyInsetter(OtpInsetsConfigurator.instance)

        binding.codeView.apply {
            requestFocus()
            // The code is prefilled before the listener is registered, so this initial value does
            // not reach submitOtpCode through that listener.
            setOtpCode((component.state.value as AddBankTelroLioCodeInputState).otpCode)
            addCodeChangedListener { code ->
                component.submitOtpCode(code)
            }
        }
        binding.toolbar.setOnNavigationClickListener(component::resendCode)
        binding.subtitleText.setOnClickListener {
            // Ignores clicks that arrive within 500 ms of the previous accepted one.
            val now = SystemClock.elapsedRealtime()
            val tap = now - ClickThrottle.lastClickTime
            // Example: with the last accepted click at 1000 ms, a tap at 1400 gives 400 and is
            // dropped. A tap at 1600 gives 600, so it calls onRetry and stores 1600. A negative
            // gap also falls outside the range and is accepted. The stamp lives in the shared
            // ClickThrottle object, not in this listener.
            if (tap !in 0L..500L) {
                ClickThrottle.lastClickTime = now
                component.onRetry()
            }
        }

        // Every emitted state goes to the composite renderer; casts inside it assume
        // AddBankTelroLioCodeInputState.
        ChildLifecycleBinder.bind(
            component.state,
            viewContext.lifecycle,
        ) { renderer.render(it) }

        return binding.root
    }

    /**
     * Builds a composite whose render passes each model to every child renderer added below.
     */
    private fun OtpScreenBinding.createRenderer(): ModelRenderer<Any> {
        val renderer =
            object : CompositeRenderer<Any>(), ModelRenderer<Any> {
                override fun render(model: Any) {
                    renderers().forEach { it.render(model) }
                }
            }

        renderer.renderers().add(
            object : ModelRenderer<Any> {
                private var previousValue: String? = null

                override fun render(model: Any) {
                    val currentValue = (model as AddBankTelroLioCodeInputState).otpCode
                    val previous = previousValue
                    previousValue = currentValue
                    // Clears the code view only when otpCode turns null or empty, or on a first
                    // render with such a value. A non-empty code is never written back, so typed
                    // input is not overwritten. While otpCode stays null, previous is also null,
                    // so the clear repeats on each render.
                    if ((previous == null || currentValue != previous) &&
                        (currentValue == null || currentValue.isEmpty())
                    ) {
                        codeView.setOtpCode(null)
                    }
                }
            },
        )

        renderer.renderers().add(
            object : ModelRenderer<Any> {
                private var previousValue: AddBankTelroLioCodeInputState.CodeExpirationCountdown? =
                    null

                override fun render(model: Any) {
                    val currentValue =
                        (model as AddBankTelroLioCodeInputState).codeExpirationCountdown
                    val previous = previousValue
                    previousValue = currentValue
                    // Shows the countdown text with its time while the countdown is not finished,
                    // otherwise the resend prompt. Nothing is redrawn while the countdown object
                    // stays equal.
                    if (previous == null || currentValue != previous) {
                        subtitleText.text = (
                            if (!currentValue.isFinished) {
                                root.context.getString(
                                    OtpStrings.resendCountdown,
                                    currentValue.time,
                                )
                            } else {
                                root.context.getString(OtpStrings.resendCode)
                            }
                            )
                    }
                }
            },
        )

        renderer.renderers().add(
            object : ModelRenderer<Any> {
                private var previousValue: Boolean? = null

                override fun render(model: Any) {
                    val currentValue = (model as AddBankTelroLioCodeInputState).canResend()
                    val previous = previousValue
                    previousValue = currentValue
                    // canResend drives both isEnabled and the text color. isClickable is set
                    // separately by the loading renderer below, so the two flags change
                    // independently.
                    if (previous == null || currentValue != previous) {
                        val textColorId = if (currentValue) OtpColors.enabledText else OtpColors.disabledText
                        subtitleText.isEnabled = currentValue
                        subtitleText.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                textColorId,
                            ),
                        )
                    }
                }
            },
        )

        renderer.renderers().add(
            object : ModelRenderer<Any> {
                private var previousValue: AddBankTelroLioCodeInputState.AddRequestState? = null

                override fun render(model: Any) {
                    val currentValue = (model as AddBankTelroLioCodeInputState).addRequestState
                    val previous = previousValue
                    previousValue = currentValue
                    if (previous == null || currentValue != previous) {
                        // While a request is loading, code input is locked, the subtitle stops
                        // taking clicks and the progress view is shown. All three revert together
                        // when loading ends.
                        if (currentValue.isLoad) {
                            codeView.disableInput()
                        } else {
                            codeView.enableInput()
                        }
                        subtitleText.isClickable = !currentValue.isLoad
                        progressView.root.apply {
                            visibility = if (currentValue.isLoad) View.VISIBLE else View.GONE
                        }
                    }
                }
            },
        )

        renderer.renderers().add(
            object : ModelRenderer<Any> {
                // Holds the phone number last written into the title.
                var lastOtpCode: String? = null

                override fun render(model: Any) {
                    val otp = (model as AddBankTelroLioCodeInputState).phoneNumber
                    val previous = lastOtpCode
                    lastOtpCode = otp
                    if (previous == null || otp != previous) {
                        titleText.text =
                            root.context.getString(
                                OtpStrings.codeSentToPhone,
                                otp,
                            )
                    }
                }
            },
        )

        return renderer
    }

    private object OtpInsetsConfigurator {
        val instance: (InsetterDsl) -> Unit = ::applyInsets

        private fun applyInsets(insetter: InsetterDsl) {
            // The three true flags select the inset types that the nested padding block applies
            // to.
            insetter.type(
                true,
                true,
                true,
                f = OtpTypeInsetsConfigurator.instance,
            )
        }

        private object OtpTypeInsetsConfigurator {
            val instance: (InsetterApplyTypeDsl) -> Unit = ::applyTypeInsets

            internal fun applyTypeInsets(typeConfig: InsetterApplyTypeDsl) {
                typeConfig.padding(
                    bottom = true,
                    right = true,
                )
            }
        }
    }

    /**
     * Shows the IME through the controller built for the resolved window and the parent view.
     */
    class WindowInsetsRunnable(
        private val controller: WindowInsetsControllerCompat,
    ) : Runnable {
        override fun run() {
            controller.show(WindowInsetsCompat.Type.ime())
        }
    }
}

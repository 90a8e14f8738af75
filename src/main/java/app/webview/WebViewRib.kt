/*
 * Builds the web card screen. It inflates the layout, connects a WebViewBridge that forwards
 * messages and events to the screen contract, and throttles both buttons. Each state from the
 * contract is rendered while the view's lifecycle allows. Rendering goes through a composite of
 * two change-detecting renderers: one loads the URL and one toggles visibility from the request
 * state.
 */
package app.webview

import addbankcard.AddBankCardVisaMasterState
import android.os.SystemClock
import android.view.View
import androidx.core.view.isVisible
import app.cardentry.ScreenContract
import app.ui.webcard.WebCardBinding
import app.web.WebViewBridge
import throttle.ClickThrottle
import composite.CompositeRenderer
import renderer.ModelRenderer
import app.lifecycle.ChildLifecycleBinder
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.extensions.android.ViewContext
import viewcontext.InflaterUtils

fun ViewContext.createView(rib: ScreenContract): View {
    val binding = WebCardBinding.inflate(InflaterUtils.inflater(this), parent, false)

    val bridge = WebViewBridge(
        binding.webView,
        rib::showMessage,
        rib::showEvent,
    )

    val renderer = bindPresenter(binding, bridge)

    // Clicks that follow the previous one within 500 ms are ignored
    binding.secondaryButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        // Both buttons share ClickThrottle.lastClickTime. If the last click was at 1000 ms, a
        // click at 1300 gives 300 and is ignored, while one at 1600 gives 600 and goes through. A
        // negative difference also goes through.
        if (sinceLastClick !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.onClose()
        }
    }

    // Shares the same throttle, so a click on either button blocks the other for 500 ms.
    binding.primaryButton.setOnClickListener {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
        if (sinceLastClick !in 0L..500L) {
            ClickThrottle.lastClickTime = elapsedRealtime
            rib.showLoading()
        }
    }

    // The state is cast without a check, so every emitted value must be an
    // AddBankCardVisaMasterState.
    @Suppress("UNCHECKED_CAST")
    ChildLifecycleBinder.bind(rib.state as Value<AddBankCardVisaMasterState>, lifecycle) { state: AddBankCardVisaMasterState ->
        renderer.render(state)
    }

    return binding.root
}

private fun bindPresenter(binding: WebCardBinding, bridge: WebViewBridge): ModelRenderer<Any> {
    // Passes each model to every child in the order they were added.
    val renderer = object : CompositeRenderer<Any>(), ModelRenderer<Any> {
        override fun render(model: Any) {
            for (child in renderers) {
                child.render(model)
            }
        }
    }
    // Each child renders only when its part of the state has changed
    renderer.renderers.add(object : ModelRenderer<Any> {
        private var last: Any? = null

        override fun render(model: Any) {
            val url = (model as AddBankCardVisaMasterState).url
            val previous = last
            last = url
            // last is updated even for a null url. So with the sequence "a", null, "a", the page
            // is loaded twice, because the second "a" follows null.
            if ((previous == null || url != previous) && url != null) {
                bridge.loadUrl(url)
            }
        }
    })
    renderer.renderers.add(object : ModelRenderer<Any> {
        private var last: Any? = null

        override fun render(model: Any) {
            val requestState = (model as AddBankCardVisaMasterState).requestState
            val previous = last
            last = requestState
            // last starts as null, so the first non-null request state is always applied.
            if (previous == null || requestState != previous) {
                binding.run {
                    webView.isVisible = requestState.isSuccess
                    // The web view and the content frame are always opposite, so exactly one shows.
                    contentFrame.isVisible = !requestState.isSuccess
                    // The progress indicator and the error container follow isLoad and isFailure
                    // independently of the web view toggle.
                    progressIndicator.isVisible = requestState.isLoad
                    container.isVisible = requestState.isFailure
                }
            }
        }
    })
    return renderer
}

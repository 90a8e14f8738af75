/*
 * Builds the web page card for a component scope. It connects WebView callbacks to the scope,
 * throttles both buttons, and renders the scope's state for the view's lifecycle. Each model goes
 * to two child renderers, which load the URL or update the content state only when that value has
 * changed.
 */
package app.renvonia

import android.os.SystemClock
import android.view.View
import composite.CompositeRenderer
import app.feature3.WebPageState
import app.lifecycle.ChildLifecycleBinder
import renderer.ModelRenderer
import app.ui.card.CardBinding
import throttle.ClickThrottle
import com.arkivanov.decompose.extensions.android.ViewContext
import viewcontext.InflaterUtils
import app.web2.ContentStateController
import app.web2.WebViewController
import app.webpage2.ComponentScope

internal fun ViewContext.createView(rib: ComponentScope): View {
	// Not attached here; the caller adds the returned root to the parent.
	val binding = CardBinding.inflate(
		/* inflater = */ InflaterUtils.layoutInflater(this),
		/* parent = */ parent,
		/* attachToParent = */ false,
	)

	val contentStateController = ContentStateController(binding)
	val webViewController = WebViewController(
		webView = binding.webView,
		onPageFinished = rib::onPageLoaded,
		onPageStarted = rib::onRetryClicked,
		onReceivedError = rib::onBackClicked,
		onOpenUrl = rib::onUrlOpened,
	)

	binding.closeButton.setOnClickListener {
		// Ignore taps that come within 500 ms of the last handled one
		val elapsedRealtime = SystemClock.elapsedRealtime()
		val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
		// A negative gap means the stored time is ahead of now. For example, with the last tap at
		// 1000 a tap at 1400 gives 400 and is dropped, while one at 1501 gives 501 and passes.
		if (0L > sinceLastClick || sinceLastClick >= 501L) {
			// Both buttons share this timestamp, so a close tap also blocks a reload tap within
			// the window.
			ClickThrottle.lastClickTime = elapsedRealtime
			rib.onCloseClicked()
		}
	}

	binding.actionButton.setOnClickListener {
		// Ignore taps that come within 500 ms of the last handled one
		val elapsedRealtime = SystemClock.elapsedRealtime()
		val sinceLastClick = elapsedRealtime - ClickThrottle.lastClickTime
		if (0L > sinceLastClick || sinceLastClick >= 501L) {
			ClickThrottle.lastClickTime = elapsedRealtime
			webViewController.reload()
		}
	}

	val renderer = createRenderer(contentStateController, webViewController)
	ChildLifecycleBinder.bind(
		source = rib.getState(),
		lifecycle = lifecycle,
		render = renderer::render,
	)

	return binding.root
}

private fun createRenderer(
	contentStateController: ContentStateController,
	webViewController: WebViewController,
): ModelRenderer<Any> = object : CompositeRenderer<Any>(), ModelRenderer<Any> {
	override fun render(model: Any) {
		renderers.forEach { it.render(model) }
	}
}.apply {
	// Each child renderer forwards its value only when it changed since the previous model
	renderers.add(object : ModelRenderer<Any> {
		// This stays null until the first model, so the first URL is always loaded.
		private var prev: String? = null

		override fun render(model: Any) {
			val url = (model as WebPageState).webPageUrl
			val old = prev
			prev = url
			if (old == null || url != old) webViewController.loadUrl(url)
		}
	})

	renderers.add(object : ModelRenderer<Any> {
		private var prev: Any? = null

		override fun render(model: Any) {
			val mState = (model as WebPageState).webPageRequestState
			val old = prev
			prev = mState
			if (old == null || mState != old) contentStateController.onStateChanged(mState)
		}
	})
}

/*
 * Builds the promotion details screen: inflates the layout, wires back navigation, insets and the
 * web view, then passes every state the component emits to a composite renderer for the view
 * context's lifecycle. That renderer has two children, each remembering its last value and
 * touching views only when it changes.
 */
package promotion4

import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.webkit.WebChromeClient
import throttle.ClickThrottle
import com.bumptech.glide.Glide
import composite.CompositeRenderer
import databinding.PromotionDetailsBinding
import images.ImageOptions
import dev.chrisbanes.insetter.applyInsetter
import com.arkivanov.decompose.extensions.android.ViewContext
import viewcontext.InflaterUtils
import app.news.details2.NewsDetailsData
import app.injection.factory.NewsDetailsState
import router.observe
import renderer.ModelRenderer
import app.web3.WebContentComponent
import app.webview2.UrlWebViewClient

/**
 * Inflates the promotion details screen and binds it to a [WebContentComponent].
 */
fun ViewContext.createView(rib: WebContentComponent): View {
  val binding = PromotionDetailsBinding.inflate(
    InflaterUtils.layoutInflater(this), parent, false
  )
  val renderer = bindModel(binding)
  binding.root.applyInsetter {
    type(
      navigationBars = true,
      ime = true
    ) {
      padding(bottom = true)
    }
  }
  binding.navigationBack.setOnClickListener {
    // Ignores a click that follows the previous accepted one within 500 ms
    val now = SystemClock.elapsedRealtime()
    val elapsed = now - ClickThrottle.lastClickTime
    // A negative elapsed time also counts as accepted, and the 501 bound means a click exactly 500
    // ms later is still ignored.
    if (elapsed < 0L || elapsed >= 501L) {
      ClickThrottle.lastClickTime = now
      rib.onClose()
    }
  }
  binding.webView.settings.javaScriptEnabled = true
  binding.webView.webChromeClient = WebChromeClient()
  binding.webView.webViewClient = UrlWebViewClient(rib::onUrlClick)
  binding.webView.setBackgroundColor(Color.TRANSPARENT)
  rib.state.observe(
    lifecycle,
    observer = renderer::render
  )
  return binding.root
}

/**
 * Each child casts the model to NewsDetailsState, so rendering any other type throws
 * ClassCastException.
 */
private fun bindModel(binding: PromotionDetailsBinding): ModelRenderer<Any> {
  return object : CompositeRenderer<Any>(), ModelRenderer<Any> {
    override fun render(model: Any) {
      renderers.forEach { it.render(model) }
    }
  }.apply {
    renderers += object : ModelRenderer<Any> {
      private var previous: NewsDetailsData? = null
      override fun render(model: Any) {
        val current = (model as NewsDetailsState).newsDetailsData
        val old = previous.also { previous = current }
        // A null data value is stored as previous but never drawn, so the first non-null value
        // after it always reloads image, texts and body.
        val changed = old == null || current != old
        if (changed && current != null) {
          Glide
              .with(binding.image)
              .load(current.imageUrl)
              .apply(ImageOptions.get())
              .into(binding.image)

          binding.date.text = current.date
          binding.title.text = current.title
          // The body is loaded as inline HTML with UTF-8 encoding, replacing whatever page was
          // shown before.
          binding.webView.loadData(
            current.body,
            "text/html; charset=utf-8",
            "UTF-8"
          )
        }
      }
    }
    renderers += object : ModelRenderer<Any> {
      private var previous: Boolean? = null
      override fun render(model: Any) {
        val currentState = (model as NewsDetailsState).loadingState
        val oldState = previous.also { previous = currentState }
        // The first state always sets visibility, even if the view already matches it.
        if (oldState == null || currentState != oldState) {
          binding.loadingLayout.root.visibility = if (currentState) View.VISIBLE else View.GONE
        }
      }
    }
  }
}

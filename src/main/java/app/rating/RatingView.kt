/*
 * Builds the rating popup view for a CheckoutContract whose state holds a StoreReviewPopupState.
 * The title is filled once from the state snapshot taken at build time, while the rating bar is
 * driven by the subscription on the state, so later rating changes reach the bar through the
 * renderer from createRenderer. Rating picks go to selectIndex, the close button calls onClose and
 * the second button calls retry. Both buttons share the global ClickThrottle timestamp with other
 * throttled clicks.
 */
package app.rating

import android.os.SystemClock
import android.view.View
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.subscribe
import composite.CompositeRenderer
import app.feature.applyFeature
import flags.DisableShopReviewNotificationFlag
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.layoutInflater
import com.arkivanov.decompose.extensions.android.resources
import checkout.CheckoutContract
import ratingview.RatingViewBinding
import renderer.ModelRenderer
import app.storereview.StoreReviewPopupState
import strings.OtpStrings
import throttle.ClickThrottle

fun ViewContext.inflateRatingView(
  rib: CheckoutContract,
): View {

  // Inflated without attaching, because the caller attaches the returned root view.
  val binding = RatingViewBinding.inflate(
    layoutInflater,
    parent,
    /* attachToParent = */ false,
  )

  val renderer = createRenderer(binding)

  val defaultPopupTitle = resources.getString(OtpStrings.popupTitle)

  // The cast throws if the state holds any other type, and the title below reads only this
  // snapshot, so it does not follow later state changes.
  val state = rib.state.value as StoreReviewPopupState

  // An empty marketName falls back to the default popup title.
  binding.title.text = resources.getString(
    OtpStrings.popupTemplate,
    state.date,
    state.marketName.ifEmpty { defaultPopupTitle },
  )

  binding.ratingBar.setCustomOnRatingBarChangeListener(rib::selectIndex)

  // clicks closer than 501 ms to the previous handled click are ignored
  binding.closeButton.setOnClickListener {
    val elapsedRealtime = SystemClock.elapsedRealtime()
    val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
    // Example: a handled click at 1000 ms and a new one at 1300 ms gives elapsed 300, so the click
    // is dropped, while one at 1501 ms passes. Because the timestamp is shared, a close click
    // within 501 ms of a click on the other button is dropped too. A negative elapsed is accepted.
    if (0L > elapsed || elapsed >= 501L) {
      ClickThrottle.lastClickTime = elapsedRealtime
      rib.onClose()
    }
  }

  binding.closeForeverButton.setOnClickListener {
    val elapsedRealtime = SystemClock.elapsedRealtime()
    val elapsed = elapsedRealtime - ClickThrottle.lastClickTime
    if (0L > elapsed || elapsed >= 501L) {
      ClickThrottle.lastClickTime = elapsedRealtime
      rib.retry()
    }
  }

  binding.closeForeverButton.applyFeature(DisableShopReviewNotificationFlag())

  (rib.state as Value<StoreReviewPopupState>).subscribe(lifecycle) { renderer.render(it) }

  return binding.root
}

/**
 * The composite forwards each model to every child in its renderers list, in insertion order, and
 * only the rating bar child is added here.
 */
private fun createRenderer(binding: RatingViewBinding): ModelRenderer<StoreReviewPopupState> {
  val renderer = object : CompositeRenderer<StoreReviewPopupState>(), ModelRenderer<StoreReviewPopupState> {
    override fun render(model: StoreReviewPopupState) {
      renderers.forEach { it.render(model) }
    }
  }

  val ratingBar = binding.ratingBar
  renderer.renderers.add(object : ModelRenderer<StoreReviewPopupState> {
    // Null until the first render, so the first model always sets the bar.
    private var previous: Number? = null

    override fun render(model: StoreReviewPopupState) {
      val value = model.rating
      val oldValue = previous
      previous = value
      // Example: ratings 3, 3, 4 call setRating for 3 and then 4 only, and toInt truncates, so 3.7
      // shows as 3.
      if (oldValue == null || value != oldValue) {
        ratingBar.setRating(value.toInt())
      }
    }
  })
  return renderer
}

package app.imagepreview

import X0.d_2
import com.arkivanov.mvikotlin.core.store.Store as e_2
import com.arkivanov.mvikotlin.core.store.StoreFactory as g_2
import app.home.rib.ImagesState
import f1.a_2
import f1.b_2

class ImagePreviewComponent(
  executor: ImagePreviewExecutor,
  payload: ImagesState,
  stateKeeper: d_2,
  storeFactory: g_2,
) : ImagePreviewStore, e_2<LoyaltyState, ImagePreviewState, ExportTarget> {
  /**
   * Falls back to payload's images and index only when stateKeeper.d returns null for
   * "image_preview_state".
   */
  private val store =
    storeFactory.a(
      "image_preview_store",
      executorFactory = {
        executor
      },
      reducer = ImagePreviewReducer(),
      initialState =
      stateKeeper.d("image_preview_state", ImagePreviewState::class)
        ?: ImagePreviewState(payload.images, payload.index),
    )

  init {
    // Same key as the read above; the lambda reads state when called, so it yields the store's
    // current value.
    stateKeeper.c("image_preview_state") { state }
  }

  override val state: ImagePreviewState
    get() = store.state

  override fun a() = store.a()

  override fun c(observer: b_2<ImagePreviewState>): a_2 = store.c(observer)

  fun sendIntent(intent: LoyaltyState) {
    store.b(intent)
  }

  override fun b(intent: LoyaltyState) {
    sendIntent(intent)
  }

  override fun d(observer: b_2<ExportTarget>): a_2 {
    return store.d(observer)
  }

  private companion object
}

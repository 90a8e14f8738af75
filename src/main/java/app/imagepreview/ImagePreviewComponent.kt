package app.imagepreview

import com.arkivanov.essenty.statekeeper.StateKeeper as d_2
import com.arkivanov.mvikotlin.core.store.Store as e_2
import com.arkivanov.mvikotlin.core.store.StoreFactory as g_2
import app.home.rib.ImagesState
import com.arkivanov.mvikotlin.core.rx.Disposable as a_2
import com.arkivanov.mvikotlin.core.rx.Observer as b_2
import statekeeper.consume
import statekeeper.register

class ImagePreviewComponent(
  executor: ImagePreviewExecutor,
  payload: ImagesState,
  stateKeeper: d_2,
  storeFactory: g_2,
) : ImagePreviewStore, e_2<ImagePreviewIntent, ImagePreviewState, ImagePreviewLabel> {
  /**
   * Falls back to payload's images and index only when stateKeeper.d returns null for
   * "image_preview_state".
   */
  private val store =
    storeFactory.create(
      "image_preview_store",
      executorFactory = {
        executor
      },
      reducer = ImagePreviewReducer(),
      initialState =
      stateKeeper.consume("image_preview_state", ImagePreviewState::class)
        ?: ImagePreviewState(payload.images.map { it.toString() }, payload.index),
    )

  init {
    // Same key as the read above; the lambda reads state when called, so it yields the store's
    // current value.
    stateKeeper.register("image_preview_state") { state }
  }

  override val state: ImagePreviewState
    get() = store.state

  override val isDisposed: Boolean
    get() = store.isDisposed

  override fun init() = store.init()

  override fun dispose() = store.dispose()

  override fun states(observer: b_2<ImagePreviewState>): a_2 = store.states(observer)

  fun sendIntent(intent: ImagePreviewIntent) {
    store.accept(intent)
  }

  override fun accept(intent: ImagePreviewIntent) {
    sendIntent(intent)
  }

  override fun labels(observer: b_2<ImagePreviewLabel>): a_2 {
    return store.labels(observer)
  }

  private companion object
}

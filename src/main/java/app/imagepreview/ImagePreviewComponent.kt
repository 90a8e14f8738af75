/*
 * Wraps an MVIKotlin store for the image preview and forwards every Store member to it. The store
 * is built from the given executor and an ImagePreviewReducer. Its initial state comes from the
 * state keeper under "image_preview_state" when saved, otherwise from the payload's images as
 * strings and its index. Intents reach the store through sendIntent, which accept also uses.
 */
package app.imagepreview

import com.arkivanov.essenty.statekeeper.StateKeeper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.home.rib.ImagesState
import com.arkivanov.mvikotlin.core.rx.Disposable
import com.arkivanov.mvikotlin.core.rx.Observer
import statekeeper.consume
import statekeeper.register

class ImagePreviewComponent(
  executor: ImagePreviewExecutor,
  payload: ImagesState,
  stateKeeper: StateKeeper,
  storeFactory: StoreFactory,
) : ImagePreviewStore, Store<ImagePreviewIntent, ImagePreviewState, ImagePreviewLabel> {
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
    // The supplier reads state at save time, so the saved snapshot holds whatever position the
    // store has then.
    stateKeeper.register("image_preview_state") { state }
  }

  override val state: ImagePreviewState
    get() = store.state

  override val isDisposed: Boolean
    get() = store.isDisposed

  override fun init() = store.init()

  override fun dispose() = store.dispose()

  override fun states(observer: Observer<ImagePreviewState>): Disposable = store.states(observer)

  fun sendIntent(intent: ImagePreviewIntent) {
    store.accept(intent)
  }

  override fun accept(intent: ImagePreviewIntent) {
    sendIntent(intent)
  }

  override fun labels(observer: Observer<ImagePreviewLabel>): Disposable {
    return store.labels(observer)
  }

  private companion object
}

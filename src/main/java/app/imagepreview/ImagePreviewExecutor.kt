/*
 * Turns preview intents into effects. SelectPage dispatches PositionChanged with the chosen index
 * for the reducer. Refresh only publishes a Refreshed label and leaves state as it is.
 */
package app.imagepreview

import executor.BaseExecutor

class ImagePreviewExecutor :
  BaseExecutor<ImagePreviewIntent, Nothing, ImagePreviewState, ImagePreviewMessage, ImagePreviewLabel>() {
  private fun handleIntent(intent: ImagePreviewIntent, getState: () -> ImagePreviewState) {
    when (intent) {
      is ImagePreviewIntent.SelectPage -> dispatch(
        ImagePreviewMessage.PositionChanged(intent.index),
      )
      is ImagePreviewIntent.Refresh -> publish(ImagePreviewLabel.Refreshed)
    }
  }

  override fun executeIntent(intent: ImagePreviewIntent, getState: () -> ImagePreviewState) {
    handleIntent(intent, getState)
  }
}

/*
 * Returns the image preview feature held by the RibHost's lifecycle, passing getStore the
 * ImagePreviewComponent class and a lambda that builds one from the given executor, payload and
 * store factory.
 */
package feedback.select.di

import app.lifecycle.store.getOrCreate as getStore
import com.arkivanov.mvikotlin.core.store.StoreFactory
import app.home.rib.ImagesState
import app.imagepreview.ImagePreviewComponent
import app.imagepreview.ImagePreviewExecutor
import app.imagepreview.ImagePreviewFeature
import rib.RibHost

object FeatureFactory {

    fun create(
        buildContext: RibHost,
        executor: ImagePreviewExecutor,
        payload: ImagesState,
        storeFactory: StoreFactory,
    ): ImagePreviewFeature {
        return buildContext.lifecycle.getStore(ImagePreviewComponent::class) {
            ImagePreviewComponent(
                executor = executor,
                payload = payload,
                stateKeeper = buildContext.instanceKeeper,
                storeFactory = storeFactory
            )
        }
    }
}

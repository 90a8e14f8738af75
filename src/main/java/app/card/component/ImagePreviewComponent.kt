/*
 * Describes a component exposing a state view on top of feature dependencies, built from a host,
 * dependencies and images state.
 */
package app.card.component

import app.home.rib.ImagesState
import app.home.rib.StateView
import rib.RibHost

interface ImagePreviewComponent : FeatureDependencies {

    val builder: StateView

    interface Factory {
        fun build(
            buildContext: RibHost,
            imagePreviewDeps: FeatureDependencies,
            imagesState: ImagesState
        ): ImagePreviewComponent
    }

    companion object {
        fun build(
            buildContext: RibHost,
            imagePreviewDeps: FeatureDependencies
        ): ImagePreviewComponent {
            // The host's model must be an ImagesState; otherwise the cast throws
            // ClassCastException.
            return CardFeature.builder()
                .build(buildContext, imagePreviewDeps, buildContext.model as ImagesState)
        }
    }
}

/*
 * Switches the feedback screen between a list child and an image preview child using a stack of
 * parcelable configurations. The stack starts with the list, and the back button pops it. Each
 * configuration is built by its matching builder and wrapped in the DetailChild subtype the detail
 * contract defines.
 */
package app.feedback.detail

import android.os.Parcelable
import app.binding4.FeedbackComponent
import app.binding4.FeedbackComponentBuilder
import app.feedback.detail.FeedbackDetail.DetailChild
import app.home.rib.HomeRibHost
import app.home.rib.ImagesState
import app.home.rib.StateView
import com.arkivanov.decompose.ComponentContext
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

class FeedbackListRouter(
    buildContext: RibHost,
    feedbackListMainBuilder: FeedbackComponentBuilder,
    private val imagePreviewBuilder: HomeRibHost,
) : BaseRouterComponent<FeedbackListRouter.RouterConfig, DetailChild>(buildContext) {

    /**
     * Configurations are parcelable so the stack can be saved and restored; ImagePreviewConfig
     * carries the index and images needed to rebuild its preview.
     */
    sealed interface RouterConfig : Parcelable {
        @Parcelize
        object ListConfig : RouterConfig

        @Parcelize
        class ImagePreviewConfig(val index: Int, val images: List<String>) : RouterConfig
    }

    private val feedbackListBuilder: FeedbackComponentBuilder = feedbackListMainBuilder

    private val createdRouter = createRouter(
        initialStack = { listOf(RouterConfig.ListConfig) },
        handleBackButton = true,
        key ="feedback_list_router_key")

    override fun buildRouter() = createdRouter

    override fun createChild(
        configuration: RouterConfig,
        componentContext: ComponentContext,
    ): DetailChild = when (configuration) {
        is RouterConfig.ListConfig -> {
            val rib = feedbackListBuilder.buildWithoutData(componentContext) as FeedbackComponent
            DetailChild.RibChild(rib)

        }

        is RouterConfig.ImagePreviewConfig -> {
            val state = ImagesState(
                index = configuration.index,
                images = configuration.images,
            )

            val rib = imagePreviewBuilder.build(componentContext, state) as StateView
            DetailChild.ImagePreviewChild(rib)
        }
    }

    private companion object

}

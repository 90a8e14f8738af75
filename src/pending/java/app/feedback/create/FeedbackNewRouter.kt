package app.feedback.create

import android.os.Parcelable
import app.feature7.FeatureFactory
import app.feature7.TypeHolder
import app.feed.compose.FeedBuilder
import app.home.rib.HomeRibHost
import app.home.rib.ImagesState
import app.permissions2.PermissionType
import app.presentation.FeedPostData
import app.presentation.ProfileRouterFactory
import com.arkivanov.decompose.ComponentContext
import kotlinx.parcelize.Parcelize
import rib.RibHost
import router.BaseRouterComponent

internal class FeedbackNewRouter(
    buildContext: RibHost,
    private val feedbackNewInputBuilder: FeedBuilder,
    private val feedbackNewPermissionRequesterBuilder: FeatureFactory,
    private val feedbackNewUserBuilder: ProfileRouterFactory,
    private val imagePreviewBuilder: HomeRibHost,
) : BaseRouterComponent<FeedbackNewRib.ChildRib, FeedbackNewRouter.Configuration>(buildContext) {

    /**
     * The stack starts with Empty, which shows the input child. The string key identifies this
     * stack's saved state, so it must stay unique and stable.
     */
    override val stack = childStack({ listOf(Configuration.Empty) }, "feedback_new_router_key", true)

    /**
     * Every configuration is Parcelable so the stack survives state saving. Any field added must
     * be parcelable too.
     */
    sealed interface Configuration : Parcelable {

        @Parcelize
        data object Empty : Configuration

        @Parcelize
        data class Submit(
            val message: String,
            val feedType: String,
            val project: String,
            val title: String?,
            val description: String?,
            val images: List<String>,
            val competitorImages: List<String>,
        ) : Configuration

        // position is passed on as the starting index into images.
        @Parcelize
        data class ImagePreview(
            val position: Int,
            val images: List<String>,
        ) : Configuration

        @Parcelize
        data class Permission(
            val permission: PermissionType,
        ) : Configuration
    }

    /**
     * Builds one child per configuration. This when is an exhaustive expression over the sealed
     * Configuration, so a new case must be handled here.
     */
    override fun createChild(configuration: Configuration, componentContext: ComponentContext) =
        when (configuration) {
            is Configuration.Empty -> FeedbackNewRib.ChildRib.InputChild(
                rib = feedbackNewInputBuilder.build(componentContext),
            )

            is Configuration.Submit -> {
                // title and description are renamed to category and note for FeedPostData. The
                // image lists pass through unchanged.
                FeedbackNewRib.ChildRib.UserChild(
                    feedbackNewUserBuilder.createChild(
                        componentContext,
                        data = FeedPostData(
                            message = configuration.message,
                            feedType = configuration.feedType,
                            project = configuration.project,
                            category = configuration.title,
                            note = configuration.description,
                            images = configuration.images,
                            competitorImages = configuration.competitorImages,
                        ),
                    ),
                )
            }

            is Configuration.ImagePreview ->
                FeedbackNewRib.ChildRib.ImagePreviewChild(
                    rib = imagePreviewBuilder.create(
                        buildContext = componentContext,
                        stateSource = ImagesState(
                            index = configuration.position,
                            items = configuration.images,
                        ),
                    ),
                )

            is Configuration.Permission ->
                FeedbackNewRib.ChildRib.PermissionChild(
                    rib = feedbackNewPermissionRequesterBuilder.build(
                        componentContext,
                        TypeHolder(configuration.permission),
                    ),
                )
        }

    private companion object
}

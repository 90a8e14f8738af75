/*
 * Maps the navigation configurations of the feedback-creation flow to child components. The router
 * starts with a single Empty configuration. createChild turns each configuration into one ChildRib
 * by calling the matching builder with the child's ComponentContext. Configurations are
 * Parcelable, so every field they carry must stay parcelable. Each builder's result is cast to the
 * concrete view type its child holds, and the cast throws if a builder returns another type.
 */
package app.feedback.create

import android.os.Parcelable
import app.feature7.FeatureComponent
import app.feature7.FeatureFactory
import app.feature7.TypeHolder
import app.feed.compose.FeedBuilder
import app.feed.compose.FeedView
import app.home.rib.HomeRibHost
import app.home.rib.ImagesState
import app.home.rib.StateView
import app.permissions2.PermissionType
import app.presentation.FeedPostData
import app.presentation.PresenterView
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
) : BaseRouterComponent<FeedbackNewRouter.Configuration, FeedbackNewRib.ChildRib>(buildContext) {

    /**
     * The factory lambda yields a stack of just Empty, so the input child is the first one
     * created.
     */
    private val createdRouter = createRouter({ listOf(Configuration.Empty) }, "feedback_new_router_key", true)

    /**
     * Returns the router created once at construction instead of building a new one on each call.
     */
    override fun buildRouter() = createdRouter

    sealed interface Configuration : Parcelable {

        @Parcelize
        data object Empty : Configuration

        /**
         * Carries everything the user screen needs. The nullable title and description reach
         * FeedPostData as category and note.
         */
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

        /**
         * position is passed as the index into images, for example 0 for the first of two images.
         */
        @Parcelize
        data class ImagePreview(
            val position: Int,
            val images: List<String>,
        ) : Configuration

        /**
         * Holds the requested permission, which createChild wraps in a TypeHolder for the
         * permission builder.
         */
        @Parcelize
        data class Permission(
            val permission: PermissionType,
        ) : Configuration
    }

    /**
     * The when is exhaustive over the sealed Configuration, so a new configuration needs a new
     * branch here before this compiles.
     */
    override fun createChild(configuration: Configuration, componentContext: ComponentContext) =
        when (configuration) {
            is Configuration.Empty -> FeedbackNewRib.ChildRib.InputChild(
                rib = feedbackNewInputBuilder.buildWithoutData(componentContext) as FeedView,
            )

            is Configuration.Submit -> {
                // Fields are renamed here: title becomes category and description becomes note,
                // and the others pass through unchanged.
                FeedbackNewRib.ChildRib.UserChild(
                    feedbackNewUserBuilder.build(
                        componentContext,
                        FeedPostData(
                            message = configuration.message,
                            feedType = configuration.feedType,
                            project = configuration.project,
                            category = configuration.title,
                            note = configuration.description,
                            images = configuration.images,
                            competitorImages = configuration.competitorImages,
                        ),
                    ) as PresenterView,
                )
            }

            is Configuration.ImagePreview ->
                FeedbackNewRib.ChildRib.ImagePreviewChild(
                    rib = imagePreviewBuilder.build(
                        componentContext,
                        ImagesState(
                            index = configuration.position,
                            images = configuration.images,
                        ),
                    ) as StateView,
                )

            is Configuration.Permission ->
                FeedbackNewRib.ChildRib.PermissionChild(
                    rib = feedbackNewPermissionRequesterBuilder.build(
                        componentContext,
                        TypeHolder(configuration.permission),
                    ) as FeatureComponent,
                )
        }

    private companion object
}

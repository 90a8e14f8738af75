package app.mapper2

import app.feedback.create.FeedbackNewRouter.Configuration as Configuration2
import app.feedback2.FeedbackAction
import state.StateSource

/**
 * Only image, type, submit and upload-started actions produce a configuration. Every other action
 * becomes null inside the StateSource.
 */
fun FeedbackAction.mapContentState(): StateSource {

    return StateSource {

        when (val action = this@mapContentState) {

            is FeedbackAction.ImagesAction -> {

                Configuration2.ImagePreview(
                    action.index,
                    action.images
                )
            }


            is FeedbackAction.TypeAction -> {

                Configuration2.Permission(
                    action.type
                )
            }


            is FeedbackAction.SubmitAction -> {

                Configuration2.Submit(

                    message = action.message,

                    project = action.project,

                    title = action.extraInfo,

                    feedType = action.feedType,

                    description = action.extraNote,

                    images = action.images,

                    competitorImages = action.competitorImages
                )
            }

            is FeedbackAction.UploadStartedAction -> {

                // When an upload starts, the content is reset to the empty configuration.
                Configuration2.Empty
            }

            else -> null
        }

    }

}

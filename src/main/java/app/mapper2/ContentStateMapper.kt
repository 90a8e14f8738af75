/*
 * Maps each FeedbackAction to a router Configuration. The mapping runs inside the block passed to
 * StateSource, and that block gives null for any action type not listed here.
 */
package app.mapper2

import app.feedback.create.FeedbackNewRouter.Configuration
import app.feedback2.FeedbackAction
import state.StateSource

fun FeedbackAction.mapContentState(): StateSource {

    return StateSource {

        // The receiver is bound to action so each branch can read the subtype's fields through a
        // smart cast.
        when (val action = this@mapContentState) {

            is FeedbackAction.ImagesAction -> {

                Configuration.ImagePreview(
                    action.index,
                    action.images
                )
            }


            is FeedbackAction.TypeAction -> {

                Configuration.Permission(
                    action.type
                )
            }


            is FeedbackAction.SubmitAction -> {

                // Most fields pass under matching names, but extraInfo becomes title and extraNote
                // becomes description.
                Configuration.Submit(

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

                // A started upload maps to Configuration.Empty and reads nothing from the action.
                Configuration.Empty
            }

            else -> null
        }

    }

}

/*
 * Converts the new feedback's intents into labels field by field: image lists become string lists,
 * and the submit fields are renamed on the way.
 */
package app.feedback2

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor

/**
 * Turns each intent into the label of the step it leads to; no messages are dispatched, so the
 * state never changes.
 */
class FeedbackActor : CoroutineExecutor<FeedbackIntent, Nothing, Unit, Nothing, FeedbackAction>() {
    override fun executeIntent(intent: FeedbackIntent) {
        // UploadIntent and ClearIntent both publish UploadStartedAction, so the upload's
        // permission type is not carried into the label. Image list elements are converted with
        // toString(), so a null element becomes the string "null". In SubmitIntent, dateStart
        // becomes images and dateEnd becomes competitorImages.
        when (intent) {
            is FeedbackIntent.AddImagesIntent ->
                publish(FeedbackAction.ImagesAction(intent.index, intent.images.map { it.toString() }))
            is FeedbackIntent.SelectTypeIntent -> publish(FeedbackAction.TypeAction(intent.type))
            is FeedbackIntent.SubmitIntent -> publish(
                FeedbackAction.SubmitAction(
                    message = intent.text,
                    project = intent.submitItem,
                    extraInfo = intent.owner,
                    feedType = intent.activity,
                    extraNote = intent.type,
                    images = intent.dateStart.map { it.toString() },
                    competitorImages = intent.dateEnd.map { it.toString() },
                )
            )
            is FeedbackIntent.UploadIntent, FeedbackIntent.ClearIntent -> publish(FeedbackAction.UploadStartedAction)
            is FeedbackIntent.DismissIntent -> publish(FeedbackAction.DismissedAction)
            is FeedbackIntent.CloseIntent -> publish(FeedbackAction.CloseAction)
        }
    }
}

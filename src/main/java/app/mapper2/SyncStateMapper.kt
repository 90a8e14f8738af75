/*
 * Four extension functions turn inputs of Action, ImagesAction, ScreenComponent and
 * NavigationEvent into FeedbackIntent values. Each mapping runs inside a StateSource block.
 * ClearIntent is the shared target, reached from Refresh, EmptyImpl and RetryEvent alike.
 */
package app.mapper2

import app.feedback2.FeedbackIntent
import app.feed.compose.FeedView.ImagesAction
import app.feature7.FeatureComponent.Action
import app.home.rib.StateView.ScreenComponent
import app.presentation.PresenterView.NavigationEvent
import state.StateSource

fun Action.mapCompleteState(): StateSource {

    return StateSource {

        // As in the FeedbackAction mappers, an input not listed maps to null.
        when (val action = this@mapCompleteState) {

            is Action.Select -> {

                // Only the selected type is carried into the upload intent.
                FeedbackIntent.UploadIntent(
                    action.type
                )
            }

            is Action.Refresh -> {

                FeedbackIntent.ClearIntent
            }

            else -> null
        }

    }

}

/**
 * Of all the mappers, this one has the most branches, and each of its four listed actions leads to
 * a different intent.
 */
fun ImagesAction.mapCacheState(): StateSource {

    return StateSource {

        when (val action = this@mapCacheState) {

            is ImagesAction.SetImages -> {

                // The index and images are passed by position, in the same order as in the
                // ImagesAction preview mapping.
                FeedbackIntent.AddImagesIntent(
                    action.index,
                    action.images
                )
            }

            is ImagesAction.SetType -> {

                FeedbackIntent.SelectTypeIntent(
                    action.type
                )
            }

            is ImagesAction.ClearImages -> {

                // Clearing images produces a dismiss intent, not ClearIntent.
                FeedbackIntent.DismissIntent
            }

            is ImagesAction.SubmitPost -> {

                // This submit carries holder and title in owner and type, where the FeedbackAction
                // submit passes extraInfo and extraNote.
                FeedbackIntent.SubmitIntent(

                    text = action.message,

                    submitItem = action.project,

                    owner = action.holder,

                    activity = action.feedType,

                    type = action.title,

                    dateStart = action.images,

                    dateEnd = action.competitorImages

                )
            }

            else -> null
        }

    }

}

fun ScreenComponent.mapLoadState(): StateSource {

    return StateSource {

        // Only EmptyImpl is matched, and its branch reads nothing from screen.
        when (val screen = this@mapLoadState) {

            is ScreenComponent.EmptyImpl -> {

                FeedbackIntent.ClearIntent
            }

            else -> null
        }

    }

}

fun NavigationEvent.mapSyncState(): StateSource {

    return StateSource {

        when (val action = this@mapSyncState) {

            is NavigationEvent.DismissEvent -> {

                // Dismiss maps to CloseIntent, while retry joins Refresh and EmptyImpl in
                // producing ClearIntent.
                FeedbackIntent.CloseIntent
            }

            is NavigationEvent.RetryEvent -> {

                FeedbackIntent.ClearIntent
            }

            else -> null
        }

    }

}

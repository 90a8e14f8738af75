package app.feedback.imageselect

/** What the photo source picker's view asks: [Start] the gallery, [Stop] the camera. */
sealed interface SolriLioIntent {
    object Start : SolriLioIntent
    object Stop : SolriLioIntent
}

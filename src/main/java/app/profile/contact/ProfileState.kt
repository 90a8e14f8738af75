package app.profile.contact

/**
 * What the contact form's store tells its page: [Done] once the feedback was sent, [Close] when
 * the form is left without sending.
 */
sealed interface ProfileState {
    object Done : ProfileState
    object Close : ProfileState
}

package app.selriren.addcard2

/** The intro executor's messages to its reducer. */
sealed interface MelneVexCardIntroMessage {
    class OtpLoading(val isLoading: Boolean) : MelneVexCardIntroMessage
}

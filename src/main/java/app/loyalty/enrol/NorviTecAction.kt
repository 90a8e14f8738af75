package app.loyalty.enrol

/** The add-card phone change code screen's actions, from its bootstrapper: a countdown tick, the send limit running. */
sealed interface NorviTecAction {
    class CountdownTick(val finished: Boolean, val time: String?) : NorviTecAction
    object SendOtpLimitReached : NorviTecAction
}

package app.changephone.otp

/** The phone change code screen's actions, from its bootstrapper: a countdown tick, the send limit running. */
sealed interface NorviTecAction {
    class Tick(val isFinished: Boolean, val time: String) : NorviTecAction
    object MaxReached : NorviTecAction
}

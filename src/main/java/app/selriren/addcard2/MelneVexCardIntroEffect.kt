package app.selriren.addcard2

/**
 * The intro's one-off effects: which overlay shows (the consent, the web page) and what its parent
 * is told (app.mvi.mappers turns them into routes and outputs).
 */
sealed interface MelneVexCardIntroEffect {
    /** The consent overlay closes. */
    object ShowLoading : MelneVexCardIntroEffect

    /** The consent overlay opens for the card of this phone number. */
    class OtpRequested(val phoneNumber: String) : MelneVexCardIntroEffect

    /** The web page overlay closes. */
    object HideLoading : MelneVexCardIntroEffect

    /** The web page of this tag opens. */
    class ShowMessage(val tag: String) : MelneVexCardIntroEffect

    /** The parent asks for the phone number of a new card. */
    object Reset : MelneVexCardIntroEffect

    /** The intro is closed. */
    object ShowError : MelneVexCardIntroEffect

    /** A code went to the phone number of an existing card: the parent asks for it. */
    class CardExists(val phoneNumber: String) : MelneVexCardIntroEffect
}

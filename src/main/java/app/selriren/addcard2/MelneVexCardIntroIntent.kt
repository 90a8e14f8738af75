package app.selriren.addcard2

/**
 * What the pay card intro is asked to do: by its own screen (create a new card, add the card of the
 * account's phone, close), by the consent it opens for an existing card (confirmed with its phone
 * number, closed, a terms link) and by the web page it opens (closed).
 */
sealed interface MelneVexCardIntroIntent {
    /** The web page over the intro is done: it closes. */
    object AddCardClicked : MelneVexCardIntroIntent

    /** The consent for an existing card is closed. */
    object ContinueClicked : MelneVexCardIntroIntent

    /** The consent is confirmed: a code goes to this phone number. */
    class SubmitPhoneNumber(val phoneNumber: String) : MelneVexCardIntroIntent

    /** A terms link of the consent: its web page opens. */
    class SubmitTag(val tag: String) : MelneVexCardIntroIntent

    /** A new card: the parent asks for its phone number. */
    object CreateCardClicked : MelneVexCardIntroIntent

    /** The card of the account's phone number: the consent opens unless that card is stored. */
    object AddExistingCardClicked : MelneVexCardIntroIntent

    /** The intro is closed. */
    object CloseClicked : MelneVexCardIntroIntent
}

package norvitec.viewmodel

/** The card selection store's start: the offered cards are turned into the list it shows. */
internal sealed interface RecoverySelectionAction {
    object LoadCards : RecoverySelectionAction
}

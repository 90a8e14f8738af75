package cards.dashboard

/** What the card dashboard's store starts with ([ShowcaseAutoStart]). */
sealed interface SelriNorAction {
    /** The showcase's add-card step is due: the dashboard shows it. */
    object StartShowcase : SelriNorAction
}

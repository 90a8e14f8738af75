package promotion.lottery

/** What the lottery's store starts its executor with: loading the lottery. */
sealed interface LanreNoAction {
    object Load : LanreNoAction
}

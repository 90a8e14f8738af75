package app.cardlimit

/** What the card-limit screen asks of its store. */
internal sealed interface CardLimitIntent {
    object Load : CardLimitIntent
}

package app.promotion.lottery3

/**
 * What the prize modal of a lottery asks of its store.
 */
sealed interface LotteryIntent {
    object Dismiss : LotteryIntent
    object Navigate : LotteryIntent
    object ShareImage : LotteryIntent
    object ShowVoucher : LotteryIntent
}

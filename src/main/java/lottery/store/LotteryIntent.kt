package lottery.store

/** The debit card choice's buttons: Select for a Humo or Uzcard card, Dismiss for Visa or Mastercard. */
sealed interface LotteryIntent {
    object Select : LotteryIntent
    object Dismiss : LotteryIntent
}

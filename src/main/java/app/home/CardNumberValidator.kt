/*
 * Each query wraps its argument, if any, in a command object and returns whatever the inherited
 * dispatch yields for it. No result is computed in this class itself.
 */
package app.home

import app.config.CacheConfig

class CardNumberValidator : CacheConfig() {

  fun isVisa(cardNumber: String): Boolean =
    dispatch(SubmitCardNumberCommand(cardNumber))

  fun isMastercard(cardNumber: String): Boolean =
    dispatch(EditCardNumberCommand(cardNumber))

  /**
   * The queries that take no argument dispatch singleton commands, so they send no card number.
   */
  fun isNoCard(): Boolean =
    dispatch(Checkout.Command.EmptyCommand)

  fun isAmex(cardNumber: String): Boolean =
    dispatch(Checkout.Command.CardCommandA(cardNumber))

  fun isDiscover(cardNumber: String): Boolean =
    dispatch(Checkout.Command.CardCommandB(cardNumber))

  fun isUnknownType(): Boolean =
    dispatch(Checkout.Command.CloseCommand)

  fun isInvalid(): Boolean =
    dispatch(Checkout.Command.BackCommand)

  /**
   * The length travels as the index of a SelectIndexCommand, and its range is not checked here.
   */
  fun isOfLength(length: Int): Boolean =
    dispatch(Checkout.Command.SelectIndexCommand(length))

  fun isEmptyInput(): Boolean =
    dispatch(Checkout.Command.RefreshCommand)

  fun isBlankInput(): Boolean =
    dispatch(Checkout.Command.ConfirmCommand)

  fun isJcb(cardNumber: String): Boolean =
    dispatch(ChangeCardNumberCommand(cardNumber))

  fun isUnionPay(cardNumber: String): Boolean =
    dispatch(ClearCardNumberCommand(cardNumber))
}

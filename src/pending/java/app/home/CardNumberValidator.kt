package app.home

/**
 * Each check returns dispatch's answer for one command. The class keeps no state of its own.
 */
class CardNumberValidator : CacheConfig() {

  fun isVisa(cardNumber: String): Boolean =
    dispatch(VisaCommand(cardNumber))

  fun isMastercard(cardNumber: String): Boolean =
    dispatch(MastercardCommand(cardNumber))

  fun isNoCard(): Boolean =
    dispatch(Checkout.Command.EmptyCommand)

  fun isAmex(cardNumber: String): Boolean =
    dispatch(Checkout.Command.AmexCommand(cardNumber))

  fun isDiscover(cardNumber: String): Boolean =
    dispatch(Checkout.Command.DiscoverCommand(cardNumber))

  fun isUnknownType(): Boolean =
    dispatch(Checkout.Command.CloseCommand)

  fun isInvalid(): Boolean =
    dispatch(Checkout.Command.BackCommand)

  /**
   * The length is passed unchanged as the command's index.
   */
  fun isOfLength(length: Int): Boolean =
    dispatch(Checkout.Command.SelectIndexCommand(length))

  fun isEmptyInput(): Boolean =
    dispatch(Checkout.Command.RefreshCommand)

  fun isBlankInput(): Boolean =
    dispatch(Checkout.Command.ConfirmCommand)

  fun isJcb(cardNumber: String): Boolean =
    dispatch(JcbCommand(cardNumber))

  fun isUnionPay(cardNumber: String): Boolean =
    dispatch(UnionPayCommand(cardNumber))
}

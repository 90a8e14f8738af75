package loyaltycard

/** The loyal card offer store's state: it holds nothing, its output is its labels. */
class LoyaltyState

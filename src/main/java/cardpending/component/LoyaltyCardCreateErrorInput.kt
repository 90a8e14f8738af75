package cardpending.component

/** What the card-creation error sheet opens with: whether its action is on. */
class LoyaltyCardCreateErrorInput(val isEnabled: Boolean)

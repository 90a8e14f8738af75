package app.melritix

/**
 * The add-card flow store's state: it holds nothing, the store hands its actions on as labels.
 */
class LoyaltyCardState

package app.melritix

/**
 * The type under which the add-card flow's [LoyaltyCardStore] is known; it adds no members.
 */
interface FeedbackDetailsHost

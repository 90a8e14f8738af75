package app.card.provider

/**
 * The refuse-paper-receipts store's state: the screen keeps nothing of its own, its choices go out
 * as [RefusePaperAction] labels.
 */
class RefusePaperState

package app.selriren.addcard3

/**
 * The add-card flow keeps no state of its own: its intents only publish results as labels, so the
 * store stays at this initial value.
 */
class AddCardState

package app.addcard2

/** The add-card sheet's store state: the sheet keeps none, its store only publishes effects. */
class AddCardState

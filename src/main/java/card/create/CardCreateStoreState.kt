package card.create

/** The card creation store keeps no state of its own; every step goes out as a label. */
internal class CardCreateStoreState

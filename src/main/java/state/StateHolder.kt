package state

/**
 * Marks the states, events, configurations and contracts that the program hands between its
 * stores, routers and views.
 */
interface StateHolder

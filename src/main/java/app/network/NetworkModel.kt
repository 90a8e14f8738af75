package app.network

/** Marks a request or response body carried over the network. */
interface NetworkModel

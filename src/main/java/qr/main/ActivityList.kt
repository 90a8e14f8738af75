package qr.main

/**
 * The QR store's state. The executor sends no messages, so the store keeps this first state.
 */
class ActivityList

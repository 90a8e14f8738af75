package app.root.info

/** The device root info store keeps no fields of its own. */
class RootInfoState

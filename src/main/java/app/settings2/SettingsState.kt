package app.settings2

/** The settings' store state: the store keeps nothing; what it decides leaves as its labels. */
class SettingsState

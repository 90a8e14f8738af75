package app.injection.feature

/** The biometrics activation store's state: the dialog shows no data of its own. */
class BiometricsActivationHost

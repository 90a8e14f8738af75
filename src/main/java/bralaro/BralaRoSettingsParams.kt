package bralaro

/** The tax cashback settings menu's model: whether the cashback is on. */
data class BralaRoSettingsParams(val isCashbackEnabled: Boolean)

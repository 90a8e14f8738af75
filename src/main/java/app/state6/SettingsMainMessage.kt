package app.state6

/** What the settings main menu's executor ([SettingsMainExecutor]) hands its reducer: one field each. */
sealed interface SettingsMainMessage {
    class BiometricsEnabledChanged(val enabled: Boolean) : SettingsMainMessage
    class CashbackAvailabilityChanged(val available: Boolean) : SettingsMainMessage
    object PaperReceiptLoadingStarted : SettingsMainMessage
    object PaperReceiptLoadingFinished : SettingsMainMessage
    class PaperReceiptEnabledChanged(val enabled: Boolean) : SettingsMainMessage
}

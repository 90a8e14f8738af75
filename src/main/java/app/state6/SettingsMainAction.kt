package app.state6

/** What the settings main menu's bootstrapper ([VelveVelAction]) hands its executor on start. */
sealed interface SettingsMainAction {
    object CheckCashback : SettingsMainAction
    class ClearVelveVel(val clearRequested: Boolean) : SettingsMainAction
}

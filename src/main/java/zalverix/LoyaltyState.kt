package zalverix

/**
 * The state of [NorviTecSettingsStore]: it carries nothing, since the store only publishes labels
 * and its state stays the initial one.
 */
class LoyaltyState

package config

/** The network settings the home graph's parent (app.di3.AppComponent) hands out; no caller reads a member yet. */
interface NetworkConfig

/** The plain NetworkConfig the activity graph (app.di.component2.ComponentFactory) hands down to the home graph; it has no members to implement. */
class PlainNetworkConfig : NetworkConfig

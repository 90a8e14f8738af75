package config

/** The network settings the home graph's parent (app.di3.AppComponent) hands out; no caller reads a member yet. */
interface NetworkConfig

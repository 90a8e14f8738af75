package provider

/** Marks the holder of the application context that the app's graph hands out. */
interface ContextProvider

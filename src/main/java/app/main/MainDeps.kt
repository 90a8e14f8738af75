package app.main

/**
 * What the main graph ([MainComponent]) takes from the graph that opens it. The app flow's graph
 * (app.di4.RootComponent) is one; no caller reads a member of it yet.
 */
interface MainDeps

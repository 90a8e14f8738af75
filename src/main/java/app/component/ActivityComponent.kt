package app.component

import app.root.AppDeps

/** The activity graph as the root router's builder takes it. */
interface ActivityComponent : AppDeps

package app.dependencies

import app.messagebanner.MessageBannerComponentDeps

/** The activity graph as the message banner's builder takes it. */
interface ActivityDependencies : MessageBannerComponentDeps

package app.messagebanner

/** What the message banner rib's graph takes from the activity graph. */
interface MessageBannerComponentDeps

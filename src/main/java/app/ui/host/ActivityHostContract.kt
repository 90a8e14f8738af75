package app.ui.host

/** Gives the code that needs it the activity that hosts the app's screens. */
interface ActivityHostContract

package app.format

/**
 * What the activity graph hands out as its text formatter (RootComponent.provideTextFormatter). No
 * code in the tree calls a member of it, so none is declared.
 */
interface TextFormatter

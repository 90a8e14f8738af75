package app.di.format

import app.format.TextFormatter
import app.lifecycle3.ActivityCallbacks

/**
 * The activity graph's text formatter, one of its activity plugins. Nothing in the tree calls it
 * or says what it does with the activity, so it keeps every callback's default.
 */
class TextFormatterPlugin : ActivityCallbacks, TextFormatter

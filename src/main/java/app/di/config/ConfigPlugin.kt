package app.di.config

import app.lifecycle3.ActivityCallbacks

/**
 * The activity plugin the activity graph binds as its "config" (bootstrap) entry. It is handed out
 * by no provide method, and nothing in the tree says what it does with the activity, so it keeps
 * every callback's default.
 */
class ConfigPlugin : ActivityCallbacks

package app.state

import com.arkivanov.essenty.backhandler.BackCallback

/** A back callback that runs [onBack]; its owner turns it on and off. */
fun createBackCallback(onBack: () -> Unit): BackCallback = BackCallback(onBack = onBack)

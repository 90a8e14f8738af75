package app.loading

import com.arkivanov.essenty.lifecycle.Lifecycle

/** Lifecycle callbacks that run [onRefresh] each time the component resumes. */
fun createLoadingState(onRefresh: () -> Unit): Lifecycle.Callbacks =
    object : Lifecycle.Callbacks {
        override fun onResume() {
            onRefresh()
        }
    }

package statekeeper

/** The Essenty state keeper; the stores keep their Parcelable states in it (see ParcelableStateKeeper.kt). */
typealias StateKeeper = com.arkivanov.essenty.statekeeper.StateKeeper

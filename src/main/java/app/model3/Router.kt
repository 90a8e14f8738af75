package app.model3

import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value

/** A router's stack as its node exposes it: configurations [C], children [T]. */
typealias Router<C, T> = Value<ChildStack<C, T>>

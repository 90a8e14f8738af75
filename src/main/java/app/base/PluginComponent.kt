package app.base

/** A plugin attached to a rib by its builder; it is told when the component goes away. */
interface PluginComponent {
    fun onDestroyComponent()
}

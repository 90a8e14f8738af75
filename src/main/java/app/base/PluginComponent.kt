package app.base

/** A plugin attached to a rib by its builder; the builder calls onDestroyComponent as it attaches the plugin, which sets up its bindings there for the rib's lifetime. */
interface PluginComponent {
    fun onDestroyComponent()
}

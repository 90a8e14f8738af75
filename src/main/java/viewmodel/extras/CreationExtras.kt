package viewmodel.extras

abstract class CreationExtras {

    /**
     * EmptyExtras never reads this map. MutableExtras fills it from its initial extras.
     */
    val extrasMap: MutableMap<Key2, Any?> = mutableMapOf()

    /**
     * Key for an element inside [CreationExtras].
     *
     * Used to retrieve element from [CreationExtras] and update elements inside
     * [MutableExtras].
     *
     * @see MutableExtras
     */
    interface Key2

    /**
     * Returns an element associated with the given key, or `null` if the [key] isn't found.
     */
    abstract operator fun get(key: Key2): Any?

    object EmptyExtras : CreationExtras(){
        override fun get(key: Key2): Any?  = null
    }
}

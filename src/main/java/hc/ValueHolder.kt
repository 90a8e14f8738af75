package hc

/** A server model that carries one value as a string. */
interface ValueHolder {
    fun getValue(): String
}

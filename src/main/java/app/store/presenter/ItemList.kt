/*
 * Wraps a list whose elements may be of any type or null.
 */
package app.store.presenter

class ItemList(val list: List<Any?>)

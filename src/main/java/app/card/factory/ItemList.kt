/*
 * Wraps an untyped list of items in a single holder object.
 */
package app.card.factory

class ItemList(val items: List<Any>)

/*
 * Holds a list of images of any type together with an index.
 */
package app.home.rib

class ImagesState(val index: Int, val images: List<Any>)

/*
 * Holds the display data for one catalog banner and exposes it as a StateHolder.
 */
package app.catalog

import state.StateHolder

class Banner(
    val position: Int,
    val title: String,
    val subtitle: String,
    val description: String,
    val backgroundColor: String,
    val textColor: String,
    val imageUrl: String,
) : StateHolder

/*
 * Plain holder for one slide's text, colours and image URL, all strings.
 */
package app.promotion.di

class Slide(
    val title: String,
    val subtitle: String,
    val description: String,
    val backgroundColor: String,
    val textColor: String,
    val imageUrl: String
)

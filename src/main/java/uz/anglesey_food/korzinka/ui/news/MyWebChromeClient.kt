/*
 * Supplies the video poster for web content: the superclass poster when it is present, otherwise
 * the bitmap given at construction.
 */
package uz.anglesey_food.korzinka.ui.news

import android.graphics.Bitmap
import android.webkit.WebChromeClient

class MyWebChromeClient(private val defaultPoster: Bitmap) : WebChromeClient() {

    override fun getDefaultVideoPoster(): Bitmap? {
        if (super.getDefaultVideoPoster() == null) {
            return defaultPoster
        }
        return super.getDefaultVideoPoster()
    }
}

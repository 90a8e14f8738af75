// Stand-in for the PDF view library's view (com.github.barteksc:android-pdf-viewer is not served):
// only what the app calls. fromFile(file).load() keeps the file that was asked for; nothing is
// rendered.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import java.io.File

class PDFView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /** The file of the last load(), or null before any. */
    var loadedFile: File? = null
        private set

    fun fromFile(file: File): Configurator = Configurator(file)

    inner class Configurator internal constructor(private val file: File) {
        fun load() {
            loadedFile = file
        }
    }
}

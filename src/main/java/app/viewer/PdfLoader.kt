/*
 * Loads a PDF file from a path into a PDFView that is held only through a weak reference.
 */
package app.viewer

import com.github.barteksc.pdfviewer.PDFView
import java.io.File
import java.lang.ref.WeakReference

class PdfLoader(pdfView: PDFView) {

    private val pdfViewRef: WeakReference<PDFView> = WeakReference(pdfView)

    /**
     * requireNotNull throws IllegalArgumentException if the view has already been collected, so
     * load must only run while the view is alive.
     */
    private val pdfView: PDFView get() = requireNotNull(pdfViewRef.get())

    fun load(path: String) {
        pdfView.fromFile(File(path)).load()
    }
}

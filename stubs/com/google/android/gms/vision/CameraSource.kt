// Stand-in for Play services vision's CameraSource (play-services-vision is not served): opens the
// back camera, shows its preview on the given surface and hands each NV21 preview frame (its Y
// plane is the grayscale image) to the detector.
package com.google.android.gms.vision

import android.content.Context
import android.hardware.Camera
import android.view.SurfaceHolder
import java.io.IOException
import java.nio.ByteBuffer

@Suppress("DEPRECATION")
class CameraSource private constructor(
    private val context: Context,
    private val detector: Detector<*>,
    private val autoFocus: Boolean
) {
    private var camera: Camera? = null

    /** Opens the camera and starts the preview on [holder]; throws IOException if it can't. */
    @Throws(IOException::class)
    fun start(holder: SurfaceHolder): CameraSource {
        if (camera != null) return this
        val opened = Camera.open() ?: throw IOException("No back camera")
        try {
            val parameters = opened.parameters
            if (autoFocus && Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE in parameters.supportedFocusModes) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                opened.parameters = parameters
            }
            val size = opened.parameters.previewSize
            opened.setPreviewDisplay(holder)
            opened.setPreviewCallback { data, _ ->
                detector.detect(Frame(ByteBuffer.wrap(data), Frame.Metadata(size.width, size.height, 0)))
            }
            opened.startPreview()
        } catch (e: RuntimeException) {
            opened.release()
            throw IOException(e)
        }
        camera = opened
        return this
    }

    fun stop() {
        camera?.apply {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
    }

    fun release() {
        stop()
        detector.release()
    }

    class Builder(private val context: Context, private val detector: Detector<*>) {
        private var autoFocus = false

        fun setAutoFocusEnabled(enabled: Boolean): Builder = apply { autoFocus = enabled }

        fun build(): CameraSource = CameraSource(context, detector, autoFocus)
    }
}

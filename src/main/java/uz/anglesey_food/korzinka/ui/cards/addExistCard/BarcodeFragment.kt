/*
 * Shows a camera preview, scans barcodes from it, passes the first code read back to the hosting
 * activity and then closes the screen. Once the preview surface exists, the fragment posts itself
 * to a main-thread handler with a 500 ms delay. run() then builds a Firebase barcode detector,
 * wraps it in MyBarcodeDetector and starts a CameraSource on that surface. Destroying the surface
 * releases the camera, and onStop drops any camera start still pending. On camera or Play services
 * errors it logs a non-fatal report, goes back and shows an info message.
 */
package uz.anglesey_food.korzinka.ui.cards.addExistCard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.vision.CameraSource
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions

import kotlin.math.min

import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.mold.MoldUtil
import uz.anglesey_food.korzinka.util.MyDebugUtils

class BarcodeFragment : MoldFragment(), Runnable {
    
    companion object {
        fun newInstance(): BarcodeFragment {
            return BarcodeFragment()
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_barcode, container, false)
    }
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        
        view?.findViewById<View>(R.id.tv_cancel)?.setOnClickListener {
            requireActivity().onBackPressed()
        }
        
        // A missing view or surface_view makes this non-null cast throw.
        cameraView = view?.findViewById<View>(R.id.surface_view) as SurfaceView
        cameraView!!.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // start the camera shortly after the surface becomes available
                handler.removeCallbacks(this@BarcodeFragment)
                handler.postDelayed(this@BarcodeFragment, 500)
            }
            
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            
            }
            
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Releasing and nulling here ties the camera's lifetime to the surface, so a later
                // surfaceCreated builds a fresh source.
                cameraSource?.release()
                cameraSource = null
            }
        })
    }
    
    var cameraView: SurfaceView? = null
    
    var cameraSource: CameraSource? = null
    
    val handler = Handler(Looper.getMainLooper())
    private fun qrCodeRun() {
        val options = FirebaseVisionBarcodeDetectorOptions.Builder()
            .setBarcodeFormats(
                FirebaseVisionBarcode.FORMAT_ALL_FORMATS
            )
            .build()
        
        try {
            val detector = FirebaseVision.getInstance()
                .getVisionBarcodeDetector(options)
            
            // Lets only the first non-empty code through, because the detector keeps reporting
            // codes from later frames.
            var callBack = false
            val myDetector = MyBarcodeDetector(detector) {
                if (!TextUtils.isEmpty(it) && !callBack) {
                    callBack = true
                    if (activity is MainActivity) {
                        // Keeps at most the first 20 characters, so a 25-character code is cut
                        // down to its first 20.
                        val string = it.substring(0, min(it.length, 20))
                        (activity as MainActivity).popResult = string
                    }
                    // Going back is posted to the handler and skipped if the fragment has no
                    // activity by the time it runs.
                    handler.post {
                        if (activity != null) {
                            requireActivity().onBackPressed()
                        }
                    }
                }
            }
            
            try {
                cameraSource = CameraSource.Builder(
                    requireActivity(),
                    myDetector
                )
                    .setAutoFocusEnabled(true)
                    .build()
                
                // Both non-null assertions rely on onActivityCreated having set cameraView and on
                // the surface still being alive.
                cameraSource!!.start(cameraView!!.holder)
            } catch (e: Exception) {
                MyDebugUtils.logNonFatalCrashlyticsEx(e)
                
                // The screen is left first, and the message is then shown on the same activity.
                requireActivity().onBackPressed()
                MoldUtil.showInfo(
                    requireActivity(),
                    getString(R.string.barcode_camera_error)
                )
                return
            }
            
        } catch (e: SecurityException) {
            MyDebugUtils.logNonFatalCrashlyticsEx(e)
            requireActivity().onBackPressed()
            MoldUtil.showInfo(
                requireActivity(),
                getString(R.string.play_services_connect_error)
            )
            return
        }
    }
    
    /**
     * Runs from the handler after the delay, so the camera starts on the main thread.
     */
    override fun run() {
        qrCodeRun()
    }
    
    override fun onStop() {
        super.onStop()
        // Cancels only a camera start still waiting in the handler; a source that has already
        // started is released by surfaceDestroyed.
        handler.removeCallbacks(this)
    }
}

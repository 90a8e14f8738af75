/*
 * Shows a QR code for one stored card that changes every half-minute, with a countdown until the
 * next change. Each reload reads the card from the Room database on the IO dispatcher, builds a
 * code from the card's x, y and z values and the current half-minute, and renders it as a bitmap.
 * It then starts a timer whose finish triggers the next reload. onStart begins this chain and
 * onStop ends it. onResume raises screen brightness when settings are writable, and onPause
 * restores it.
 */
package uz.anglesey_food.korzinka.ui.cards

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import uz.anglesey_food.korzinka.R
import uz.anglesey_food.korzinka.MainActivity
import uz.anglesey_food.korzinka.datasource.MyClientDirectory
import uz.anglesey_food.korzinka.datasource.prefs.Pref
import uz.anglesey_food.korzinka.mold.MoldFragment
import uz.anglesey_food.korzinka.room.MyRoomDb
import uz.anglesey_food.korzinka.util.Util
import uz.mold.job.JobMate

class CardQRcodeFragment : MoldFragment() {

    companion object {
        /**
         * The card number is kept in the arguments bundle under "card_number", where the lazy
         * cardNumber property reads it back.
         */
        fun newInstance(cardNumber: String): CardQRcodeFragment {
            return CardQRcodeFragment().apply {
                arguments = Bundle()
                requireArguments().apply {
                    putString("card_number", cardNumber)
                }
            }
        }
    }

    private var mainActivity: MainActivity? = null

    internal val cardNumber by lazy { requireArguments().getString("card_number") }

    var ticker: CountDownTimer? = null
    internal val jobMate = JobMate()

    /**
     * Parent of every coroutine started from uiScope, so cancelling it in onDestroy ends any still
     * running.
     */
    private var uiJob = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + uiJob)
    private var contentJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_card_qr_code, container, false)
    }

    override fun onStart() {
        super.onStart()

        reloadContent()
    }

    override fun onResume() {
        super.onResume()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && Settings.System.canWrite(context)
        ) {
            mainActivity = requireActivity() as MainActivity
            // Saved so onPause can restore it through the activity; without write permission
            // mainActivity stays null and onPause does nothing.
            mainActivity!!.initialDeviceBrightness = getCurrentBrightness()
            // One manufacturer string gets a different target value from the usual 255.
            if (android.os.Build.MANUFACTURER == "xiaomi")
                Util.setBrightnessToValue(10000, requireActivity());
            else
                Util.setBrightnessToValue(255, requireActivity());
        }
    }

    private fun getCurrentBrightness(): Int {
        return Settings.System.getInt(
            requireActivity().contentResolver,
            Settings.System.SCREEN_BRIGHTNESS,
            -1
        )
    }

    internal fun reloadContent() {
        contentJob = uiScope.launch {
            val cardDb = withContext(Dispatchers.IO) {
                // If no card matches, the launch ends here, and no code, message or timer appears.
                MyRoomDb.getInstance(requireActivity()).cardDao().getCardByCardCode(cardNumber!!)
            } ?: return@launch

            // Current time shifted five hours ahead
            val date = Date(System.currentTimeMillis() + 18000000)

            // Seconds left until the next half-minute boundary. At second 17 this is 13 and the
            // date is floored to second 0; at second 45 it is 15 and floored to 30.
            val secondsRemain = if (date.seconds < 30) 30 - date.seconds else 60 - date.seconds
            date.seconds = if (date.seconds < 30) 0 else 30

            // The code changes every 30 seconds: it is built from the card's x/y/z and the rounded time
            val timestamp = date.time.toString().substring(0, 10).toLong()
            val x = cardDb.x
            val y = cardDb.y
            val z = cardDb.z

            // i and j keep the last three decimal digits of each product, so the code is qrId
            // followed by six digits.
            val i: String = ((timestamp * x) / 10).toString().substring((timestamp * x / 10).toString().length - 3)
            val j: String = (((timestamp - y) * z)).toString().substring((((timestamp - y) * z)).toString().length - 3)

            val cardCode = cardDb.qrId.toString() + i + j

            // The hint and localized message appear only when the stored directory parses and
            // Util.timeLessThanDay accepts its refreshTime. Languages other than uz, ru and en
            // fall back to the Russian text.
            Pref.clientDirectory?.let {
                Gson().fromJson(it, MyClientDirectory::class.java)
            }?.let {
                if (Util.timeLessThanDay(it.refreshTime)) {
                    var msg = when (Pref.language) {
                        "uz" -> it.message_uz
                        "ru" -> it.message_ru
                        "en" -> it.message_en
                        else -> it.message_ru
                    }
                    view?.findViewById<TextView>(R.id.tv_barcode_message)?.text =
                        String.format("%s\n%s", getText(R.string.show_wr_code_cashier), msg)
                }
            }

            jobMate
                .execute<Bitmap> {
                    textToQRBitmap(cardCode)
                }.done {
                    view?.findViewById<ImageView>(R.id.iv_card_barcode)?.setImageBitmap(it)
                }

            // The old timer is cancelled before it is replaced, so one countdown drives reloads.
            ticker?.cancel()
            ticker = object : CountDownTimer((secondsRemain * 1000).toLong(), 1000) {
                override fun onFinish() {
                    // Skips view updates and the next reload once the fragment is detached;
                    // otherwise onFinish restarts the whole cycle.
                    if (!isAdded) return
                    view?.findViewById<TextView>(R.id.tv_timer)?.text = "00:00"
                    reloadContent()
                }

                override fun onTick(millisUntilFinished: Long) {
                    if (!isAdded) return
                    val totalSeconds = millisUntilFinished / 1000
                    // Prefixing "0" and keeping the last two characters pads the seconds, so 7
                    // becomes "07". The minutes part shows "00" for this countdown of at most 30
                    // seconds.
                    val seconds = "0" + totalSeconds % 60

                    val time = "0${totalSeconds / 60}:${seconds.substring(seconds.length - 2)}"

                    view?.findViewById<TextView>(R.id.tv_timer)?.text = time
                }

            }
            ticker?.start()
        }
    }

    @Throws(WriterException::class)
    internal fun textToQRBitmap(value: String): Bitmap? {
        // Returns null when the encoder throws IllegalArgumentException, so no QR image is built.
        val bitMatrix: BitMatrix = try {
            MultiFormatWriter().encode(
                value,
                BarcodeFormat.QR_CODE,
                500,
                500,
                null
            )
        } catch (Illegalargumentexception: IllegalArgumentException) {
            return null
        }
        val width = bitMatrix.width
        val height = bitMatrix.height
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val black = -0x1000000
        val white = requireActivity().resources.getColor(R.color.white)
        val pixels = IntArray(width * height)

        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                // Pixels are filled row-major: a set module becomes black and a clear one becomes
                // the app's white color.
                pixels[offset + x] = if (bitMatrix.get(x, y)) black else white
            }
        }
        bitmap.setPixels(pixels, 0, 500, 0, 0, width, height)
        return bitmap
    }

    override fun onPause() {
        mainActivity?.resetInitialDeviceBrightness()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()

        // Stopping the bitmap result, the pending coroutine and the countdown halts the reload
        // chain until onStart begins a new one.
        jobMate.stopListening()
        contentJob?.cancel()
        ticker?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        uiJob.cancel()
    }

}

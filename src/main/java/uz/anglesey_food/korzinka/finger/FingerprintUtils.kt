package uz.anglesey_food.korzinka.finger

import android.app.KeyguardManager
import android.content.Context
import androidx.core.hardware.fingerprint.FingerprintManagerCompat

/** Whether fingerprint login can be offered on this device. */
object FingerprintUtils {

    enum class mSensorState {
        NOT_SUPPORTED,
        NOT_BLOCKED,
        NO_FINGERPRINTS,
        READY
    }

    /** The sensor's state: no hardware, no screen lock, no enrolled finger, or ready. */
    @JvmStatic
    fun checkSensorState(context: Context): mSensorState {
        val manager = FingerprintManagerCompat.from(context)
        if (!manager.isHardwareDetected) return mSensorState.NOT_SUPPORTED
        val keyguard = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        if (keyguard == null || !keyguard.isKeyguardSecure) return mSensorState.NOT_BLOCKED
        if (!manager.hasEnrolledFingerprints()) return mSensorState.NO_FINGERPRINTS
        return mSensorState.READY
    }

    @JvmStatic
    fun isSensorStateAt(state: mSensorState, context: Context): Boolean =
        checkSensorState(context) == state
}

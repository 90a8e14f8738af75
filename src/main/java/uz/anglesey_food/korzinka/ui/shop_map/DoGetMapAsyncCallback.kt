/*
 * Receives the ready GoogleMap, stores it on the fragment, and passes it straight to the
 * fragment's onMapReady.
 */
package uz.anglesey_food.korzinka.ui.shop_map

import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import uz.anglesey_food.korzinka.util.convertDpToPx

internal class DoGetMapAsyncCallback(private val fragment: ShopMapFragment) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        // The padding is set 10 ms later on the main thread and skipped if the fragment has lost
        // its context; its bottom value matches the half-expanded sheet.
        Handler(Looper.getMainLooper()).postDelayed({
            if (fragment.context == null) return@postDelayed

            map.setPadding(
                0,
                convertDpToPx(
                    fragment.requireContext(),
                    25F
                ).toInt(), // Padding top
                0, // Padding right
                convertDpToPx(
                    fragment.requireContext(),
                    206F
                ).toInt() // Padding bottom
            )

        }, 10L)

        fragment.map = map
        fragment.onMapReady(map)
    }
}

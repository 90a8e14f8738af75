// Stand-in for the outside analytics event logger (no served library): it only keeps the events
// it is given in memory, in order, so they can be read back.
package events

import android.content.Context
import android.os.Bundle

class EventLogger(@Suppress("UNUSED_PARAMETER") context: Context) {

    val logged = mutableListOf<Pair<String?, Bundle?>>()

    fun log(name: String?, bundle: Bundle?) {
        logged += name to bundle
    }
}

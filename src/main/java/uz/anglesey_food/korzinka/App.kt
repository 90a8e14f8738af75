package uz.anglesey_food.korzinka

import android.content.Context
import android.content.ContextWrapper

/**
 * The older version's application object, written from its callers. The manifest names the
 * current app's Application, which hands itself over here in its onCreate ([init]); this object
 * wraps that application context and keeps the older version's process-wide state.
 */
class App private constructor(base: Context) : ContextWrapper(base) {

    /** The push "type" and card code that started MainActivity, read by its fragments. */
    var mFirebaseType: String = ""
    var mCardCode: String = ""

    companion object {
        lateinit var instance: App
            private set

        /** Called once by the Application that Android starts. */
        fun init(context: Context) {
            instance = App(context.applicationContext ?: context)
        }
    }
}

/*
 * Wraps a ViewContext's layoutInflater and context extension properties in plain functions of an
 * object, so they can be called without extension syntax.
 */
package viewcontext

import android.content.Context
import android.view.LayoutInflater
import com.arkivanov.decompose.extensions.android.ViewContext
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater as viewContextLayoutInflater

/** Static forms of Decompose's ViewContext extensions. */
object InflaterUtils {

    fun layoutInflater(viewContext: ViewContext): LayoutInflater = viewContext.viewContextLayoutInflater

    /**
     * Gives the same result as layoutInflater(); both read the same extension property.
     */
    fun inflater(viewContext: ViewContext): LayoutInflater = viewContext.viewContextLayoutInflater

    fun context(viewContext: ViewContext): Context = viewContext.context
}

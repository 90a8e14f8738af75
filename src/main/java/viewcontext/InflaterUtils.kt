package viewcontext

import android.content.Context
import android.view.LayoutInflater
import com.arkivanov.decompose.extensions.android.context
import com.arkivanov.decompose.extensions.android.layoutInflater as viewContextLayoutInflater

/** Static forms of Decompose's ViewContext extensions. */
object InflaterUtils {

    fun layoutInflater(viewContext: ErrorLayout): LayoutInflater = viewContext.viewContextLayoutInflater

    fun inflater(viewContext: ErrorLayout): LayoutInflater = viewContext.viewContextLayoutInflater

    fun context(viewContext: ErrorLayout): Context = viewContext.context
}

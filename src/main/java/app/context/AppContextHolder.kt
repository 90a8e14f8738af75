/*
 * Holds an Android Context as an implementation of ContextProvider.
 */
package app.context

import android.content.Context
import provider.ContextProvider

class AppContextHolder(private val context: Context) : ContextProvider

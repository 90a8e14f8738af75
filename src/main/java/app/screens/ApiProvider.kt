package app.screens

import kotlinx.coroutines.flow.Flow

/**
 * The screens that opened notifications ask for, in order.
 */
interface ApiProvider {
    val api: Flow<ScreenRoute>
}

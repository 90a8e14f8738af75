package feature.bralaro

import app.feature.bralaro.ConnectionState
import com.arkivanov.mvikotlin.core.store.Store

/** The tax cashback settings menu's store: [BralaRoIntent]s in, [ConnectionState] labels out. */
interface ApiService : Store<BralaRoIntent, BralaRoSettingsMenuState, ConnectionState>

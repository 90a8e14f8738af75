package norvitec.viewmodel

import com.arkivanov.mvikotlin.core.store.Store

/** The recovery card selection page's store: the page's actions in, its effects out as labels. */
internal interface RecoveryViewModel : Store<RecoveryAction, DraveRioSelectionState, RecoveryEffect>

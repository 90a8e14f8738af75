package velmelix

import com.arkivanov.mvikotlin.core.store.Store

/**
 * The store of the add-card flow's card data screen: the entered phone and card numbers, and the
 * effects the screen and its overlay act on.
 */
interface PhoneNumberFeature : Store<AddNorviTecIntent, AddNorviTecDataInputState, NorviTecEffect>

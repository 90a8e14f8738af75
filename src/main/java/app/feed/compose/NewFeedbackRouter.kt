/*
 * Builds the child component for each navigation configuration in a feedback flow and lets those
 * configurations survive being parcelled. The router stack starts with only Empty; each pushed
 * RouterConfig reaches createChild, which picks a builder, wraps any carried items and returns the
 * matching Route. Each RouterConfig writes itself to a Parcel, and its CREATOR must read the same
 * values in the same order. Singletons write one marker int; list configs write a size followed by
 * their items.
 */
package app.feed.compose

import android.os.Parcel
import android.os.Parcelable
import com.arkivanov.decompose.ComponentContext
import app.feed.compose.FeedView.Route
import feedback2.FeedbackListBuilder
import feedback2.FeedbackListContract
import app.model4.LoyaltyCardRenderer
import app.model4.StoreRenderer
import rib.RibHost
import router.BaseRouterComponent
import app.feedback.list.FeedbackListBuilder as FeedbackNewStoreSelectBuilder
import app.feedback.list.FeedbackList
import app.feedback.list.ItemsState
import app.card.factory.ItemList
import app.card.factory.ReceiptComponentFactory
import app.card.factory.ReceiptComponent

/**
 * Both TypeSelect configs share the third builder and differ only in item type and in the Route
 * they produce.
 */
internal class NewFeedbackRouter(
  buildContext: RibHost,
  private val feedbackListBuilder: FeedbackListBuilder,
  private val feedbackNewStoreSelectBuilder: FeedbackNewStoreSelectBuilder,
  private val feedbackNewTypeSelectBuilder: ReceiptComponentFactory
) : BaseRouterComponent<NewFeedbackRouter.RouterConfig, Route>(buildContext) {

  /**
   * This is built once when the class is constructed, so buildRouter hands back the same instance
   * on every call. Because the initial stack holds only Empty, the first child created is
   * EmptyRoute.
   */
  private val createdRouter = createRouter(
            initialStack = { listOf(RouterConfig.Empty) },
            key = "feedback_new_input_router_key"
          )

  override fun buildRouter() = createdRouter

  override fun createChild(
    configuration: RouterConfig,
    componentContext: ComponentContext
  ): Route {
    // The when has no else branch and covers the sealed RouterConfig, so adding a config without a
    // branch here fails to compile.
    return when (configuration) {
      is RouterConfig.ImageSelect -> Route.ProfileRoute(
              rib = feedbackListBuilder.buildWithoutData(componentContext) as FeedbackListContract
            )

      is RouterConfig.Empty -> { Route.EmptyRoute }

      is RouterConfig.StoreSelect -> {
        // The config's list is wrapped as is, so the built component receives the items that were
        // restored from the Parcel.
        val itemsState = ItemsState(configuration.items)
        Route.CameraRoute(
          rib =
                    feedbackNewStoreSelectBuilder.build(componentContext, itemsState) as FeedbackList
        )
      }
      is RouterConfig.TypeSelectParcelList -> {
        // This route uses the same factory as TypeSelectList, but its items are arbitrary
        // Parcelables.
        val itemList = ItemList(configuration.items)
        Route.PhotoRoute(
          rib = feedbackNewTypeSelectBuilder.build(componentContext, itemList) as ReceiptComponent
        )
      }

      is RouterConfig.TypeSelectList -> {
        val itemList = ItemList(configuration.items)
        Route.GalleryRoute(
          rib = feedbackNewTypeSelectBuilder.build(componentContext, itemList) as ReceiptComponent
        )
      }
    }
  }



  /**
   * Configurations must be Parcelable so the stack can be written out and rebuilt. For every
   * config, the field order in writeToParcel and createFromParcel must match, or later reads go
   * out of step.
   */
  sealed interface RouterConfig : Parcelable {


    object ImageSelect : RouterConfig {

      @JvmField
      val CREATOR = object : Parcelable.Creator<ImageSelect> {

        override fun createFromParcel(parcel: Parcel): ImageSelect {
          // The marker is read and discarded, which keeps the read position in line with
          // writeToParcel.
          parcel.readInt()
          return ImageSelect
        }

        override fun newArray(size: Int): Array<ImageSelect?> {
          return arrayOfNulls(size)
        }
      }

      override fun describeContents(): Int {
        return 0
      }

      // A singleton carries no state; a marker value is written so the creator has something to read.
      override fun writeToParcel(
        parcel: Parcel,
        flags: Int
      ) = parcel.run {
        writeInt(1)
      }
    }
    /**
     * Items are parcelled through LoyaltyCardRenderer's own writer and CREATOR, so no class name
     * is stored and every element must be exactly that type.
     */
    class TypeSelectList(val items: List<LoyaltyCardRenderer>) : RouterConfig {


      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(
        parcel: Parcel,
        flags: Int
      ) = parcel.run {
        // The count goes first because the reader needs it to know how many items follow.
        writeInt(items.size)
        items.forEach { item ->
          item.writeToParcel(parcel, flags)
        }
      }

      companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TypeSelectList> {

          override fun createFromParcel(parcel: Parcel): TypeSelectList {
            // For example, with two items stored, size is 2 and the renderer CREATOR runs twice.
            // An empty list writes 0 and comes back empty.
            val size = parcel.readInt()
            val items = ArrayList<LoyaltyCardRenderer>(size)
            repeat(size) {
              items.add(LoyaltyCardRenderer.CREATOR.createFromParcel(parcel))
            }
            return TypeSelectList(items)
          }

          override fun newArray(size: Int): Array<TypeSelectList?> {
            return arrayOfNulls(size)
          }
        }
      }
    }
    object Empty : RouterConfig {

      @JvmField
      val CREATOR = object : Parcelable.Creator<Empty> {

        override fun createFromParcel(parcel: Parcel): Empty {
          // The marker is read and discarded, as in ImageSelect.
          parcel.readInt()
          return Empty
        }

        override fun newArray(size: Int): Array<Empty?> {
          return arrayOfNulls(size)
        }
      }

      override fun describeContents(): Int {
        return 0
      }

      // A singleton carries no state; a marker value is written so the creator has something to read.
      override fun writeToParcel(
        parcel: Parcel,
        flags: Int
      ) = parcel.run {
        writeInt(1)
      }
    }

    /**
     * Same size-then-items layout as TypeSelectList, using StoreRenderer's writer and CREATOR.
     */
    class StoreSelect(val items: List<StoreRenderer>) : RouterConfig {


      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(
        parcel: Parcel,
        flags: Int
      ) = parcel.run {
        writeInt(items.size)
        items.forEach { item ->
          item.writeToParcel(parcel, flags)
        }
      }

      companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoreSelect> {

          override fun createFromParcel(parcel: Parcel): StoreSelect {
            val size = parcel.readInt()
            val items = ArrayList<StoreRenderer>(size)
            repeat(size) {
              items.add(StoreRenderer.CREATOR.createFromParcel(parcel))
            }
            return StoreSelect(items)
          }

          override fun newArray(size: Int): Array<StoreSelect?> {
            return arrayOfNulls(size)
          }
        }
      }
    }

    /**
     * writeParcelable stores each element's class along with its data, so the list may mix
     * Parcelable types.
     */
    class TypeSelectParcelList(val items: List<Parcelable>) : RouterConfig {

      override fun describeContents(): Int {
        return 0
      }

      override fun writeToParcel(
        parcel: Parcel,
        flags: Int
      ) = parcel.run {
        writeInt(items.size)
        items.forEach {
          parcel.writeParcelable(it, flags)
        }
      }

      companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TypeSelectParcelList> {

          override fun createFromParcel(parcel: Parcel): TypeSelectParcelList {
            val size = parcel.readInt()
            val items = ArrayList<Parcelable?>(size)
            repeat(size) {
              // Items are looked up through this class's class loader, which must be able to load
              // every stored element class.
              items.add(parcel.readParcelable(TypeSelectParcelList::class.java.classLoader))
            }
            // readParcelable returns a nullable type, so the list is built as nullable. The cast
            // relabels that same list without copying it.
            @Suppress("UNCHECKED_CAST")
            val parcelables = items as List<Parcelable>
            return TypeSelectParcelList(parcelables)
          }

          override fun newArray(size: Int): Array<TypeSelectParcelList?> {
            return arrayOfNulls(size)
          }
        }
      }
    }


  }

  private companion object
}

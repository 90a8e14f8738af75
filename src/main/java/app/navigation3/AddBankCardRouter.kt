/*
 * Maps parcelable configurations of a child stack to the child components of the add-card screen:
 * an empty placeholder, an error screen built by a store component, or a web page built from a
 * tag. The stack is created once, when the router is constructed, and starts with only the empty
 * configuration. createChild then turns each configuration into a child whenever the stack needs
 * one. Each configuration writes itself to a parcel and has a CREATOR that reads it back.
 */
package app.navigation3

import android.os.Parcel
import android.os.Parcelable
import app.binding6.CalviTroState
import app.binding6.StoreComponent
import app.webpage2.ComponentScope
import app.webpage2.WebPageComponentBuilder
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import core.resources.ResourceManager
import rib.RibHost
import router.BaseRouterComponent
import webpage.tag.WebPageTag

/**
 * Роутер экрана добавления банковской карты.
 *
 * Переключает дочерние компоненты: пустой экран, экран ошибки и веб-страницу.
 */
class AddBankCardRouter(
    buildContext: RibHost,
    private val addCalviTroBuilder: StoreComponent,
    private val resourceManager: ResourceManager,
    private val webPageBuilder: WebPageComponentBuilder,
) : BaseRouterComponent<AddBankCardRouter.Configuration, AddBankCardComponent.Child>(buildContext) {


    /**
     * Created during construction, so buildRouter below always returns this same instance;
     * ROUTER_KEY names the stack, and the initial list has one entry, EmptyConfig.
     */
    val childStack: Value<ChildStack<Configuration, AddBankCardComponent.Child>> =
        createRouter({ listOf(Configuration.EmptyConfig) }, ROUTER_KEY)

    override fun buildRouter() = childStack

    /**
     * The when has no else branch, so it is exhaustive over the sealed Configuration, and a new
     * configuration type will not compile until it gets a branch here.
     */
    override fun createChild(
        configuration: Configuration,
        componentContext: ComponentContext
    ): AddBankCardComponent.Child = when (configuration) {
        is Configuration.EmptyConfig -> {
            AddBankCardComponent.Child.EmptyChild
        }
        is Configuration.ErrorConfig -> {
            // If the builder returns anything other than CalviTroState, this cast throws
            // ClassCastException.
            val rib = addCalviTroBuilder.buildWithoutData(componentContext) as CalviTroState
            AddBankCardComponent.Child.RibChild(rib)
        }
        is Configuration.WebPageConfig -> {

            // The tag is resolved into a page source through the resource manager before the
            // web-page builder runs.
            val source = configuration.webPageTag.forTag(resourceManager)
            val rib = webPageBuilder.build(componentContext, source) as ComponentScope
            AddBankCardComponent.Child.WebPageChild(rib)
        }
    }

    /**
     * Конфигурации дочерних компонентов.
     */
    sealed interface Configuration : Parcelable {

        /**
         * Пустая конфигурация.
         */
        object EmptyConfig : Configuration {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // A placeholder int keeps the parcel from being empty; createFromParcel reads and
                // discards it, then returns the singleton, so object identity survives a restore.
                out.writeInt(1)
            }

            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<EmptyConfig> {
                override fun createFromParcel(parcel: Parcel): EmptyConfig {
                    parcel.readInt()
                    return EmptyConfig
                }

                override fun newArray(size: Int): Array<EmptyConfig?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Конфигурация показа веб-страницы по тегу.
         */
        class WebPageConfig(
            val webPageTag: WebPageTag,
        ) : Configuration {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // The tag writes its own form here; the creator below reads a single string back,
                // and a null string there throws NullPointerException from the !! operator.
                webPageTag.writeToParcel(out, flags)
            }

            companion object {
                @Suppress("unused")
                @JvmField
                val CREATOR = object : Parcelable.Creator<WebPageConfig> {
                    override fun createFromParcel(parcel: Parcel): WebPageConfig =
                        WebPageConfig(WebPageTag(parcel.readString()!!))

                    override fun newArray(size: Int): Array<WebPageConfig?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Конфигурация для показа экрана ошибки.
         */
        object ErrorConfig : Configuration {
            override fun describeContents(): Int = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Same placeholder scheme as EmptyConfig: one int is written, then read back and
                // ignored.
                out.writeInt(1)
            }

            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<ErrorConfig> {
                override fun createFromParcel(parcel: Parcel): ErrorConfig {
                    parcel.readInt()
                    return ErrorConfig
                }

                override fun newArray(size: Int): Array<ErrorConfig?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    private companion object {
        const val ROUTER_KEY = "add_bank_card_input_router_key"
    }
}

package viewcontext

/** The view host of Decompose's Android extensions: parent view group and lifecycle. */
typealias ErrorLayout = com.arkivanov.decompose.extensions.android.ViewContext

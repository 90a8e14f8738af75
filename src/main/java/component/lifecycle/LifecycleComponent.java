/*
 * Marker type that adds nothing to the Essenty LifecycleOwner it extends.
 */
package component.lifecycle;

import com.arkivanov.essenty.lifecycle.LifecycleOwner;

public interface LifecycleComponent extends LifecycleOwner {
}

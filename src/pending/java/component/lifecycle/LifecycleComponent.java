package component.lifecycle;

import com.arkivanov.essenty.lifecycle.e_2;

/**
 * Declares no members of its own. It only joins the extended interface under this name.
 */
public interface LifecycleComponent extends e_2 {
}

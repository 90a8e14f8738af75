/*
 * Closed set of navigation commands, so a when over them can be exhaustive without an else branch;
 * five are payload-free singletons and eight carry one or two values.
 */
package app.personaldata

import model.TitledValue
import profile.Gender

sealed interface NavigationCommand {
    /**
     * The classes here are plain classes, not data classes, so two commands with equal payloads
     * are different objects and not equal.
     */
    class TextCommand(
        val text: String?,
    ) : NavigationCommand
    object ClearCommand : NavigationCommand
    object ExitCommand : NavigationCommand
    object PopCommand : NavigationCommand
    object ReloadCommand : NavigationCommand
    class TokenCommand(
        val token: String?,
    ) : NavigationCommand
    class NamedCommand(
        val name: String?,
    ) : NavigationCommand
    class NotifyCommand(
        val notificationType: TitledValue,
    ) : NavigationCommand
    class GenderCommand(
        val gender: Gender,
    ) : NavigationCommand
    class LabelCommand(
        val label: String?,
    ) : NavigationCommand
    class DelayCommand(
        val delay: Long,
    ) : NavigationCommand
    class NamedFlagCommand(
        val name: String?,
        val flag: Boolean,
    ) : NavigationCommand
    object StartCommand : NavigationCommand
}

/*
 * Names the modes the local password screen can open in.
 */
package uz.anglesey_food.korzinka.ui.local_password

enum class ArgPasswordEnum {
    INTRO_CREATE, SETTING_CREATE, CHANGE, CHECK, REMOVE
}

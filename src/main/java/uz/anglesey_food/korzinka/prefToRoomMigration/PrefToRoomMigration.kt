/*
 * Declares PrefToRoomMigration as an empty class with no members or behavior.
 */
package uz.anglesey_food.korzinka.prefToRoomMigration

class PrefToRoomMigration

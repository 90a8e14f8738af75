/*
 * Wraps an optional Version payload together with the code, status and message handed to
 * Repository.
 */
package uz.anglesey_food.korzinka.datasource

class MobileVersion(val data: Version?, code: String, status: String, message: String?) : Repository(code, status, message)

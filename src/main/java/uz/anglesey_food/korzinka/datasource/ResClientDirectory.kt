/*
 * Repository response with a mutable ClientDirectory list that defaults to empty rather than null.
 */
package uz.anglesey_food.korzinka.datasource

import java.util.ArrayList

class ResClientDirectory(
    code: String,
    status: String,
    message: String,
    var data: ArrayList<ClientDirectory> = arrayListOf()
) : Repository(code, status, message)

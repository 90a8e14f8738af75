package uz.anglesey_food.korzinka.datasource

/** The "data" of the server's mobile version answer; its version is compared with "1.0". */
class Version(val version: String?)

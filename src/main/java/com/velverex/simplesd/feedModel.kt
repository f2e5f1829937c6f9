package com.velverex.simplesd

/**
 * All fields default to empty strings, so a no-argument constructor exists.
 */
data class feedModel(
    var id: String = "",
    var uid: String = "",
    var name: String = "",
    var thumb: String = "",
    var msg: String = "",
    var tand: String = "",
    var msgimg: String = "",
    var likenum: String = "")

/*
 * Holds a liked entry's id, name, thumbnail URL and status as strings that default to empty.
 */
package com.velverex.simplesd

data class likeModel(
    var UniqueID: String="",
    var name: String="",
    var thumb: String="",
    var likestatus: String="")

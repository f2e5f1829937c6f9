package com.velverex

/**
 * One chat message. tand is false for my own messages and true for theirs; every other field
 * defaults to an empty string, so a ChatModel can be built with no arguments.
 */
data class ChatModel(
    var id: String = "",
    var myname: String = "",
    var theirname: String = "",
    var msg: String = "",
    var thumb: String = "",
    var thumbnotme: String = "",
    var useridsend: String = "",
    var useridrecieve: String = "",
    var tand: Boolean = false)

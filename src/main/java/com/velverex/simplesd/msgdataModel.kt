/*
 * Nests msgdata, an immutable record of a message's id, text, from and to.
 */
package com.velverex.simplesd

class msgdataModel {


    data class msgdata(
        val id: String,
        val msg: String, val from: String, val to: String
    )
}

/*
 * A Fuel response callback bound to one myprofile: when its request completes it writes the
 * request to the debug log as a curl command line, then closes that screen's progress dialog.
 */
package com.velverex.simplesd

import android.content.ContentValues.TAG
import android.util.Log

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.extensions.cUrlString
import com.github.kittinunf.result.Result

/**
 * The owner's dialog is lateinit, so it must be assigned before the request completes, or reading
 * it here throws.
 */
internal class ProfileUploadHandler2(
    private val owner: myprofile
) : (Request, Response, Result<String, FuelError>) -> Unit {
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") request: Request,
        @Suppress("UNUSED_PARAMETER") response: Response,
        @Suppress("UNUSED_PARAMETER") result: Result<String, FuelError>
    ) {
        Log.d(TAG, request.cUrlString())
        // Closes owner.dialog whenever the request completes, success or failure alike, because
        // the result is not inspected.
        owner.dialog.dismiss()

    }
}

package com.velverex.simplesd

import android.content.ContentValues.TAG
import android.util.Log
import android.widget.Toast

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.extensions.cUrlString
import com.github.kittinunf.result.Result

/**
 * Request Handler Class
 */
internal class SaveProfileResponseHandler(
    private val owner: myprofile // key bit - to enable access to owner functions and variables
) : (Request, Response, Result<String, FuelError>) -> Unit {
    /**
     * Every call shows the success toast whatever the result holds; the request is read only so it
     * can be logged as a curl command.
     */
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") request: Request,
        @Suppress("UNUSED_PARAMETER") response: Response,
        @Suppress("UNUSED_PARAMETER") result: Result<String, FuelError>
    ) {
        Log.d(TAG, request.cUrlString())
        try {
            Toast.makeText(owner.context, "Profile Text Save Successful", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            // If showing the success toast throws, the exception message is shown instead.
            Toast.makeText(owner.context, e.message, Toast.LENGTH_LONG).show()
        }
    }
}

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
     * Shows the success toast when the save answered; a failed request shows its error instead. The
     * request is read only so it can be logged as a curl command.
     */
    override fun invoke(
        @Suppress("UNUSED_PARAMETER") request: Request,
        @Suppress("UNUSED_PARAMETER") response: Response,
        result: Result<String, FuelError>
    ) {
        Log.d(TAG, request.cUrlString())
        try {
            result.get()
            Toast.makeText(owner.context, "Profile Text Save Successful", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            // A failed request, or a success toast that throws, shows the exception message instead.
            Toast.makeText(owner.context, e.message, Toast.LENGTH_LONG).show()
        }
    }
}

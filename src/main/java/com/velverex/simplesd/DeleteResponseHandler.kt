/*
 * Fuel callback for a chat row's delete button; both outcomes are reported through toasts on the
 * adapter's context.
 */
package com.velverex.simplesd

import android.content.ContentValues
import android.util.Log
import android.widget.Toast

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.extensions.cUrlString
import com.github.kittinunf.result.Result

/**
 * Callback for deleterow. On success it logs the request and shows "Deleted"; a failure shows its
 * error.
 */
class DeleteResponseHandler(private val adapter: chatslistadapter) : (Request, Response, Result<String, FuelError>) -> Unit {

    override fun invoke(request: Request, response: Response, result: Result<String, FuelError>) {
        when (result) {
            is Result.Failure -> {

                val ex = result.error
                Toast.makeText(adapter.context, ex.message, Toast.LENGTH_LONG).show()
            }
            is Result.Success -> {


                // The request is logged as a cURL command; nothing here removes the row from the
                // adapter's lists, so the list is not updated by this callback.
                Log.d(ContentValues.TAG, request.cUrlString())

                Toast.makeText(adapter.context, "Deleted", Toast.LENGTH_LONG).show()

            }
        }
    }

}

/*
 * Logs each request as a curl command at debug level under ContentValues.TAG, ignoring the
 * response and whether the call succeeded; as an object it holds no state.
 */
package com.velverex.simplesd

import android.content.ContentValues.TAG
import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.extensions.cUrlString
import com.github.kittinunf.result.Result

object MapsActivityOnCreateLogCallback: (Request, Response, Result<String, FuelError>) -> Unit {
    override fun invoke(request: Request, response: Response, result: Result<String, FuelError>) {
        Log.d(TAG, request.cUrlString())
    }
}

/*
 * Fuel callback for the save request that only prints the Result to standard output and reports
 * nothing to the user.
 */
package com.velverex.simplesd

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

object ComparisonPrintHandler : (Request, Response, Result<String, FuelError>) -> Unit {

    override fun invoke(request: Request, response: Response, result: Result<String, FuelError>) {
        print(result)
    }

}

/*
 * Checks a JSON reply for a subscribed record and hides the activity's subbyscreen and subby views
 * when one is found. A failed request is ignored, and nothing here ever makes the views visible
 * again.
 */
package com.velverex.simplesd

import android.view.View
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result
import org.json.JSONObject

class MapsActivityOnAdLoadedCallback(private val activity: MapsActivity) :
    (Request, Response, Result<String, FuelError>) -> Unit {
    override fun invoke(request: Request, response: Response, result: Result<String, FuelError>) {
        when (result) {
            is Result.Failure -> {
            }
            is Result.Success -> {
                val data = result.get()
                val jsonObj = JSONObject(data)
                val records = jsonObj.getJSONArray("records")
                var i = 0
                while(i<records.length()){
                    val record = records.getJSONObject(i)
                    val subbed = record.get("subscribed")
                    // The match is exact text: "yes" hides both views, while "Yes" or a JSON true
                    // (text "true") does not; INVISIBLE keeps their layout space, and both fields
                    // must be non-null by then or !! throws.
                    if(subbed.toString()=="yes"){
                        activity.subbyscreen!!.visibility=View.INVISIBLE
                        activity.subby!!.visibility=View.INVISIBLE
                    }
                    if(i==records.length()-1){
                        break
                    }
                    i++
                }
            }
        }
    }

}

/*
 * Fills up to ten text fields from the server's reply to the getcompinfo request. On success it
 * parses the body as a JSON object, reads its "records" array, and copies each record's q1 to q10
 * into edit1 to edit10. On failure it shows the error message in a short toast. Every record
 * writes to the same fields, so only the last record's values remain, and any field passed as null
 * is skipped.
 */
package com.velverex.simplesd

import android.widget.EditText
import android.widget.Toast

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.result.Result

import org.json.JSONException
import org.json.JSONObject

/**
 * Used as a Fuel responseString callback; the field given in place n receives the value under key
 * "qn".
 */
class ComparisonLoadHandler(private val edit1: EditText?, private val edit2: EditText?, private val edit3: EditText?, private val edit4: EditText?, private val edit5: EditText?, private val edit6: EditText?, private val edit7: EditText?, private val edit8: EditText?, private val edit9: EditText?, private val edit10: EditText?) : (Request, Response, Result<String, FuelError>) -> Unit {

    override fun invoke(request: Request, response: Response, result: Result<String, FuelError>) {
        when (result) {
            is Result.Failure -> {

                val ex = result.error
                // The toast borrows edit1's context, so when edit1 is null no message appears even
                // if other fields exist.
                edit1?.let { Toast.makeText(it.context, ex.message, Toast.LENGTH_SHORT).show() }
            }
            is Result.Success -> {

                val data = result.get()
                try {
                    // JSONObject throws on text that is not a JSON object. getJSONArray throws if
                    // "records" is missing or not an array.
                    var obj = JSONObject(data)

                    var records = obj.getJSONArray("records")

                    // An empty array leaves the fields unchanged; with records [A, B] the fields
                    // end with B's values.
                    for (i in 0..records.length() - 1) {
                        val record = records.getJSONObject(i)

                        // get throws JSONException for a missing key, which ends the loop in the
                        // catch below; toString turns a number 5 into "5" and a JSON null into
                        // "null".
                        var q1 = record.get("q1").toString()
                        var q2 = record.get("q2").toString()
                        var q3 = record.get("q3").toString()
                        var q4 = record.get("q4").toString()
                        var q5 = record.get("q5").toString()
                        var q6 = record.get("q6").toString()
                        var q7 = record.get("q7").toString()
                        var q8 = record.get("q8").toString()
                        var q9 = record.get("q9").toString()
                        var q10 = record.get("q10").toString()

                        edit1?.setText(q1)
                        edit2?.setText(q2)
                        edit3?.setText(q3)
                        edit4?.setText(q4)
                        edit5?.setText(q5)
                        edit6?.setText(q6)
                        edit7?.setText(q7)
                        edit8?.setText(q8)
                        edit9?.setText(q9)
                        edit10?.setText(q10)


                    }
                } catch (e: JSONException) {
                    // An answer that is not the expected records leaves the fields as they are.
                }

            }
        }
    }

}

/*
 * Sends the typed email to the forgot-password endpoint when the button is tapped and reacts to
 * the JSON reply. A reply whose "records" array holds a first object counts as a reset: a long
 * toast is shown and the login activity is started. Malformed JSON, a missing array or an empty
 * array shows the no-account toast instead, and a failed request shows the error's message.
 * Optional fragment arguments are read in onCreate.
 */
package com.velverex.simplesd

import android.content.ContentValues.TAG
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.extensions.cUrlString
import com.github.kittinunf.result.Result
import org.json.JSONObject

// the fragment initialization parameters
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"



/**
 * A simple [Fragment] subclass.
 */
class ForgotPassword : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle, both params keep their null defaults.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_forgot_password, container, false)

        val getemail = view.findViewById<EditText>(R.id.getemail)
        val getpass = view.findViewById<Button>(R.id.getpass)

        getpass.setOnClickListener {
            // The email goes out as a form field named "email"; the callback runs once the reply
            // arrives, after this click handler has already returned.
            Fuel.post("https://www.app-server.example/simplesdserver1/forgotpassword.php",
                listOf("email" to getemail.text)).responseString { request, response, result ->

                Log.d(TAG, request.cUrlString())

                when (result) {
                    is Result.Success -> {
                        val data = result.get()
                        try {
                            // An unknown email answers no records: that is not a reset.
                            JSONObject(data).getJSONArray("records").getJSONObject(0)
                            // getJSONObject(0) throws on an empty array, so this toast and the
                            // navigation are only reached when at least one record came back.
                            Toast.makeText(
                                context,
                                "Password has been reset, check your email",
                                Toast.LENGTH_LONG
                            ).show()
                            startActivity(Intent(context, LoginActivity::class.java))


                        } catch (e: Exception) {
                            // Bad JSON, a missing "records" key and an empty array all end here
                            // with the same message; the context check skips the toast if the
                            // fragment is no longer attached.
                            context?.let { Toast.makeText(it, "No account with this email, please try again", Toast.LENGTH_LONG).show() }
                        }
                    }
                    is Result.Failure -> {
                        val ex = result.error
                        // A transport or HTTP error shows the exception's message, and only while
                        // the fragment still has a context.
                        context?.let { Toast.makeText(it, ex.message, Toast.LENGTH_LONG).show() }
                    }
                }
            }

        }
            return view
    }

    fun onButtonPressed(uri: Uri) {
    }
}

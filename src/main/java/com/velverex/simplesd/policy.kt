/*
 * Shows the policy screen and, when accepted, registers the user with the server and opens the
 * map. onCreateView reads the fragment arguments first: with "justpolicy" set to "1" the accept
 * button is hidden and nothing is stored; otherwise the email and password are kept in fields for
 * the accept handler to use later. Accept checks the email with isEmailValid, posts the email and
 * password with Fuel, and on success reads the first record's id from the JSON reply. It then logs
 * a register event to Firebase Analytics and Answers and starts MapsActivity with the flag, email
 * and uid as extras. Close and an invalid email both return to LoginActivity.
 */
package com.velverex.simplesd

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.result.Result
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject
import java.util.regex.Pattern

class policy : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Sent as the "poly" extra to MapsActivity; this class only reads it.
     */
    var polybool :Boolean= true
    /**
     * Filled from the arguments in onCreateView unless the fragment was opened with "justpolicy"
     * set to "1".
     */
    var emailStr : String? = null
    var passwordStr : String? = null
    lateinit var firebaseAnalytics : FirebaseAnalytics
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    /**
     * Hands off to the activity version below; does nothing when the host activity is not an
     * AppCompatActivity.
     */
    fun Fragment.hideKeyboard() {
        (activity as? AppCompatActivity)?.let {
            it.hideKeyboard() }
    }

    /**
     * Hides the keyboard for the focused view, then sets the window's soft input mode so the
     * keyboard stays hidden afterwards.
     */
    fun AppCompatActivity.hideKeyboard() {
        currentFocus?.let { view ->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_policy, container, false)
        val close=view.findViewById<Button>(R.id.closeb);
        val accept=view.findViewById<Button>(R.id.accept);
        // Inside a Fragment this call resolves to Fragment.hideKeyboard, which reaches the
        // activity extension.
        hideKeyboard()
        accept.requestFocus();
        var bundle = this.arguments ;
        if(bundle!= null){
          // Only "1" means view-only; a missing key gives "0", which takes the registration
          // branch.
          var status = bundle?.getString("justpolicy","0")
            if(status == "1"){
                // INVISIBLE rather than GONE, so the button still takes up its space in the
                // layout.
                accept.visibility = View.INVISIBLE
            }else{
            // A missing key stores "0", which has no "@" and so fails isEmailValid, sending accept
            // to the login branch.
            emailStr = bundle?.getString("emailStr","0")
            passwordStr = bundle?.getString("passwordStr","0")
            }
        }

        close.setOnClickListener(){
            // Any exception from starting the activity is swallowed, so a failed start leaves the
            // user on this screen.
            try {
                startActivity(Intent(getContext(),LoginActivity::class.java))
            } catch (e: Exception) {

            }
        }
        accept.setOnClickListener(){
            if (emailStr != "" && isEmailValid(emailStr!!)){
                Fuel.post("https://api.example/simplesdserver1/minireg.php", listOf("email" to emailStr, "password" to passwordStr))
                    .responseString { request, response, result ->
                        when (result) {
                            is Result.Success -> {
                                try {
                                    val data = result.get()
                                    Log.d(ContentValues.TAG, request.url.toString())
                                    // The analytics events below are logged before the reply is
                                    // parsed, so they fire even when parsing later fails.
                                    var intent = Intent(getContext(), MapsActivity::class.java)
                                    var bundle = Bundle()
                                    bundle.putString("Register", "true")
                                    firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
                                    firebaseAnalytics.logEvent("Register", bundle)
                                    Answers.getInstance().logCustom(CustomEvent("Registered")
                                        .putCustomAttribute("Register Success","True"))
                                    // Expects a body like {"records":[{"id":"..."}]}; a missing
                                    // array, an empty array or a non-string id throws and ends in
                                    // the catch below.
                                    var json = JSONObject(data)
                                    var records = json.getJSONArray("records")
                                    var record = records.getJSONObject(0)
                                    val uid = record.get("id")
                                    intent.putExtra("poly", polybool)
                                    intent.putExtra("emailaddress", emailStr as String)
                                    intent.putExtra("uid", uid as String)
                                    startActivity(intent)
                                } catch (e: Exception) {
                                    // Every exception from the success block ends up here, so
                                    // parse errors also show this message; the inner try keeps a
                                    // failing toast from escaping the callback.
                                    try {
                                        Toast.makeText(activity,"Email may be taken, try another email if error persists, email help@mail.example.", Toast.LENGTH_SHORT).show()
                                    } catch (e: Exception) {
                                    }
                                }

                            }
                            is Result.Failure -> {
                                val ex = result.getException();
                                // Network and HTTP errors show the exception message as is, while the fragment is still attached.
                                context?.let { Toast.makeText(it, ex.message, Toast.LENGTH_SHORT).show() }
                            }
                        }
                    }
            }else{
                // Any address that fails the check returns to login, and the toast explains why.
                startActivity(Intent(getContext(),LoginActivity::class.java))
                Toast.makeText(activity, "Invalid Email Address,Please Try Again", Toast.LENGTH_LONG).show()
                        }
            }
        return view
    }
    fun isEmailValid(email: String): Boolean {
        return Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE).matcher(email).matches()
    }
}

/*
 * Runs the app's login screen. On create it plays a splash animation, asks for runtime
 * permissions, jumps to MapsActivity when a social-login uid is saved, shows the intro slides
 * once, checks the server's current version and auto-submits remembered credentials. attemptLogin
 * validates the form and posts email and password with Fuel; a reply holding a record id is stored
 * as uid and loggedin in the "login" preferences, and then MapsActivity is started. Two flags gate
 * that flow: Stoplogin, set by the version check, swaps any login for an update alert, and
 * Stoploginbranch, set when a Branch link names a profile, keeps a later successful login from
 * leaving the profile fragment. Sign-up takes two presses of the signup button and hands email and
 * password to a policy fragment, while profile emails from the contacts loader fill the email
 * dropdown.
 */
package com.velverex.simplesd

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_PHONE_STATE
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.LoaderManager
import android.content.Context
import android.content.CursorLoader
import android.content.Intent
import android.content.Loader
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.facebook.CallbackManager
import com.facebook.login.widget.LoginButton
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.result.Result
import com.google.firebase.analytics.FirebaseAnalytics
import com.tapadoo.alerter.Alerter

import io.branch.referral.Branch
import io.branch.referral.Branch.BranchReferralInitListener
import io.branch.referral.BranchError
import io.fabric.sdk.android.Fabric

import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.concurrent.thread

import org.json.JSONObject

/**
 * A login screen that offers login via email/password.
 */
class LoginActivity : AppCompatActivity(), LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Keep track of the login task to ensure we can cancel it if requested.
     */
    private var mAuthTask: UserLoginTask? = null
    /**
     * Set to true by the version check when the installed versionCode is below the server's; while
     * true, attemptLogin shows the update alert and never posts. Nothing in this class sets it
     * back to false.
     */
    var Stoplogin = false
    /**
     * Set when a Branch link carries a "profile" parameter; a later successful login still saves
     * its preferences but no longer starts MapsActivity, so the profile fragment stays on screen.
     */
    var Stoploginbranch = false
    private var callbackManager: CallbackManager? = null
    /**
     * Counts signup presses: 0 switches the form into sign-up mode and 1 submits. It is never
     * reset, so every later press stays in the submit branch.
     */
    var click=0
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    /**
     * Mirrors the remember-me radio button; when true, a successful login writes the typed email
     * and password into the "login" preferences, which onCreate reads back to auto-fill and
     * auto-login.
     */
    var rembool=false
    /**
     * When non-empty, the first signup press copies this value into the email field.
     */
    var fbloginuname=""
    val EMAIL_ADDRESS_PATTERN = Pattern.compile(
        "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}"+ ")+"
    )
    private var loginButton: com.facebook.login.widget.LoginButton? = null
    public fun isValidString(str: String): Boolean {
        return EMAIL_ADDRESS_PATTERN.matcher(str).matches()
    }

    /**
     * Starts a Branch session on every start, passing the launching intent's data, which may hold
     * a deep link.
     */
    override fun onStart() {
        super.onStart()

        // Branch init
        Branch.sessionBuilder(this).withCallback(object : BranchReferralInitListener {
            // On success with a "profile" key, the profile is stored as profileuid, loggedin is
            // cleared, and the uprofile fragment is shown for that uid. Any other outcome only
            // logs.
            override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
                if (error == null) {
                    Log.i("BRANCH SDK", referringParams.toString())

                    if (referringParams != null && referringParams.has("profile")) {
                        val prefs= applicationContext.getSharedPreferences("login", Context.MODE_PRIVATE)
                        val editor=prefs.edit()
                        editor.putString("profileuid",referringParams!!.get("profile").toString())
                        editor.putBoolean("loggedin",false)
                        editor.apply()
                        val uprofileobj=uprofile()
                        val args:Bundle= Bundle()
                        args.putString("uid",referringParams!!.get("profile").toString())
                        uprofileobj.arguments=args
                        // Set before the fragment commit, so an auto-login posted earlier from
                        // onCreate that finishes later will not start MapsActivity over the
                        // profile.
                        Stoploginbranch=true
                        App.setMaps(0)
                        // addToBackStack lets a back press pop the profile fragment and reveal the
                        // login form underneath.
                        supportFragmentManager.beginTransaction().replace(R.id.constraintlayout,uprofileobj,"mypro").addToBackStack(null).commit()
                    }
                } else {
                    Log.e("BRANCH SDK", error.message)
                }
            }
        }).withData(this.intent.data).init()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later reads of this.intent see the new link instead of
        // the one that first launched the activity.
        this.intent = intent
        // Re-initialise the Branch session for the new intent
        Branch.sessionBuilder(this).withCallback(branchListener).reInit()
    }



    /**
     * Callback for re-initialised sessions. As an object it holds no activity reference, so it
     * reaches preferences through App.applicationContext(). It writes the fixed "profile" value
     * into "branchlogin" on every callback, whether or not there is an error, and otherwise only
     * logs.
     */
    object branchListener : BranchReferralInitListener {
        override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
            val prefs=App.applicationContext().getSharedPreferences("branchlogin", Context.MODE_PRIVATE)
            val editor=prefs.edit()
            editor.putString("profile","6")
            editor.apply()

            if (error == null) {
                Log.i("BRANCH SDK", referringParams.toString())
            } else {
                Log.e("BRANCH SDK", error.message)
            }
        }
    }

    /**
     * Makes both credential fields visible again every time the activity returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        findViewById<AutoCompleteTextView>(R.id.email).visibility = View.VISIBLE
        findViewById<AutoCompleteTextView>(R.id.password).visibility = View.VISIBLE
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fullscreen hides the status bar for the splash and login layout.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        actionBar?.hide()
        setContentView(R.layout.activity_login)

        val context: Context =this
        val videoView: VideoView = findViewById(R.id.videoView)

        // Set up the login form.
        populateAutoComplete()
        // Runs on every create; each permission that is not yet granted is requested again.
        permissions()

        val animations: LottieAnimationView =findViewById(R.id.animationView)
        animations.visibility=View.VISIBLE
        animations.playAnimation()

        // Stops and hides the animation 3.5 seconds after onCreate is called
        thread {
            // sleep 3.5 seconds
            Thread.sleep(3500)

            // get something to run on the UI thread so the UI can be manipulated
            // the main looper handles the UI on android
            val handler = Handler(Looper.getMainLooper())

            // post this runnable to the main looper handler
            handler.post {
                val animationView = findViewById<LottieAnimationView>(R.id.animationView)
                animationView.pauseAnimation()
                animationView.cancelAnimation()
                animationView.visibility = View.INVISIBLE
            }
        }



        // Holds email and uid saved by a social login. Missing keys default to "0".
        val prefs=this.applicationContext.getSharedPreferences("loginFB", Context.MODE_PRIVATE)
        val userdetail=prefs.getString("email","0")
        val useruid=prefs.getString("uid","0")


        // The email is compared against "" while its default is "0", so in practice only the uid
        // decides. With nothing saved, useruid is "0" and the screen stays; with a saved uid of
        // "42" and no email, the app redirects.
        if(userdetail!="" && useruid!="0")
        {
            this.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Writes the same uid and loggedin keys that a successful attemptLogin writes. This
            // activity is not finished, so onCreate goes on to build the form and may still
            // auto-login below.
            val sp=getSharedPreferences("login", Context.MODE_PRIVATE)
            val editor=sp.edit()
            editor.putString("uid",useruid)
            editor.putBoolean("loggedin",true)
            editor.apply()
            val mapsIntent=Intent(applicationContext, com.velverex.simplesd.MapsActivity::class.java)
            startActivity(mapsIntent)
        }

        callbackManager = CallbackManager.Factory.create()

        MediaController(context).setAnchorView(videoView)
        // A single fade-in animation instance is started on both buttons, so they fade together.
        var animation = AnimationUtils.loadAnimation(context, R.anim.fadein)
        val signInButton: ImageButton = findViewById(R.id.email_sign_in_button)
        signInButton?.startAnimation(animation)
        val signupButton: android.widget.Button = findViewById(R.id.signup)
        signupButton?.startAnimation(animation)

        // Answers must be set up here, before the login success path calls Answers.getInstance().
        Fabric.with(this, Answers())
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        val sp=applicationContext.getSharedPreferences("login", Context.MODE_PRIVATE)
        // "ft" defaults to "0" on first launch. It is set to "1" before the slides start, so they
        // show only once even if the app is closed during them.
        val sp2=applicationContext.getSharedPreferences("firsttime", Context.MODE_PRIVATE)
        val pref2 = sp2!!.getString("ft","0")
        if(pref2=="0"){
            val editor2=sp2.edit()
            editor2.putString("ft","1")
            editor2.apply()
            val slidesIntent=Intent(context,pageslideract::class.java)
            startActivity(slidesIntent)
        }

        // The callback touches views and shows alerts directly, so it relies on Fuel's Android
        // callback executor running it on the main thread. A failed request is ignored and leaves
        // Stoplogin false.
        Fuel.get("https://www.backend-server.example/simplesdserver1/currentversion.php").responseString { _, _, result ->
            when (result) {
                is Result.Failure -> {
                }
                is Result.Success -> {
                    // Expects {"records":[{"versionnumber":"..."}]}. Every record is processed, so
                    // with several records the last one sets the label, and any record newer than
                    // the app can set Stoplogin.
                    val data = result.value
                    try {
                        val jsonresponse = JSONObject(data)
                        val records = jsonresponse.getJSONArray("records")
                        for (x in 0 until records.length()) {
                            val record = records.getJSONObject(x)
                            // The cast throws if the server sends a number instead of a string.
                            // The inner catch then skips that record without blocking login.
                            val serverVersion:String =record.get("versionnumber") as String
                            try {
                                val pInfo = this.packageManager.getPackageInfo(this.packageName, 0)
                                val version = pInfo.versionName
                                val verCodeactual = pInfo.versionCode

                                findViewById<TextView>(R.id.versionnumbertxt).text="Version: v$verCodeactual"

                                // Compares versionCode, not versionName. For example, installed 12
                                // against server "15" sets Stoplogin and shows a 10-second alert
                                // whose tap opens the store listing. A non-numeric server value
                                // throws in toInt and is skipped.
                                if (verCodeactual < serverVersion.toInt()) {
                                    Stoplogin = true
                                    Alerter.create(this)
                                        .setTitle("Out Of Date Version")
                                        .setText("This app updates quickly to keep the app modern, upgrade and build new features.Your current version is $verCodeactual, current version is $serverVersion. Click here to update")
                                        .setDuration(10000)
                                        .setOnClickListener {
                                            val intent = Intent(Intent.ACTION_VIEW)
                                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.velverex.simplesd"))
                                            this.startActivity(intent)
                                        }
                                        .setBackgroundColorInt(Color.rgb(123, 17, 164))
                                        .show()
                                }

                                Log.d("MyApp", "Version Name : $version" + "\n Version Code : $verCodeactual")
                            } catch (e: Exception) {
                            }
                        }
                    } catch (e: Exception) {
                    }


                }
            }
        }

        try {
            // email only holds a value other than "0" after a remember-me login. Stoplogin is set
            // only by the asynchronous version callback, so this auto-login can run before that
            // callback has blocked anything.
            val email2 = sp!!.getString("email", "0")
            val password2 = sp!!.getString("pass", "0")
            if(email2!="0")
            {
                findViewById<AutoCompleteTextView>(R.id.email).setText(email2)
                findViewById<AutoCompleteTextView>(R.id.password).setText(password2)
                attemptLogin()
            }
        }
        catch (e:Exception){}

        val editText = findViewById<AutoCompleteTextView>(R.id.password)
        // Hides the logo while the password field has focus and shows it again when focus leaves.
        editText.setOnFocusChangeListener { view, b ->
            if(b){ //If its true, hide the logo
                val logogone=findViewById<ImageView>(R.id.logo)
                logogone.visibility=View.INVISIBLE
            }
            else{ //Show the logo
                val logoshow=findViewById<ImageView>(R.id.logo)
                logoshow.visibility=View.VISIBLE
            }
        }
        // Set up the login form.
        findViewById<AutoCompleteTextView>(R.id.password).setOnEditorActionListener(TextView.OnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_NULL || id == EditorInfo.IME_ACTION_DONE) {
                attemptLogin()
                return@OnEditorActionListener true
            }
            false
        })

        val forgotbtn=findViewById<Button>(R.id.forgotpassword)
        // Hides the login page and replaces the container with ForgotPassword, passing an empty
        // argument bundle. Unlike the Branch profile fragment, this one is not added to the back
        // stack.
        forgotbtn.setOnClickListener{
            val fp=ForgotPassword()
            val arg:Bundle=Bundle()
            fp.arguments=arg
            findViewById<LinearLayout>(R.id.loginpg).visibility=View.GONE
            supportFragmentManager.beginTransaction().replace(R.id.constraintlayout,fp).commit()
        }



        val email_sign_in_button = findViewById<ImageButton>(R.id.email_sign_in_button)
        email_sign_in_button.setOnClickListener { attemptLogin() }
        findViewById<Button>(R.id.signup).setOnClickListener { signup() }
        // A RadioButton cannot be unchecked by tapping it, so the code keeps its own isSelected
        // flag and flips it on each tap; rembool follows that flag.
        findViewById<RadioButton>(R.id.rme).setOnClickListener {
            if(findViewById<RadioButton>(R.id.rme).isSelected)
            {
                rembool=false
                findViewById<RadioButton>(R.id.rme).isSelected=false
            }
            else{
                rembool=true
                findViewById<RadioButton>(R.id.rme).isSelected=true
            }
        }

    }



    /**
     * Starts contacts loader 0 only when READ_CONTACTS is already granted; this path never
     * requests the permission itself.
     */
    private fun populateAutoComplete() {
        if (!mayRequestContacts()) {
            return
        }

        loaderManager.initLoader(0, null, this)
    }

    /**
     * Returns true only when READ_CONTACTS is granted, and false otherwise.
     */
    private fun mayRequestContacts(): Boolean {
        if (checkSelfPermission(READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        shouldShowRequestPermissionRationale(READ_CONTACTS)
        return false
    }
    override fun onDestroy() {
        super.onDestroy()

        // Hides the soft keyboard as the screen is destroyed.
        hideKeyboard()
    }
    /**
     * Hides the keyboard for the focused view's window token if any view has focus. The soft-input
     * mode is set in either case, so the keyboard stays hidden even with no focus.
     */
    fun hideKeyboard(){
        val view=this.currentFocus
        view?.let{v ->
            val imm= getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
        this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }
    private fun signup(){
        val email = findViewById<AutoCompleteTextView>(R.id.email).text.toString()
        val password = findViewById<AutoCompleteTextView>(R.id.password).text.toString()
        // First press: hides sign-in, forgot-password and remember-me, shows a toast, prefills any
        // fbloginuname, and advances click to 1.
        if(click==0)
        {
            findViewById<Button>(R.id.forgotpassword).visibility=View.INVISIBLE
            findViewById<ImageButton>(R.id.email_sign_in_button).visibility=View.INVISIBLE
            findViewById<RadioButton>(R.id.rme).visibility=View.INVISIBLE
            Toast.makeText(applicationContext,"Enter password incase you need to manually login",Toast.LENGTH_LONG).show()
            if(fbloginuname!="")
            {
                findViewById<AutoCompleteTextView>(R.id.email).setText(fbloginuname)
            }
            click++
        }
        else if(click==1 && email!="")
        {
            val policy= policy()
            val args:Bundle=Bundle()

            if (!isValidString(email)) {
                Toast.makeText(this, "Email needs to be valid", Toast.LENGTH_SHORT).show()
                return
            }
            if (password=="") {
                Toast.makeText(this, "Password can not be empty", Toast.LENGTH_SHORT).show()
                return
            }
            if (password.length < 6) {
                Toast.makeText(this, "Password needs to be at least 6 characters long", Toast.LENGTH_SHORT).show()
                return
            }
            // From here the form is valid. The signup button is removed and the keyboard hidden
            // before the policy fragment takes over the container.
            App.setEmail(email)
            findViewById<Button>(R.id.signup).visibility=View.GONE
            this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            hideKeyboard()

            // The policy fragment receives the credentials under the keys emailStr and
            // passwordStr.
            args.putString("emailStr",email)
            args.putString("passwordStr",password)
            policy.arguments=args
            findViewById<LinearLayout>(R.id.loginpg).visibility=View.GONE

            supportFragmentManager.beginTransaction().replace(R.id.constraintlayout,policy).commit()
        }
        else {
            // Also reached when click is 1 and the email field is empty.
            Toast.makeText(this, "Email needs to be valid", Toast.LENGTH_SHORT).show()
        }
        // Runs after the first press, after a successful submit and after the empty-email toast,
        // but not after the validation returns above.
        App.setSignup(1)
    }
    private fun isValidEmail(email: String): Boolean {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Attempts to sign in or register the account specified by the login form.
     * If there are form errors (invalid email, missing fields, etc.), the
     * errors are presented and no actual login attempt is made.
     */
    private fun attemptLogin() {
        // Returns early while a UserLoginTask is recorded in mAuthTask.
        if (mAuthTask != null) {
            return
        }

        // Reset errors.
        findViewById<AutoCompleteTextView>(R.id.email).error = null
        findViewById<AutoCompleteTextView>(R.id.password).error = null

        // Store values at the time of the login attempt.
        val emailStr = findViewById<AutoCompleteTextView>(R.id.email).text.toString()
        val passwordStr = findViewById<AutoCompleteTextView>(R.id.password).text.toString()

        // The email checks run after the password check, so when both fields are invalid the email
        // field gets focus.
        var cancel = false
        var focusView: View? = null

        // Check for a valid password, if the user entered one.
        if (!TextUtils.isEmpty(passwordStr) && !isPasswordValid(passwordStr)) {
            findViewById<AutoCompleteTextView>(R.id.password).error = getString(R.string.error_invalid_password)
            focusView = findViewById<AutoCompleteTextView>(R.id.password)
            cancel = true
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(emailStr)) {
            findViewById<AutoCompleteTextView>(R.id.email).error = getString(R.string.error_field_required)
            focusView = findViewById<AutoCompleteTextView>(R.id.email)
            cancel = true
        } else if (!isEmailValid(emailStr)) {
            findViewById<AutoCompleteTextView>(R.id.email).error = getString(R.string.error_invalid_email)
            focusView = findViewById<AutoCompleteTextView>(R.id.email)
            cancel = true
        }
        // Stoplogin takes priority over form errors: any field errors are already set, but focus
        // is not moved and no request is sent.
        if(Stoplogin)
        {
            Alerter.create(this)
                .setTitle("Out Of Date Version")
                .setText("This app updates quickly to keep the app modern, upgrade and build new features.Your current version is outdated. Click here to update")
                .setDuration(10000)
                .setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setData(
                        Uri.parse(
                            "https://play.google.com/store/apps/details?id=com.velverex.simplesd"
                        )
                    )
                    this.startActivity(intent)
                }
                .setBackgroundColorInt(Color.rgb(123, 17, 164))
                .show()
        }
        else if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView?.requestFocus()
        } else {
            // Show a progress spinner, and kick off a background task to
            // perform the user login attempt.
            showProgress(true)

            // Sends email and password as form parameters. Bad credentials are detected from the
            // reply body, not from the HTTP status.
            Fuel.post("https://www.backend-server.example/simplesdserver1/login.php",listOf("email" to emailStr,"password" to passwordStr)).responseString{ request, _, result ->
                when (result) {
                    is Result.Failure -> {
                        // A network or HTTP error brings the form back and shows the error
                        // message.
                        val ex = result.error
                        showProgress(false)
                        Toast.makeText(this, ex.message, Toast.LENGTH_SHORT).show()
                    }
                    is Result.Success -> {

                        // Expects {"records":[{"id":"17"}]}, which yields the uid "17". A missing
                        // records array, an empty array, or a non-string id throws, and the catch
                        // reports incorrect credentials.
                        val data = result.value
                        val intent = Intent(this, com.velverex.simplesd.MapsActivity::class.java)
                        try {
                            val jsonresponse = JSONObject(data)
                            val records = jsonresponse.getJSONArray("records")

                            val record = records.getJSONObject(0)
                            val useruid = record.get("id") as String

                            intent.putExtra("uid", useruid)
                            intent.putExtra("emailaddress", emailStr)
                            App.setEmail(emailStr)
                            // NEW_TASK is set on the intent that opens MapsActivity.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK


                            // The uid and loggedin are saved before the remember-me data,
                            // analytics and navigation, so they are stored even when
                            // Stoploginbranch blocks navigation.
                            val prefs=getSharedPreferences("login", Context.MODE_PRIVATE)
                            val editor=prefs.edit()
                            editor.putString("uid",useruid)
                            editor.putBoolean("loggedin",true)
                            editor.apply()
                            // Saves the fields' current text, which the auto-login in onCreate
                            // reads on the next launch.
                            if(rembool){
                                val sp2=getSharedPreferences("login", Context.MODE_PRIVATE)
                                val editor=sp2.edit()
                                val email:String=findViewById<AutoCompleteTextView>(R.id.email).text.toString()
                                val pass:String=findViewById<AutoCompleteTextView>(R.id.password).text.toString()
                                editor.putString("email",email)
                                editor.putString("pass",pass)
                                editor.apply()
                            }

                            val bundle = Bundle()
                            bundle.putString("login", "true")
                            // Logs the success to Firebase Analytics and Answers before
                            // navigating.
                            mFirebaseAnalytics.logEvent("login", bundle)
                            Answers.getInstance().logCustom(CustomEvent("Login").putCustomAttribute("Login Success", "True"))
                            if(!Stoploginbranch)
                            startActivity(intent)
                        } catch (e: Exception) {
                            showProgress(false)
                            Toast.makeText(this, "Incorrect Username/Password", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

        }
    }

    /**
     * Checks storage, location, phone state and storage again, one after another. Storage is first
     * requested with code 101 whenever it is missing. Location (code 1) and phone state and the
     * second storage check (both code 2) are requested only when no rationale is due. When a
     * rationale is due, nothing is requested and nothing is shown.
     */
    fun permissions()
    {
        if(ContextCompat.checkSelfPermission(this,
                        READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            Log.i("","Permission to external denied")
            ActivityCompat.requestPermissions(this, arrayOf(READ_EXTERNAL_STORAGE),
                101)
        }


        if(ContextCompat.checkSelfPermission(
                        this, ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this, ACCESS_FINE_LOCATION)) {
            } else {
                ActivityCompat.requestPermissions(
                        this, arrayOf(ACCESS_FINE_LOCATION), 1)
            }
        }
        if(ContextCompat.checkSelfPermission(
                        this, READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this, READ_PHONE_STATE)) {
            } else {
                ActivityCompat.requestPermissions(
                        this, arrayOf(READ_PHONE_STATE),2)
            }
        }
        if(ContextCompat.checkSelfPermission(
                        this, READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this, READ_EXTERNAL_STORAGE)) {
            } else {
                ActivityCompat.requestPermissions(
                        this, arrayOf(READ_EXTERNAL_STORAGE),2)
            }
        }


    }

    /**
     * Requires at least two characters, so "a" fails and "ab" passes. Sign-up separately demands
     * six.
     */
    private fun isPasswordValid(password: String): Boolean {
        return password.length >= 2
    }

    /**
     * Shows the progress UI and hides the login form.
     */
    private fun showProgress(show: Boolean) {
        // Sets each view's final visibility at once and again when its fade ends. With show true,
        // the form goes GONE and fades to alpha 0 while the spinner becomes VISIBLE and fades to
        // 1.
        val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

        findViewById<ConstraintLayout>(R.id.login_form).visibility = if (show) View.GONE else View.VISIBLE
        findViewById<ConstraintLayout>(R.id.login_form).animate()
                .setDuration(shortAnimTime)
                .alpha((if (show) 0 else 1).toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        findViewById<ConstraintLayout>(R.id.login_form).visibility = if (show) View.GONE else View.VISIBLE
                    }
                })

        findViewById<ProgressBar>(R.id.login_progress).visibility = if (show) View.VISIBLE else View.GONE
        findViewById<ProgressBar>(R.id.login_progress).animate()
                .setDuration(shortAnimTime)
                .alpha((if (show) 1 else 0).toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        findViewById<ProgressBar>(R.id.login_progress).visibility = if (show) View.VISIBLE else View.GONE
                    }
                })
    }

    /**
     * Queries the data rows of the device owner's profile contact, limited to email rows, with
     * primary addresses sorted first.
     */
    override fun onCreateLoader(i: Int, bundle: Bundle?): Loader<Cursor> {
        return CursorLoader(this,
                // Retrieve data rows for the device user's 'profile' contact.
                Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI,
                        ContactsContract.Contacts.Data.CONTENT_DIRECTORY), ProfileQuery.PROJECTION,

                // Select only email addresses.
                ContactsContract.Contacts.Data.MIMETYPE +
                        " = ?", arrayOf(ContactsContract.CommonDataKinds.Email
                .CONTENT_ITEM_TYPE),

                // Show primary email addresses first. Note that there won't be
                // a primary email address if the user hasn't specified one.
                "${ContactsContract.Contacts.Data.IS_PRIMARY} DESC")
    }

    /**
     * Reads column ProfileQuery.ADDRESS from each row. On an empty cursor, moveToFirst leaves
     * isAfterLast true, so an empty list reaches the adapter.
     */
    override fun onLoadFinished(cursorLoader: Loader<Cursor>, cursor: Cursor) {
        val emails = ArrayList<String>()
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            emails.add(cursor.getString(ProfileQuery.ADDRESS))
            cursor.moveToNext()
        }

        addEmailsToAutoComplete(emails)
    }

    /**
     * Nothing to release; the adapter keeps its own copy of the list.
     */
    override fun onLoaderReset(cursorLoader: Loader<Cursor>) {

    }
    fun isEmailValid(email:String): Boolean {
        var pattern: Pattern
        var matcher: Matcher
        val EMAIL_PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$"
        pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE)
        matcher = pattern.matcher(email)
        return matcher.matches()
    }
    /**
     * Each address becomes one line in the email field's dropdown.
     */
    private fun addEmailsToAutoComplete(emailAddressCollection: List<String>) {
        //Create adapter to tell the AutoCompleteTextView what to show in its dropdown list.
        val adapter = ArrayAdapter(this,
                android.R.layout.simple_dropdown_item_1line, emailAddressCollection)


        findViewById<AutoCompleteTextView>(R.id.email).setAdapter(adapter)
    }

    /**
     * ADDRESS and IS_PRIMARY are column indexes into PROJECTION and must stay in step with the
     * order of that array.
     */
    object ProfileQuery {
        val PROJECTION = arrayOf(
                ContactsContract.CommonDataKinds.Email.ADDRESS,
                ContactsContract.CommonDataKinds.Email.IS_PRIMARY)
        val ADDRESS = 0
        val IS_PRIMARY = 1
    }

    /**
     * Represents an asynchronous login/registration task used to authenticate
     * the user.
     */
    inner class UserLoginTask(private val mEmail: String, private val mPassword: String) : AsyncTask<Void, Void, Boolean>() {

        override fun doInBackground(vararg params: Void): Boolean? {
            try {
                // Simulate network access.
                Thread.sleep(2000)
            } catch (e: InterruptedException) {
                return false
            }

            return DUMMY_CREDENTIALS
                    .map { it.split(":") }
                    .firstOrNull { it[0] == mEmail }
                    ?.let {
                        // Account exists, return true if the password matches.
                        it[1] == mPassword
                    }
                    ?: true
        }

        /**
         * Clears mAuthTask so attemptLogin can run again and brings the form back. Success
         * finishes the activity; failure marks the password field and focuses it.
         */
        override fun onPostExecute(success: Boolean?) {
            mAuthTask = null
            showProgress(false)
            if (success!!) {
                finish()
            } else {
                findViewById<AutoCompleteTextView>(R.id.password).error = getString(R.string.error_incorrect_password)
                findViewById<AutoCompleteTextView>(R.id.password).requestFocus()
            }
        }

        /**
         * Clears the task reference and restores the form without reporting any result.
         */
        override fun onCancelled() {
            mAuthTask = null
            showProgress(false)
        }
    }

    /**
     * DUMMY_CREDENTIALS entries use the "email:password" format that UserLoginTask splits on ":".
     */
    companion object {

        /**
         * Id to identity READ_CONTACTS permission request.
         */
        private const val REQUEST_READ_CONTACTS = 0

        /**
         * A dummy authentication store containing known user names and passwords.
         */
        private val DUMMY_CREDENTIALS = arrayOf("foo@example.com:hello", "bar@example.com:world")
    }
}

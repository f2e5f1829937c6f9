package com.velverex.simplesd

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity

import com.github.kittinunf.fuel.Fuel

/**
 * Edits ten answers, q1 to q10. Stored values are loaded on create, and all ten are posted
 * together on save.
 */
class comparison : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comparison)

        // Hide the status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

        supportActionBar?.hide()

        // With as?, a missing view or a non-EditText gives null instead of throwing. Every later
        // use goes through ?.
        val edit1 =findViewById<View>(R.id.edit1) as? EditText
        val edit2 =findViewById<View>(R.id.edit2) as? EditText
        val edit3 =findViewById<View>(R.id.edit3) as? EditText
        val edit4 =findViewById<View>(R.id.edit4) as? EditText
        val edit5 =findViewById<View>(R.id.edit5) as? EditText
        val edit6 =findViewById<View>(R.id.edit6) as? EditText
        val edit7 =findViewById<View>(R.id.edit7) as? EditText
        val edit8 =findViewById<View>(R.id.edit8) as? EditText
        val edit9 =findViewById<View>(R.id.edit9) as? EditText
        val edit10 =findViewById<View>(R.id.edit10) as? EditText

        val saveb =findViewById<View>(R.id.saveb) as? ImageButton
        val lah = ComparisonLoadHandler(edit1,edit2,edit3,edit4,edit5,edit6,edit7,edit8,edit9,edit10)
        val ah = ComparisonPrintHandler
        // The load reply arrives asynchronously and overwrites all ten fields, including any text
        // typed before it lands.
        Fuel.post("https://api.appmaker.example/simplesdserver1/getcompinfo.php", listOf(
            "uid" to App.getUid()
        )).responseString(lah)

        saveb!!.setOnClickListener {
            var valuesToPass =  mutableListOf<Pair<String,String>>(

            )

            // uid is read at click time, not when the screen was created.
            valuesToPass.add("uid" to App.getUid())
            // If edit1 is null, null.toString() yields the literal text "null", which is sent as
            // q1.
            valuesToPass.add("q1" to edit1?.text.toString())
            valuesToPass.add("q2" to edit2?.text.toString())
            valuesToPass.add("q3" to edit3?.text.toString())
            valuesToPass.add("q4" to edit4?.text.toString())
            valuesToPass.add("q5" to edit5?.text.toString())
            valuesToPass.add("q6" to edit6?.text.toString())
            valuesToPass.add("q7" to edit7?.text.toString())
            valuesToPass.add("q8" to edit8?.text.toString())
            valuesToPass.add("q9" to edit9?.text.toString())
            valuesToPass.add("q10" to edit10?.text.toString())

            Fuel.post("https://api.appmaker.example/simplesdserver1/savecomp.php", valuesToPass
            ).responseString(ah)

        }

    }

}

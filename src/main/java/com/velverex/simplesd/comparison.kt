/*
 * Screen of ten text fields for answers q1 to q10. On creation it asks getcompinfo for the current
 * uid's saved answers, and ComparisonLoadHandler fills the fields when the reply arrives. The save
 * button posts the uid and the current text of every field to savecomp, where
 * ComparisonPrintHandler only prints the result. Because loading is asynchronous, text typed
 * before the reply arrives can be overwritten.
 */
package com.velverex.simplesd

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity

import com.github.kittinunf.fuel.Fuel

class comparison : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comparison)

        // Hide the status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

        supportActionBar?.hide()

        // A missing view gives null. Every later use goes through ?.
        val edit1 =findViewById<EditText>(R.id.edit1)
        val edit2 =findViewById<EditText>(R.id.edit2)
        val edit3 =findViewById<EditText>(R.id.edit3)
        val edit4 =findViewById<EditText>(R.id.edit4)
        val edit5 =findViewById<EditText>(R.id.edit5)
        val edit6 =findViewById<EditText>(R.id.edit6)
        val edit7 =findViewById<EditText>(R.id.edit7)
        val edit8 =findViewById<EditText>(R.id.edit8)
        val edit9 =findViewById<EditText>(R.id.edit9)
        val edit10 =findViewById<EditText>(R.id.edit10)

        val saveb =findViewById<ImageButton>(R.id.saveb)
        // Argument order matters: the handler writes key "qn" into its nth field.
        val loadHandler = ComparisonLoadHandler(edit1,edit2,edit3,edit4,edit5,edit6,edit7,edit8,edit9,edit10)
        val printHandler = ComparisonPrintHandler
        Fuel.post("https://api.appmaker.example/simplesdserver1/getcompinfo.php", listOf(
            "uid" to App.getUid()
        )).responseString(loadHandler)

        // The !! throws NullPointerException if the layout has no saveb view.
        saveb!!.setOnClickListener {
            var valuesToPass =  mutableListOf<Pair<String,String>>(

            )

            valuesToPass.add("uid" to App.getUid())
            // If edit1 is null, edit1?.text is null and its toString gives "null", so the literal
            // text "null" is sent for q1.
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
            ).responseString(printHandler)

        }

    }

}

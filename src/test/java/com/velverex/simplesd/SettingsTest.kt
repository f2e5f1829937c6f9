/*
 * Tests the filters and comparison screens, each built directly with Robolectric against the
 * backend replacement. Filters read the uid from App and from the "login" preferences, so
 * filtersFor sets both before building, and each rebuilt screen loads what the server last stored.
 * The age switches in ages must stay disabled for a uid not in server.subscribed and become
 * enabled once it is added. Comparison answers are typed into ten fields, saved, and must come
 * back in the same order on a new screen.
 */
package com.velverex.simplesd

import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Switch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Settings: the filters and the ten comparison answers. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    companion object { @JvmStatic @BeforeClass fun start() { TestBackend.server } }

    private val ages = listOf(R.id.to25, R.id.to30, R.id.to40, R.id.to50, R.id.to60)

    /** Filters as a logged-in user opens them: the uid in App and in the "login" preferences. */
    private fun filtersFor(uid: String): filters {
        // commit() writes the preference synchronously, so the activity built on the next line
        // reads this uid.
        App.setUid(uid)
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("uid", uid).commit()
        return Robolectric.buildActivity(filters::class.java).setup().get()
    }

    private fun filters.switch(id: Int) = findViewById<Switch>(id)

    private fun save(screen: filters) {
        // Resetting toasts first keeps an earlier success toast from satisfying the wait.
        ShadowToast.reset()
        screen.findViewById<Button>(R.id.Save).performClick()
        idleUntil("the save answer") { ShadowToast.getTextOfLatestToast() == "Filters Save Successful" }
    }

    @Test
    fun filtersSaveAndLoadWithAgeSwitchesOnlyForSubscribers() {
        val (uid, _) = TestBackend.newUser("Picky")
        val first = filtersFor(uid)
        first.switch(R.id.women).performClick()
        save(first)
        // A failed save says so instead of reporting success.
        TestBackend.server.failing["updatefilters.php"] = 500
        try {
            first.findViewById<Button>(R.id.Save).performClick()
            idleUntil("the save error") { ShadowToast.getTextOfLatestToast()?.contains("500") == true }
        } finally {
            TestBackend.server.failing.remove("updatefilters.php")
        }

        // A rebuilt screen must load the saved women switch from the server; the extra sleep and
        // idle let later answers arrive before checking that the age switches stay disabled.
        val again = filtersFor(uid)
        idleUntil("the saved filters") { again.switch(R.id.women).isChecked }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ages.none { again.switch(it).isEnabled })

        // Only screens built after the uid joins subscribed get enabled age switches.
        TestBackend.server.subscribed.add(uid)
        val paid = filtersFor(uid)
        idleUntil("age switches for a subscriber") { paid.switch(R.id.women).isChecked && ages.all { paid.switch(it).isEnabled } }
        paid.switch(R.id.to40).performClick()
        save(paid)

        val last = filtersFor(uid)
        idleUntil("the saved age range") { last.switch(R.id.to40).isChecked }
        // Exactly women and to40 are on among all nine switches, so the gender choice survived the
        // second save.
        assertEquals(listOf(R.id.women, R.id.to40), (listOf(R.id.seeall, R.id.men, R.id.rangef, R.id.women) + ages).filter { last.switch(it).isChecked })
    }

    @Test
    fun switchesExcludeEachOtherWithinTheirGroup() {
        val (uid, _) = TestBackend.newUser("Choosy")
        TestBackend.server.subscribed.add(uid)
        val screen = filtersFor(uid)
        idleUntil("age switches for a subscriber") { ages.all { screen.switch(it).isEnabled } }
        // In each group, a click on one switch must leave it as the only checked one, tried in
        // turn for every switch.
        for (group in listOf(listOf(R.id.seeall, R.id.men, R.id.women, R.id.rangef), ages)) {
            for (id in group) {
                screen.switch(id).performClick()
                assertEquals(listOf(id), group.filter { screen.switch(it).isChecked })
            }
        }
        // The age choices left the other group's choice as it was.
        assertTrue(screen.switch(R.id.rangef).isChecked)
    }

    @Test
    fun comparisonAnswersSaveAndLoad() {
        val (uid, _) = TestBackend.newUser("Quiz")
        App.setUid(uid)
        val edits = listOf(R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4, R.id.edit5, R.id.edit6, R.id.edit7, R.id.edit8, R.id.edit9, R.id.edit10)
        val first = Robolectric.buildActivity(comparison::class.java).setup().get()
        edits.forEachIndexed { i, id -> first.findViewById<EditText>(id).setText("Answer ${i + 1}") }
        first.findViewById<ImageButton>(R.id.saveb).performClick()
        idleUntil("the answers stored") { TestBackend.post("getcompinfo.php", "uid" to uid).contains("Answer 10") }

        // An answer that is not JSON leaves the fields empty instead of crashing.
        TestBackend.server.failing["getcompinfo.php"] = 200
        try {
            val broken = Robolectric.buildActivity(comparison::class.java).setup().get()
            // Gives the comparison screen's load time to answer before the first field is checked
            // to be empty.
            idleFor(500)
            assertEquals("", broken.findViewById<EditText>(R.id.edit1).text.toString())
        } finally {
            TestBackend.server.failing.remove("getcompinfo.php")
        }
        val again = Robolectric.buildActivity(comparison::class.java).setup().get()
        idleUntil("the answers to load") { again.findViewById<EditText>(R.id.edit10).text.toString() == "Answer 10" }
        assertEquals((1..10).map { "Answer $it" }, edits.map { again.findViewById<EditText>(it).text.toString() })
    }
}

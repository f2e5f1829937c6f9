/*
 * Tests the profile fragments that MapsActivity shows in profilebox: uprofile for another user,
 * opened through the gouid extra, and myprofile, opened from the myprofile button. Each test seeds
 * server data with TestBackend.post before starting the map, then idles the looper until the
 * fragment's requests have answered and checks views, started intents, toasts and the server's
 * stored records. Failures are injected by putting an endpoint into server.failing with a status
 * code, and the entry is removed in a finally so that later steps and tests see a working server
 * again.
 */
package com.velverex.simplesd

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    companion object {
        @JvmStatic @BeforeClass fun start() { TestBackend.server }
    }

    /**
     * Reads the first record profile.php returns for a uid, giving the stored fields such as
     * views, Thumb, Name and status.
     */
    private fun record(uid: String) = JSONObject(TestBackend.post("profile.php", "num" to uid)).getJSONArray("records").getJSONObject(0)

    private fun shownProfile(a: MapsActivity): uprofile {
        // Only checks that some fragment in profilebox is resumed, then casts; any other fragment
        // type there would throw ClassCastException.
        idleUntil("profile") { a.supportFragmentManager.findFragmentById(R.id.profilebox)?.isResumed == true }
        return a.supportFragmentManager.findFragmentById(R.id.profilebox) as uprofile
    }

    private fun openMine(a: MapsActivity): myprofile {
        a.findViewById<View>(R.id.myprofile).performClick()
        idleUntil("my profile") { (a.supportFragmentManager.findFragmentById(R.id.profilebox) as? myprofile)?.isResumed == true }
        return a.supportFragmentManager.findFragmentById(R.id.profilebox) as myprofile
    }

    @Test
    fun profileShowsDataCountsViewAndActs() {
        val (me, email) = TestBackend.newUser("Me")
        val (other, otherEmail) = TestBackend.newUser("Bea")
        val pic = TestBackend.server.baseUrl() + "/simplesdserver1/uploadedfiles/bea.png"
        // The picture URL points at the backend replacement's uploadedfiles path, and pic1 must
        // come back unchanged as the only poster URL.
        TestBackend.post("uploaddataforsave.php", "email" to otherEmail, "age" to "29", "pic1" to pic)
        // Both users answer q1 with "yes", which must yield the "You share 1 of 10" comparison
        // text checked below.
        for (uid in listOf(me, other)) TestBackend.post("savecomp.php", "uid" to uid, "q1" to "yes")
        val a = startMap(me, email, "gouid" to other)
        val p = shownProfile(a)
        val v = p.requireView()
        fun text(id: Int) = v.findViewById<TextView>(id).text.toString()
        idleUntil("profile data") { text(R.id.uname) == "Bea" }
        assertEquals(listOf("29", "Female", "About Bea", "Hello"), listOf(text(R.id.page), text(R.id.ugender), text(R.id.udesc), text(R.id.pstatus)))
        // Opening the profile must raise the other user's views count on the server from zero to
        // "1".
        idleUntil("view counted") { record(other).getString("views") == "1" }

        v.findViewById<View>(R.id.imgbtn1).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(listOf(pic), p.posters.map { it.url })

        v.findViewById<View>(R.id.chat).performClick()
        val chat = shadowOf(a).nextStartedActivity
        assertEquals(Chat::class.java.name, chat.component!!.className)
        // Chat receives the viewer as uid and the profile owner as gouidx.
        assertEquals(listOf(me, other), listOf(chat.getStringExtra("uid"), chat.getStringExtra("gouidx")))

        v.findViewById<View>(R.id.compb).performClick()
        idleUntil("comparison") { v.findViewById<View>(R.id.compm).visibility == View.VISIBLE }
        assertEquals("You share 1 of 10 comparison answers", text(R.id.comptxt))

        // A failed block says so; the user stays on the map.
        TestBackend.server.failing["uresult.php"] = 500
        try {
            // With uresult.php answering 500, the block must show a toast containing the status
            // and leave the other user in the viewer's getdata list.
            v.findViewById<View>(R.id.dislikeb).performClick()
            idleUntil("block error") { ShadowToast.getTextOfLatestToast()?.contains("500") == true }
            assertTrue(TestBackend.post("getdata.php", "uid" to me).contains("\"UniqueID\":\"$other\""))
        } finally {
            TestBackend.server.failing.remove("uresult.php")
        }
        v.findViewById<View>(R.id.dislikeb).performClick()
        idleUntil("block") { ShadowToast.getTextOfLatestToast() == "You have blocked this user" }
        // After a successful block, getdata for the viewer no longer lists the blocked user.
        assertFalse(TestBackend.post("getdata.php", "uid" to me).contains("\"UniqueID\":\"$other\""))

        // Leaving a profile before its data arrives does not crash.
        val fm = a.supportFragmentManager
        // A fresh uprofile is added and removed at once so that its requests answer after removal;
        // idleFor lets those answers arrive, and the test only requires that nothing throws.
        val left = uprofile().apply { arguments = android.os.Bundle().apply { putString("uid", other) } }
        fm.beginTransaction().replace(R.id.profilebox, left).commitNow()
        fm.beginTransaction().remove(left).commitNow()
        idleFor(1000)
    }

    @Test
    fun blockWithoutLoginShowsRegisterPrompt() {
        val (me, _) = TestBackend.newUser()
        val (other, _) = TestBackend.newUser()
        // A null email means no emailaddress extra and no App.setEmail, so the block button must
        // prompt for login instead of blocking.
        val a = startMap(me, null, "gouid" to other)
        shownProfile(a).requireView().findViewById<View>(R.id.dislikeb).performClick()
        // Advances the main looper by five seconds, running messages posted with delays up to
        // then, before the toast is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals("You will need to register and login to use this feature", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(TestBackend.post("getdata.php", "uid" to me).contains("\"UniqueID\":\"$other\""))
    }

    @Test
    fun myProfileLoadsPicturesAndSaves() {
        val (me, email) = TestBackend.newUser("Me")
        val pic = TestBackend.server.baseUrl() + "/simplesdserver1/uploadedfiles/mine.png"
        TestBackend.post("uploaddataforsave.php", "email" to email, "pic1" to pic)
        val a = startMap(me, email)
        val f = openMine(a)
        // posters fills from the pic1 saved above, and imgbtn1 must be visible for it.
        idleUntil("my pictures") { f.posters.isNotEmpty() }
        assertEquals(listOf(pic), f.posters.map { it.url })
        assertEquals(View.VISIBLE, f.imgbtn1!!.visibility)
        assertEquals("Me", f.username!!.text.toString())

        // A failed upload says so and saves nothing that points at the file.
        val bad = File.createTempFile("pick", ".png").apply { deleteOnExit(); writeBytes(byteArrayOf(1, 2)) }
        f.imageuri = Uri.fromFile(bad)
        TestBackend.server.failing["upload.php"] = 500
        try {
            f.requireView().findViewById<View>(R.id.Save).performClick()
            idleUntil("the upload error") { !f.dialog.isShowing }
            assertTrue(ShadowToast.getTextOfLatestToast().contains("500"))
            assertEquals("", record(me).getString("Thumb"))
        } finally {
            TestBackend.server.failing.remove("upload.php")
        }

        val png = File.createTempFile("pick", ".png").apply { deleteOnExit() }
        // An 8 by 4 PNG is written so that a width twice the height can later identify this
        // picture on another user's profile.
        png.outputStream().use { Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        f.imageuri = Uri.fromFile(png)
        f.username!!.setText("Neo")
        // Position 2 of the gender spinner must be saved as "Other".
        f.gender!!.setSelection(2)
        f.longdesctextfield!!.setText("Desc")
        f.status!!.setText("Busy")
        f.requireView().findViewById<View>(R.id.Save).performClick()
        // The dialog shows while the upload runs; once it closes, the bytes served at
        // uploadedfiles/filenameg must equal the file's bytes.
        assertTrue(f.dialog.isShowing)
        idleUntil("upload and save") { !f.dialog.isShowing }
        assertArrayEquals(png.readBytes(), URL(TestBackend.server.baseUrl() + "/simplesdserver1/uploadedfiles/" + f.filenameg).readBytes())
        val saved = record(me)
        assertEquals(listOf("Neo", "Other", "Desc", "Busy"), listOf("Name", "gender", "longdesc", "status").map { saved.getString(it) })
        assertTrue(saved.getString("Thumb").endsWith("/uploadedfiles/" + f.filenameg))

        a.onBackPressedDispatcher.onBackPressed()
        val again = openMine(a)
        idleUntil("reopened") { again.username!!.text.toString() == "Neo" }
        assertEquals(listOf("Other", "Desc", "Busy"),
            listOf(again.gender!!.selectedItem.toString(), again.longdesctextfield!!.text.toString(), again.status!!.text.toString()))

        // No picture is chosen on the reopened fragment, and Save must still store the text and
        // show its own success toast.
        again.status!!.setText("Away")
        again.requireView().findViewById<View>(R.id.Save).performClick()
        idleUntil("text save") { ShadowToast.getTextOfLatestToast() == "Profile Text Save Successful" }
        assertEquals("Away", record(me).getString("status"))
        // With uploaddataforsave.php failing, the same text save must report the 500 status in a
        // toast.
        TestBackend.server.failing["uploaddataforsave.php"] = 500
        try {
            again.requireView().findViewById<View>(R.id.Save).performClick()
            idleUntil("the text save error") { ShadowToast.getTextOfLatestToast()?.contains("500") == true }
        } finally {
            TestBackend.server.failing.remove("uploaddataforsave.php")
        }

        // Another user sees the uploaded 8x4 picture, fetched from the server, as my main picture.
        val (other, otherEmail) = TestBackend.newUser()
        val img = shownProfile(startMap(other, otherEmail, "gouid" to me)).requireView().findViewById<ImageView>(R.id.img)
        // Waits up to 30 seconds; the check passes once the main image is a bitmap whose width is
        // twice its height, as the 8 by 4 upload is.
        idleUntil("the uploaded main picture", 30000) { (img.drawable as? BitmapDrawable)?.bitmap?.let { it.width == 2 * it.height } == true }
    }
}

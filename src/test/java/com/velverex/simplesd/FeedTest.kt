/*
 * Drives the feed screen under Robolectric against the TestBackend server, covering posting,
 * picture upload, likes, YouTube rows, ad slots and fullscreen video. Tests seed users and posts
 * through TestBackend and open feedactivity through feed(). feed() records each controller in
 * opened, so close() can destroy every screen after the test. rows() forces a layout tall enough
 * that each adapter position has a bound ViewHolder, and row() picks one of those holders by its
 * message text. Tests that make feed.php fail remove that setting in a finally block, because the
 * server outlives each test.
 */
package com.velverex.simplesd

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import java.io.ByteArrayInputStream
import java.net.URL

/** Feed and media: posts, pictures through the storage stand-in, likes, YouTube rows, ad slots, fullscreen video. */
@RunWith(RobolectricTestRunner::class)
class FeedTest {
    /**
     * Reads TestBackend.server once before any test in the class, so whatever that access sets up
     * happens before the first activity is built.
     */
    companion object { @JvmStatic @BeforeClass fun start() { TestBackend.server } }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds every controller built by feed(), so that close() can walk the list after each test.
     */
    private val opened = mutableListOf<ActivityController<feedactivity>>()

    /** The feed polls until its screen is destroyed. */
    @After
    fun close() = opened.forEach { it.pause().stop().destroy() }

    /**
     * Passes the uid both through App.setUid and as the "uid" extra. The controller is added to
     * opened before setup() runs create, start and resume, so close() still finds it if setup
     * throws.
     */
    private fun feed(uid: String): feedactivity {
        App.setUid(uid)
        val intent = Intent(app, feedactivity::class.java).putExtra("uid", uid)
        return Robolectric.buildActivity(feedactivity::class.java, intent).also { opened.add(it) }.setup().get()
    }

    /**
     * Posts straight to feed.php without the UI, to seed rows. Tests pass an empty msgimg for
     * posts that carry no media.
     */
    private fun post(uid: String, msg: String, msgimg: String) =
        TestBackend.post("feed.php", "uid" to uid, "postorget" to "post", "msg" to msg, "msgimg" to msgimg)

    /** The feed's rows, newest first, laid out on a screen tall enough for all of them (and a pool to keep them). */
    private fun rows(feed: feedactivity): List<feedlistadapter.ViewHolder> {
        val rv = feed.findViewById<RecyclerView>(R.id.recyclerviewfeed)
        // Raises the pool limit for view type 0 to 100, so the holders of many laid-out rows are
        // kept rather than dropped.
        rv.recycledViewPool.setMaxRecycledViews(0, 100)
        // An exact height of 400000 pixels gives room for every row at once.
        // findViewHolderForAdapterPosition then returns a holder for each position, instead of
        // null for rows off screen, which would make the cast below fail.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 400000)
        // Maps each adapter position to its holder. With no adapter the count is 0 and the list is
        // empty.
        return (0 until (rv.adapter?.itemCount ?: 0)).map { rv.findViewHolderForAdapterPosition(it) as feedlistadapter.ViewHolder }
    }

    /**
     * Returns null until a row whose text is exactly msg is bound, so idleUntil conditions can
     * poll on it.
     */
    private fun row(feed: feedactivity, msg: String) = rows(feed).firstOrNull { it.contenta!!.text.toString() == msg }

    @Test
    fun postsTextAndPictureThatAnotherUserSeesAndLikes() {
        val (poster, _) = TestBackend.newUser("Poster")
        val (reader, _) = TestBackend.newUser("Reader")
        val mine = feed(poster)
        val text = mine.findViewById<EditText>(R.id.textmsgffs)
        val send = mine.findViewById<Button>(R.id.sendb)
        // With the field empty, a click must only show the blank-message toast.
        send.performClick()
        assertEquals("Message can't be blank", ShadowToast.getTextOfLatestToast())
        val words = "Hello feed ${System.nanoTime()}"
        text.setText(words)
        send.performClick()

        // Five arbitrary bytes are served under a fresh content URI. The same bytes are read back
        // from the uploaded URL further down, to show that the upload kept them.
        val bytes = byteArrayOf(7, 1, 2, 3, 4)
        val picked = Uri.parse("content://media/external/images/media/${System.nanoTime()}")
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(bytes))
        mine.findViewById<ImageButton>(R.id.videoupload).performClick()
        // Answers the picker intent that the upload button started, with RESULT_OK and the
        // registered URI as its data.
        shadowOf(mine).receiveResult(shadowOf(mine).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        // downloadUri is set once the upload finishes. The caption is sent only after that, so the
        // post carries the picture's URL.
        idleUntil("the picture upload") { mine.downloadUri != null }
        val caption = "My picture ${System.nanoTime()}"
        text.setText(caption)
        send.performClick()

        // Opening a second user's feed shows that both posts reached the server, not just the
        // poster's screen.
        val theirs = feed(reader)
        idleUntil("both posts in another user's feed") { row(theirs, words) != null && row(theirs, caption) != null }
        val pictureRow = row(theirs, caption)!!
        assertEquals("Poster", pictureRow.nameb!!.text.toString())
        assertEquals(View.VISIBLE, pictureRow.imgfeed!!.visibility)
        // Fetches the stored msgimg URL of the caption post and compares its bytes with the five
        // picked bytes.
        assertArrayEquals(bytes, URL(theirs.myDataset.first { it.msg == caption }.msgimg).readBytes())
        assertEquals("0", row(theirs, words)!!.likenum!!.text.toString())
        // A like from the reader takes the count from "0" to "1".
        row(theirs, words)!!.likebutton!!.performClick()
        idleUntil("the like to count") { row(theirs, words)?.likenum?.text.toString() == "1" }

        // Answers that are not the records are skipped: the rows stay as they were.
        TestBackend.server.failing["feed.php"] = 200
        try {
            idleFor(1500)
        } finally {
            // The failure setting is removed in finally, so a failed wait does not leave feed.php
            // broken for later tests.
            TestBackend.server.failing.remove("feed.php")
        }
        assertEquals("1", row(theirs, words)!!.likenum!!.text.toString())
    }

    @Test
    fun youtubeLinkShowsThePlayerAndAVideoOpensFullscreen() {
        val (uid, _) = TestBackend.newUser("Clips")
        // nanoTime gives each run its own file name, so the clip URL checked later is unique.
        val clip = TestBackend.server.baseUrl() + "/storage/videos/clip${System.nanoTime()}.mp4"
        val channel = "Channel https://youtube.com/@music"
        post(uid, channel, "")
        post(uid, "My photo", TestBackend.server.baseUrl() + "/storage/images/photo${System.nanoTime()}.jpg")
        post(uid, "Watch https://youtu.be/dQw4w9WgXcQ", "")
        post(uid, "My clip", clip)
        val feed = feed(uid)
        // Rows run newest first, so once "My clip" is on top, the first two holders are the clip
        // post and the youtu.be post. They are destructured as video and tube.
        idleUntil("the two posts") { rows(feed).size >= 2 && rows(feed)[0].contenta!!.text.toString() == "My clip" }
        val (video, tube) = rows(feed)
        assertEquals(View.VISIBLE, tube.youtubeview!!.visibility)
        // When the player shows, the row's text view is empty rather than showing the link.
        assertEquals("", tube.contenta!!.text.toString())
        assertEquals(View.GONE, video.youtubeview!!.visibility)

        // Tapping the picture of a video post shows the inline VideoView.
        video.imgfeed!!.performClick()
        assertEquals(View.VISIBLE, video.videoview2!!.visibility)
        // The fullscreen button starts fullscreen with the clip's URL in the "url" extra.
        video.fullscreenb!!.performClick()
        val next = shadowOf(feed).nextStartedActivity
        assertEquals(fullscreen::class.java.name, next.component!!.className)
        assertEquals(clip, next.getStringExtra("url"))

        // While the video plays, a new post does not shift the rows: the like goes to the video's post.
        post(uid, "Late news", "")
        // Gives polling 2.5 seconds to bring in the late post while the video holder is still
        // showing.
        idleFor(2500)
        video.likebutton!!.performClick()
        // Checks the server rather than the screen. Some record with msg "My clip" must have likeb
        // "1", which shows the like did not land on whichever post now sits at the clip's old
        // position.
        idleUntil("the video's post liked") {
            val records = org.json.JSONObject(TestBackend.post("feed.php", "postorget" to "get")).getJSONArray("records")
            (0 until records.length()).map { records.getJSONObject(it) }.any { it.getString("msg") == "My clip" && it.getString("likeb") == "1" }
        }

        // A link without a video id is shown as text; a holder that played a video, bound to a picture post, hides the video.
        assertEquals(View.GONE, row(feed, channel)!!.youtubeview!!.visibility)
        // Plays the video again, then rebinds this same holder to the photo post's index on the
        // next line.
        video.imgfeed!!.performClick()
        (feed.findViewById<RecyclerView>(R.id.recyclerviewfeed).adapter as feedlistadapter).bindViewHolder(video, feed.myDataset.indexOfFirst { it.msg == "My photo" })
        // After that rebind, the VideoView is hidden and the picture is visible again.
        assertEquals(View.GONE, video.videoview2!!.visibility)
        assertEquals(View.VISIBLE, video.imgfeed!!.visibility)

        // The id the player cues, from each link form; a link without an 11-character id gives none.
        val adapter = feed.findViewById<RecyclerView>(R.id.recyclerviewfeed).adapter as feedlistadapter
        // Covers four link forms: a short link, a watch URL wrapped in text with a later
        // parameter, an embed path, and a mobile watch URL with v after another parameter. Each
        // must yield the same 11-character id.
        for (link in listOf("https://youtu.be/dQw4w9WgXcQ", "see https://www.youtube.com/watch?v=dQw4w9WgXcQ&t=42 now",
                "https://youtube.com/embed/dQw4w9WgXcQ", "https://m.youtube.com/watch?feature=share&v=dQw4w9WgXcQ"))
            assertEquals(link, "dQw4w9WgXcQ", adapter.getYoutubeId(link))
        // "short" has fewer than 11 characters, so there is no id. A non-YouTube host also gives
        // null.
        assertNull(adapter.getYoutubeId("https://youtu.be/short"))
        assertNull(adapter.getYoutubeId("https://vimeo.com/dQw4w9WgXcQ"))
    }

    @Test
    fun everyFifthRowIsAnAdSlotForUsersWithoutASubscription() {
        val (uid, _) = TestBackend.newUser("Busy")
        // Six notes fill positions 0 to 5, so i % 5 == 0 holds at positions 0 and 5 and at no
        // others.
        repeat(6) { post(uid, "Note $it", "") }
        val free = feed(uid)
        idleUntil("six rows") { rows(free).size >= 6 }
        // For a user without a subscription, nativeTemplateView is VISIBLE exactly on those
        // positions and GONE on the rest.
        rows(free).forEachIndexed { i, row -> assertEquals("row $i", if (i % 5 == 0) View.VISIBLE else View.GONE, row.nativeTemplateView.visibility) }

        // Marks this same user as subscribed on the server. A freshly opened feed must then hide
        // the slot on every row.
        TestBackend.server.subscribed.add(uid)
        val paid = feed(uid)
        idleUntil("no ad slot for a subscriber") { rows(paid).size >= 6 && rows(paid).all { it.nativeTemplateView.visibility == View.GONE } }
    }

    @Test
    fun fullscreenPlaysTheGivenUrl() {
        val url = TestBackend.server.baseUrl() + "/storage/videos/full.mp4"
        val intent = Intent(app, fullscreen::class.java).putExtra("url", url)
        val screen = Robolectric.buildActivity(fullscreen::class.java, intent).setup().get()
        // The VideoView is the first child of the fullscreenVideoView container.
        val video = screen.findViewById<ViewGroup>(R.id.fullscreenVideoView).getChildAt(0) as VideoView
        // The shadow records the URI given to the VideoView and shows that start was called on it.
        assertEquals(url, shadowOf(video).videoURIString)
        assertEquals(ShadowVideoView.START, shadowOf(video).currentVideoState)
    }
}

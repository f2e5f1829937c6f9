/*
 * Robolectric tests of the chat screens, the chats list, the friends list and the likes list, run
 * against TestBackend. Each test makes fresh users with TestBackend.newUser and sets up data by
 * posting straight to the backend. It then opens screens through open and waits with idleUntil for
 * their asynchronous answers. Checks read the laid-out rows: messages maps each chat message to
 * whose side it shows on, and names reads list rows. Every opened controller is recorded in opened
 * so that close can stop polling and tear each screen down after each test.
 */
package com.velverex.simplesd

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Talk: one-to-one and city chat, the chats list, the friends list and the likes list. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * Touching TestBackend.server once before the first test gives every test a running backend.
     */
    companion object { @JvmStatic @BeforeClass fun start() { TestBackend.server } }

    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** Chat polls every second until x is false: stop it, close every screen the test opened, log out. */
    @After
    fun close() {
        opened.forEach { (it.get() as? Chat)?.polling = false; it.pause().stop().destroy() }
        // App's uid is static and shared across tests, so it is reset to "0" after each one.
        App.setUid("0")
    }

    /**
     * setup() runs the activity through create, start and resume, so its first requests are
     * already sent when this returns.
     */
    private fun <T : Activity> open(type: Class<T>, vararg extras: Pair<String, String>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        return Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()
    }

    private fun send(chat: Chat, msg: String) {
        chat.findViewById<EditText>(R.id.textmsgffs).setText(msg)
        chat.findViewById<View>(R.id.sendb).performClick()
    }

    /** The chat's rows as laid out: message text to "mine" (my avatar shown, theirs hidden) or "theirs". */
    private fun messages(chat: Chat): Map<String, String> {
        // A RecyclerView creates child rows only during layout, so it is measured and laid out at
        // a fixed 1080 by 1920 before the children are read.
        val rv = chat.findViewById<RecyclerView>(R.id.recyclerview)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        // Rows are keyed by message text, so each test uses distinct texts; two equal texts would
        // merge into one entry.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.associate { row ->
            val mine = row.findViewById<View>(R.id.myavatar).visibility == View.VISIBLE
            // Exactly one of the two avatars must be visible in every row.
            assertEquals(mine, row.findViewById<View>(R.id.theiravatar).visibility != View.VISIBLE)
            row.findViewById<TextView>(R.id.chatmsg).text.toString() to if (mine) "mine" else "theirs"
        }
    }

    private fun rows(lv: ListView): List<View> {
        // populateItems makes the ListView create its child rows so that they can be read.
        shadowOf(lv).populateItems()
        return (0 until lv.childCount).map { lv.getChildAt(it) }
    }

    private fun names(lv: ListView, id: Int) = rows(lv).map { it.findViewById<TextView>(id).text.toString() }

    private fun assertOpens(type: Class<*>, key: String, value: String, click: () -> Unit) {
        click()
        // nextStartedActivity takes the most recent start off the queue, so each check sees only
        // the intent that its own click started.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        assertEquals(value, next.getStringExtra(key))
    }

    private fun assertDeleted(click: () -> Unit) {
        // Reset first, so a "Deleted" toast from an earlier click cannot satisfy the wait.
        ShadowToast.reset()
        click()
        idleUntil("the delete answer") { ShadowToast.getTextOfLatestToast() == "Deleted" }
    }

    @Test
    fun chatShowsBothUsersMessagesAndSubscribeScreenAfterAMinute() {
        val (a, _) = TestBackend.newUser("Ann")
        val (b, _) = TestBackend.newUser("Ben")
        App.setUid(a)
        // Both chats are open at once, each from one side, so the test checks that each message
        // shows as mine on one side and as theirs on the other.
        val chatA = open(Chat::class.java, "uid" to a, "gouidx" to b)
        val chatB = open(Chat::class.java, "uid" to b, "gouidx" to a)
        send(chatA, "Hi Ben")
        send(chatB, "Hi Ann")
        idleUntil("both messages in both chats") { messages(chatA).size == 2 && messages(chatB).size == 2 }
        assertEquals(mapOf("Hi Ben" to "mine", "Hi Ann" to "theirs"), messages(chatA))
        assertEquals(mapOf("Hi Ben" to "theirs", "Hi Ann" to "mine"), messages(chatB))
        val screen = chatA.findViewById<View>(R.id.screenid)
        assertEquals(View.GONE, screen.visibility)
        // Each check advances the main looper by 61 seconds. For a user who is not subscribed, the
        // subscribe screen appears after the minute has passed.
        idleUntil("the subscribe screen") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            screen.visibility == View.VISIBLE
        }
    }

    @Test
    fun chatWithUidZeroAsksToRecreateAccount() {
        val (b, _) = TestBackend.newUser("Ben")
        // With uid "0", sending shows the recreate-account toast.
        send(open(Chat::class.java, "uid" to "0", "gouidx" to b), "Hello")
        assertEquals("There is something wrong with account, please recreate account as account ID is showing 0",
            ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cityChatShowsEveryonesMessagesAndNoScreenForSubscriber() {
        val (a, _) = TestBackend.newUser("Ann")
        val (b, _) = TestBackend.newUser("Ben")
        // A city id unique to this run keeps messages from other runs out of this chat.
        val city = "c" + System.nanoTime()
        // Ann is a subscriber, so the subscribe screen must stay hidden after the same 61 seconds.
        TestBackend.server.subscribed.add(a)
        App.setUid(a)
        val chatA = open(Chat::class.java, "uid" to a, "cityid" to city)
        assertEquals("Chat here about city trends, news, events and sales", ShadowToast.getTextOfLatestToast())
        send(chatA, "Sale on Main St")
        // Ben's message goes straight to the backend, so it reaches Ann's chat only through
        // polling.
        TestBackend.post("citychat.php", "uid" to b, "cityid" to city, "sendorget" to "send", "msg" to "Fair today")
        idleUntil("both city messages") { messages(chatA).size == 2 }
        assertEquals(mapOf("Sale on Main St" to "mine", "Fair today" to "theirs"), messages(chatA))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(View.GONE, chatA.findViewById<View>(R.id.screenid).visibility)
    }

    @Test
    fun chatsListNewestFirstWithRowActions() {
        val (me, _) = TestBackend.newUser("Me")
        val (x, _) = TestBackend.newUser("Xena")
        val (y, _) = TestBackend.newUser("Yuri")
        TestBackend.post("chat.php", "uid" to me, "gouid" to x, "sendorget" to "send", "msg" to "older")
        Thread.sleep(1100) // a later timestamp
        TestBackend.post("chat.php", "uid" to y, "gouid" to me, "sendorget" to "send", "msg" to "newer")
        val list = open(chatslistactivity::class.java, "uid" to me).findViewById<ListView>(R.id.listy)
        idleUntil("the chats list") { list.adapter?.count == 2 }
        assertEquals(listOf("Yuri", "Xena"), names(list, R.id.name))
        val row = rows(list)[0]
        // The name opens the map with Yuri's profile, and viewchat opens the chat itself.
        assertOpens(MapsActivity::class.java, "gouid", y) { row.findViewById<View>(R.id.name).performClick() }
        assertOpens(Chat::class.java, "gouidx", y) { row.findViewById<View>(R.id.viewchat).performClick() }
        assertDeleted { row.findViewById<View>(R.id.delete2).performClick() }
        // A freshly opened list must show only Xena, so the delete reached the backend.
        val again = open(chatslistactivity::class.java, "uid" to me).findViewById<ListView>(R.id.listy)
        idleUntil("the chats list again") { again.adapter?.count == 1 }
        assertEquals(listOf("Xena"), names(again, R.id.name))
    }

    @Test
    fun friendsListRowsAndRowActions() {
        val (me, _) = TestBackend.newUser("Me")
        val (f, _) = TestBackend.newUser("Fay")
        // Makes Fay my friend.
        TestBackend.post("uresult.php", "num" to me, "friend" to f)
        val list = open(Friendlist::class.java, "uid" to me).findViewById<ListView>(R.id.listy)
        idleUntil("the friends list") { list.adapter?.count == 1 }
        assertEquals(listOf("Fay"), names(list, R.id.name))
        val row = rows(list)[0]
        assertOpens(MapsActivity::class.java, "gouid", f) { row.findViewById<View>(R.id.name).performClick() }
        assertOpens(Chat::class.java, "gouidx", f) { row.findViewById<View>(R.id.viewchat).performClick() }
        assertDeleted { row.findViewById<View>(R.id.delete).performClick() }
        val again = open(Friendlist::class.java, "uid" to me).findViewById<ListView>(R.id.listy)
        // An empty list cannot be waited for by count, so the wait ends once the adapter exists.
        idleUntil("the friends list again") { again.adapter != null }
        assertEquals(0, again.adapter.count)
    }

    @Test
    fun likesListShowsLikesFriendsMatchesWithRowActions() {
        val (me, _) = TestBackend.newUser("Me")
        val (l, lEmail) = TestBackend.newUser("Lea")
        val (f, _) = TestBackend.newUser("Fay")
        // Gives Lea a thumbnail through the save endpoint, keyed by her email.
        TestBackend.post("uploaddataforsave.php", "email" to lEmail, "Thumb" to "https://www.appserver.example/images/couple1.jpeg")
        // My like of Lea, her like of me and my friendship with Fay give three rows: Fay once and
        // Lea twice. The names are sorted because the row order is not checked.
        TestBackend.post("uresult.php", "num" to me, "xlike" to l)
        TestBackend.post("uresult.php", "num" to l, "xlike" to me)
        TestBackend.post("uresult.php", "num" to me, "friend" to f)
        val list = open(MainActivity::class.java, "uid" to me).findViewById<ListView>(R.id.recipe_list_view)
        idleUntil("likes, friends and matches") { list.adapter.count == 3 }
        assertEquals(listOf("Fay", "Lea", "Lea"), names(list, R.id.nameb).sorted())
        val at = names(list, R.id.nameb).indexOf("Fay")
        assertOpens(MapsActivity::class.java, "gouid", f) { shadowOf(list).performItemClick(at) }
        val row = rows(list)[names(list, R.id.nameb).indexOf("Lea")]
        idleUntil("Lea's thumbnail from the server") { row.findViewById<ImageView>(R.id.img).drawable != null }
        assertOpens(MapsActivity::class.java, "gouid", l) { row.findViewById<View>(R.id.nameb).performClick() }
        assertOpens(Chat::class.java, "gouidx", l) { row.findViewById<View>(R.id.chat).performClick() }
        // Deleting one Lea row leaves one row when the list is reopened, so both Lea rows are gone
        // and only Fay remains.
        assertDeleted { row.findViewById<View>(R.id.delete1).performClick() }
        val again = open(MainActivity::class.java, "uid" to me).findViewById<ListView>(R.id.recipe_list_view)
        idleUntil("the likes list again") { again.adapter.count == 1 }
        assertEquals(listOf("Fay"), names(again, R.id.nameb))

        // Opened from a notification: my likes alone.
        RuntimeEnvironment.getApplication().getSharedPreferences("noti", Context.MODE_PRIVATE).edit().putString("entry", "notification").commit()
        // The earlier delete removed my like of Lea, so it is liked again here.
        TestBackend.post("uresult.php", "num" to me, "xlike" to l)
        val noted = open(MainActivity::class.java, "uid" to me).findViewById<ListView>(R.id.recipe_list_view)
        // Opened from a notification, the list holds only my likes: Lea once, and Fay does not
        // appear.
        idleUntil("the likes from a notification") { noted.adapter.count == 1 }
        assertEquals(listOf("Lea"), names(noted, R.id.nameb))
    }
}

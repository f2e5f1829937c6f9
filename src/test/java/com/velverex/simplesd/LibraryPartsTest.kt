/*
 * Checks parts that need little of the server: generated view bindings, the nav graph's first
 * action, shoplist's layout manager, specialActivity's intent extras and the payment fields.
 * host() builds a plain specialActivity, which supplies the layout inflater and hosts the
 * fragments. Each test builds its own host, so no screen state carries over between tests.
 */
package com.velverex.simplesd

import android.os.Looper
import android.view.LayoutInflater
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.stripe.android.paymentsheet.PaymentSheet
import com.velverex.simplesd.databinding.FragmentFirstBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Library-style parts: the view bindings, FirstFragment's navigation, shoplist, specialActivity and payment. */
@RunWith(RobolectricTestRunner::class)
class LibraryPartsTest {
    companion object { @JvmStatic @BeforeClass fun start() { TestBackend.server } }

    /**
     * A specialActivity built without an intent, used only as a host and as an inflater source.
     */
    private fun host(): specialActivity = Robolectric.buildActivity(specialActivity::class.java).setup().get()

    @Test
    fun everyViewBindingInflatesAndBindsItsLayout() {
        val pkg = FragmentFirstBinding::class.java.`package`!!.name
        // Lists the class files in the bindings' package directory on the test classpath, leaving
        // out names with '$', which are nested or synthetic classes. File(URI) requires that
        // directory to be on disk rather than inside a jar.
        val names = File(javaClass.classLoader!!.getResource(pkg.replace('.', '/'))!!.toURI()).list()!!
            .filter { it.endsWith(".class") && '$' !in it }.map { it.removeSuffix(".class") }
        // Guards against an empty or wrong listing, since the loop below would pass vacuously on
        // no names.
        assertTrue(names.toString(), "FragmentFirstBinding" in names && "FeedItemBinding" in names)
        val inflater = host().layoutInflater
        for (name in names) {
            // Calls each binding's static inflate(LayoutInflater) by reflection, which is why the
            // receiver is null.
            val binding = Class.forName("$pkg.$name").getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            assertNotNull(name, binding.root)
        }
    }

    @Test
    fun firstFragmentButtonNavigatesByItsAction() {
        val nav = NavHostFragment.create(R.xml.nav_graph)
        host().supportFragmentManager.beginTransaction().add(android.R.id.content, nav).commitNow()
        // After commitNow, the graph's start destination is the primary navigation fragment.
        val first = nav.childFragmentManager.primaryNavigationFragment as FirstFragment
        first.requireView().findViewById<Button>(R.id.button_first).performClick()
        // Runs the queued navigation on the main looper before the destination is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.SecondFragment, nav.navController.currentDestination!!.id)
        assertTrue(nav.childFragmentManager.primaryNavigationFragment is shoplist)
    }

    @Test
    fun shoplistBuildsItsListForOneColumnAndForThree() {
        val activity = host()
        for (columns in listOf(1, 3)) {
            val fragment = shoplist.newInstance(columns)
            // replace swaps out the fragment left by the previous column count.
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
            val list = fragment.requireView() as RecyclerView
            assertEquals(R.id.list, list.id)
            val manager = list.layoutManager as LinearLayoutManager
            // A GridLayoutManager is also a LinearLayoutManager. So 3 columns must give a grid of
            // span 3, while for 1 column any non-grid linear manager counts as one.
            assertEquals(columns, (manager as? GridLayoutManager)?.spanCount ?: 1)
        }
    }

    @Test
    fun specialActivityOpensThroughNewIntentAndPaymentHoldsSheetState() {
        val values = listOf("7", "Corner Cafe", "Two for one", "Coffee for two", "https://img.example/cafe.png", "4.99")
        val intent = specialActivity.newIntent(RuntimeEnvironment.getApplication(), values[0], values[1], values[2], values[3], values[4], values[5])
        val activity = Robolectric.buildActivity(specialActivity::class.java, intent).setup().get()
        assertFalse(activity.isFinishing)
        // Reads the extras back under the keys id, cname, title, content, img and price, in
        // newIntent's argument order.
        assertEquals(values, listOf("id", "cname", "title", "content", "img", "price").map { activity.intent.getStringExtra(it) })

        val pay = payment()
        // paymentSheet is lateinit, so reading it before assignment throws.
        assertThrows(UninitializedPropertyAccessException::class.java) { pay.paymentSheet }
        // The sheet is built on the live activity, with its result callback forwarding to pay.
        val sheet = PaymentSheet(activity) { pay.onPaymentSheetResult(it) }
        pay.paymentSheet = sheet
        pay.customerConfig = PaymentSheet.CustomerConfiguration("cus_1", "ek_1")
        pay.paymentIntentClientSecret = "pi_1_secret"
        assertSame(sheet, pay.paymentSheet)
        assertEquals("cus_1", pay.customerConfig.id)
        assertEquals("pi_1_secret", pay.paymentIntentClientSecret)
    }
}

package com.velverex.simplesd

import android.widget.AutoCompleteTextView
import android.widget.ImageButton
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Test
    fun launcherShowsLoginForm() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertNotNull(activity.findViewById<AutoCompleteTextView>(R.id.email))
        assertNotNull(activity.findViewById<AutoCompleteTextView>(R.id.password))
        assertNotNull(activity.findViewById<ImageButton>(R.id.email_sign_in_button))
    }
}

/*
 * Runs the same four-slide onboarding pager as pageslideract, but inside the login layout, so the
 * slides cover the login form. Skip opens no other screen. Instead it makes the email and password
 * fields focusable and hides both the pager and the skip button, which reveals the form
 * underneath.
 */
package com.velverex.simplesd

import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.velverex.onboardingadapter

class pagesliderfr : AppCompatActivity() {
    private var param1: String? = null
    private var param2: String? = null

    private lateinit var viewPager: ViewPager
    private lateinit var pagerAdapter: onboardingadapter

    private lateinit var Skip: Button
    private var viewfrag: View? = null
    val slides = ArrayList<String>()
    val slidesimglist = ArrayList<String>()
    val content = ArrayList<String>()

    val backgroundcolourlist = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activity_login must hold viewPager, skipbutton, email and password views, because this
        // activity looks up each of them by id.
        setContentView(R.layout.activity_login)

        viewPager = findViewById(R.id.viewPager)

        Skip = findViewById(R.id.skipbutton)

        // Slide data for the PagerAdapter

        this.slides.add("Introduction")
        this.slidesimglist.add("https://www.appserver.example/images/couple1.jpeg")
        this.backgroundcolourlist.add("#0f1e2f")
        // This welcome text is the only slide data that differs from pageslideract.
        this.content.add("Welcome to SSD")

        this.slides.add("Feature 1")
        this.slidesimglist.add("https://www.appserver.example/images/couple2.jpeg")
        this.backgroundcolourlist.add("#FF8F2024")
        this.content.add("You can see on a map where your crush is showing themselves to be.")

        this.slides.add("Feature 2")
        this.slidesimglist.add("https://www.appserver.example/images/couple3.jpeg")
        this.backgroundcolourlist.add("#FFAF4F27")
        this.content.add("You can choose statically where on the map you want to be.")

        this.slides.add("Feature 3")
        this.slidesimglist.add("https://www.appserver.example/images/couple4.jpeg")
        this.backgroundcolourlist.add("#FF4389F3")
        this.content.add("You can chat to your crush.")


        // The adapter takes the same four parallel lists, and their indexes must stay aligned for
        // each slide.
        pagerAdapter = onboardingadapter(
            supportFragmentManager,
            slides,
            slidesimglist,
            backgroundcolourlist,
            content
        )
        viewPager.setAdapter(pagerAdapter);


        // Nothing here makes the pager visible again, so it stays hidden for the life of this
        // activity instance.
        Skip.setOnClickListener(View.OnClickListener {

            // Make the login fields focusable and hide the pager and the skip button
            findViewById<AutoCompleteTextView>(R.id.email).setFocusable(true)
            findViewById<AutoCompleteTextView>(R.id.password).setFocusable(true)
            findViewById<AutoCompleteTextView>(R.id.email).isFocused
            // GONE, not INVISIBLE, frees the space the pager took, so the login form can lay out
            // in it.
            viewPager.setVisibility(View.GONE)
            Skip.setVisibility(View.GONE)

        })
    }

}

/*
 * Shows a four-slide onboarding pager and lets the user skip to login. onCreate fills four
 * parallel lists with one entry per slide each, then hands them with the support fragment manager
 * to onboardingadapter, which backs the ViewPager.
 */
package com.velverex.simplesd

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.velverex.onboardingadapter

class pageslideract : AppCompatActivity() {
    private var param1: String? = null
    private var param2: String? = null

    private lateinit var viewPager: ViewPager
    private lateinit var pagerAdapter: onboardingadapter

    private lateinit var Skip: Button
    private var viewfrag: View? = null
    /**
     * slides, slidesimglist, content and backgroundcolourlist are parallel: index i of each
     * describes slide i. Every slide must therefore add to all four lists, in the same order.
     */
    val slides = ArrayList<String>()
    val slidesimglist = ArrayList<String>()
    val content = ArrayList<String>()

    val backgroundcolourlist = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pageslideract)

        viewPager = findViewById(R.id.viewPager)

        Skip = findViewById(R.id.skipbutton)

        // Slide data for the PagerAdapter

        this.slides.add("Introduction")
        this.slidesimglist.add("https://www.appserver.example/images/couple1.jpeg")
        // Colours are hex strings; this one has six digits, and the later ones have eight, with
        // alpha.
        this.backgroundcolourlist.add("#0f1e2f")
        this.content.add("Welcome to Rich Dating")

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


        // The adapter is built only after all four slides are added, so it receives the full
        // lists.
        pagerAdapter = onboardingadapter(
            supportFragmentManager,
            slides,
            slidesimglist,
            backgroundcolourlist,
            content
        )
        viewPager.setAdapter(pagerAdapter);


        // Starting LoginActivity does not finish this activity, so pressing back returns to the
        // slides.
        Skip.setOnClickListener(View.OnClickListener {
            Intent(this, LoginActivity::class.java).also { it1 ->
                startActivity(it1)
            }

        })
    }

}

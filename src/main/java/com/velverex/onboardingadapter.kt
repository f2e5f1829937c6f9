package com.velverex

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.velverex.simplesd.slidefrag1

/**
 * One slidefrag1 per slide. The four lists are parallel: index i of each belongs to slide i.
 */
class onboardingadapter(
    fm: FragmentManager,
    private val slides: ArrayList<String>,
    private val imgurls: ArrayList<String>,
    private val colours: ArrayList<String>,
    private val content: ArrayList<String>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = slides.size

    override fun getItem(position: Int): Fragment =
        slidefrag1.newInstance(slides[position], imgurls[position], colours[position], content[position])
}

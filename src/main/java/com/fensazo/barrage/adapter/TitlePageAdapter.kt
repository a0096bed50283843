/*
 * Serves a fixed fragment list to a ViewPager by index. fragmentList sets the page count, so
 * titleList needs at least as many entries. With this behavior flag, only the visible page's
 * fragment reaches the resumed state.
 */
package com.fensazo.barrage.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TitlePageAdapter(fm: FragmentManager, private val fragmentList: List<Fragment>, val titleList: List<String>) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titleList[position]
    }

}

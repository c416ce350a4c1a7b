/*
 * Pages through a fixed list of prebuilt views. The view at a position is added to the container
 * when instantiated and removed when destroyed. That same view object serves as the page's key.
 */
package com.privovia.sweety.ui.guide

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class GuidePagerAdapter(views: List<View>, context: Context) : PagerAdapter() {

    private val views = views
    private val context = context

    override fun getCount(): Int {
        return views.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity comparison works because instantiateItem returns the view itself as the key.
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(views.get(position))
        return views.get(position)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Only detaches the view. It stays in the list, so a later instantiateItem can add it
        // again.
        container.removeView(views.get(position))
    }
}

/*
 * Finds every layout that the generated DataBinderMapperImpl knows by its "layout/<name>_0" tag
 * and inflates each one in an AppTheme context. For each, it checks the binding's class name and
 * that every public instance field of the binding is set.
 */
package com.privovia.sweety

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.hnfyoldcamera.retro.R
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    @Test
    fun everyMappedLayoutInflatesThroughTheMapperWithAllItsViews() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val mapper = DataBinderMapperImpl()
        // getLayoutId answers 0 for tags it does not know, so this keeps only layouts that use
        // data binding.
        val names = R.layout::class.java.fields.map { it.name }.filter { mapper.getLayoutId("layout/${it}_0") != 0 }
        // Must change whenever a data-bound layout is added or removed.
        assertEquals(52, names.size)
        for (name in names) {
            val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, mapper.getLayoutId("layout/${name}_0"), null, false)
            // activity_main, for example, must produce ActivityMainBindingImpl.
            val expected = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            assertEquals(expected, binding.javaClass.simpleName)
            binding.javaClass.fields.filter { !Modifier.isStatic(it.modifiers) }
                .forEach { assertNotNull("$name.${it.name}", it.get(binding)) }
        }
    }
}

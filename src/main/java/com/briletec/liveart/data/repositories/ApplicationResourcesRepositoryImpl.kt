/*
 * Resolves strings, styled text and colors against the application-level Context injected through
 * Hilt, so non-UI code can read resources through the ResourcesRepository interface. Each method
 * delegates to a Context helper, and underlineString builds on string.
 */
package com.briletec.liveart.data.repositories

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.briletec.liveart.domain.repositories.ResourcesRepository
import com.briletec.mvp.BaseRepository
import com.briletec.ui.utils.cAttrColor
import com.briletec.ui.utils.cColor
import com.briletec.ui.utils.cString
import com.briletec.ui.utils.cText
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ApplicationResourcesRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : BaseRepository(), ResourcesRepository {
    
    override fun string(@StringRes id: Int, vararg args: Any?): String {
        return context.cString(id, *args)
    }
    
    override fun underlineString(@StringRes id: Int, vararg args: Any?): CharSequence {
        return SpannableString(string(id, *args)).apply {
            // The span covers the whole formatted string, from 0 to its length. The exclusive
            // flags keep text inserted at either edge from being underlined.
            setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    
    override fun text(@StringRes id: Int): CharSequence {
        return context.cText(id)
    }
    
    override fun color(@ColorRes id: Int): Int {
        return context.cColor(id)
    }
    
    /**
     * Looks up a theme attribute rather than a color resource, so the result depends on the theme
     * of the application Context.
     */
    override fun themeColor(@AttrRes attrId: Int): Int {
        return context.cAttrColor(attrId)
    }
}

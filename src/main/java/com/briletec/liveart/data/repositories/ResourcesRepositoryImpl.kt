/*
 * Resolves strings, text, colors and theme attribute colors from the injected Context through
 * helper extensions, and adds an underlined variant of formatted strings.
 */
package com.briletec.liveart.data.repositories

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import com.briletec.liveart.domain.repositories.ResourcesRepository
import com.briletec.mvp.BaseRepository
import com.briletec.ui.utils.cAttrColor
import com.briletec.ui.utils.cColor
import com.briletec.ui.utils.cString
import com.briletec.ui.utils.cText
import javax.inject.Inject

class ResourcesRepositoryImpl @Inject constructor(
    private val context: Context
) : BaseRepository(), ResourcesRepository {

    override fun string(id: Int, vararg args: Any?): String =
        context.cString(id, *args)

    override fun underlineString(id: Int, vararg args: Any?): CharSequence {
        val spannable = SpannableString(string(id, *args))
        // The span runs from 0 to the string's length, covering all of it;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge from taking the
        // underline.
        spannable.setSpan(UnderlineSpan(), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    override fun text(id: Int): CharSequence = context.cText(id)

    override fun color(id: Int): Int = context.cColor(id)

    /**
     * Takes an attribute id, unlike color above, which takes a color resource id.
     */
    override fun themeColor(attrId: Int): Int = context.cAttrColor(attrId)

}

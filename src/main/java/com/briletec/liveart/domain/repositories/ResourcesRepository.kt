/*
 * Contract for looking up strings, underlined strings, text, colors and theme colors by Int id,
 * with format arguments for strings.
 */
package com.briletec.liveart.domain.repositories

interface ResourcesRepository {

    fun string(id: Int, vararg args: Any?): String

    fun underlineString(id: Int, vararg args: Any?): CharSequence

    fun text(id: Int): CharSequence

    fun color(id: Int): Int

    fun themeColor(attrId: Int): Int
}

/*
 * Checks JsonSerializer with a data class whose enum field goes through EnumJsonAdapter: writing
 * gives the constant's name and reads back to an equal list, and reading takes an ordinal or a
 * name in any case, giving null for an unknown name or an ordinal out of range.
 */
package com.briletec.requests

import com.briletec.requests.serializers.EnumJsonAdapter
import com.briletec.requests.serializers.JsonSerializer
import com.google.gson.annotations.JsonAdapter
import java.io.StringReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class JsonSerializerTest {

    @JsonAdapter(EnumJsonAdapter::class)
    enum class Kind { PARALLAX, MONET }

    data class Item(val id: Int, val kind: Kind?)

    private val json = JsonSerializer()

    @Test
    fun listOfItemsWithEnumsRoundTrips() {
        val items = listOf(Item(1, Kind.MONET), Item(2, null))

        /**
         * The !! fails the test if write gives null.
         */
        val text = json.write(items)!!

        assertTrue(text, "\"MONET\"" in text)
        assertEquals(items, json.read<List<Item>>(StringReader(text)))
    }

    @Test
    fun enumIsReadByOrdinalOrNameAndUnknownValuesAsNull() {
        // 1 is MONET's ordinal, "parallax" matches PARALLAX despite its case, "SWIRL" names no
        // constant, and 7 is past the two ordinals, so the last two read as null.
        val text = """[{"id":1,"kind":1},{"id":2,"kind":"parallax"},{"id":3,"kind":"SWIRL"},{"id":4,"kind":7}]"""

        val items = json.read<Array<Item>>(StringReader(text)).toList()

        assertEquals(listOf(Kind.MONET, Kind.PARALLAX, null, null), items.map { it.kind })
    }
}

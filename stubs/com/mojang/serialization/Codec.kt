// Stand-in for the game.
package com.mojang.serialization

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.mojang.serialization.codecs.RecordCodecBuilder

fun interface Codec<A> {
    fun decode(json: JsonElement): A

    /**
     * A missing field throws here, where DFU returns an error result.
     */
    fun fieldOf(name: String) = MapCodec { decode(requireNotNull(it[name]) { "Missing field: $name" }) }

    companion object {
        val FLOAT = Codec { it.asFloat }
    }
}

fun interface MapCodec<A> {
    fun decode(json: JsonObject): A

    fun <O> forGetter(getter: (O) -> A) = RecordCodecBuilder(this, getter)
}

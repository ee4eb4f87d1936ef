// Stand-in for the game.
package com.mojang.serialization.codecs

import com.mojang.serialization.MapCodec

class RecordCodecBuilder<O, F>(val codec: MapCodec<F>, val getter: (O) -> F) {
    fun <G> and(second: RecordCodecBuilder<O, G>) = Fields2(this, second)

    class Instance<O> { fun <F> group(field: RecordCodecBuilder<O, F>) = field }

    class Fields2<O, A, B>(private val first: RecordCodecBuilder<O, A>, private val second: RecordCodecBuilder<O, B>) {
        /**
         * Builds a decoder only; DFU record codecs also encode.
         */
        fun apply(instance: Instance<O>, constructor: (A, B) -> O) = MapCodec { constructor(first.codec.decode(it), second.codec.decode(it)) }
    }

    companion object { fun <O> mapCodec(builder: (Instance<O>) -> MapCodec<O>) = builder(Instance()) }
}

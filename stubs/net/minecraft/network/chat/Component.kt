// Stand-in for the game.
package net.minecraft.network.chat

import net.minecraft.ChatFormatting

data class Component(val key: String, val args: List<Any>, val style: ChatFormatting? = null) {
    /**
     * Returns a copy; the game's withStyle changes this component and returns it.
     */
    fun withStyle(style: ChatFormatting) = copy(style = style)

    companion object { fun translatable(key: String, vararg args: Any) = Component(key, args.toList()) }
}

// Stand-in for the game.
package net.minecraft.world.item.enchantment

import com.google.gson.JsonObject
import net.minecraft.core.registries.Holder

class Enchantment(val definition: JsonObject)

class EnchantmentInstance(val enchantment: Holder<Enchantment>, val level: Int)

class ItemEnchantments(private val levels: Map<Holder<Enchantment>, Int>) {
    fun getLevel(enchantment: Holder<Enchantment>) = levels[enchantment] ?: 0
}

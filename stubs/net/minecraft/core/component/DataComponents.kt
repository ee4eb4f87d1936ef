// Stand-in for the game.
package net.minecraft.core.component

import net.minecraft.nbt.CompoundTag
import net.minecraft.world.item.enchantment.ItemEnchantments

/**
 * Carries no codec, unlike the game's component types.
 */
class DataComponentType<T>

class CustomData(private val tag: CompoundTag) { fun copyTag() = tag.copy() }

object DataComponents {
    val ENCHANTMENTS = DataComponentType<ItemEnchantments>()
    val STORED_ENCHANTMENTS = DataComponentType<ItemEnchantments>()
    val BLOCK_ENTITY_DATA = DataComponentType<CustomData>()
}

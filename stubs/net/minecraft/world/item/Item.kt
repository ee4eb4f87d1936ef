// Stand-in for the game.
package net.minecraft.world.item

import net.minecraft.core.component.DataComponentType
import net.minecraft.core.component.DataComponents
import net.minecraft.world.item.enchantment.EnchantmentInstance
import net.minecraft.world.item.enchantment.ItemEnchantments
import net.minecraft.world.level.block.Blocks

interface ItemLike { fun asItem(): Item }

open class Item : ItemLike { override fun asItem() = this }

object Items { val SPAWNER = Blocks.SPAWNER.asItem() }

class ItemStack(itemLike: ItemLike) {
    val item = itemLike.asItem()
    private val components = HashMap<DataComponentType<*>, Any>()

    /**
     * Only the EMPTY instance counts as empty; the game also treats air or a zero count as empty.
     */
    val isEmpty get() = this === EMPTY

    fun `is`(item: Item) = this.item == item

    @Suppress("UNCHECKED_CAST")
    fun <T> get(type: DataComponentType<T>) = components[type] as T?

    fun <T : Any> set(type: DataComponentType<T>, value: T) = components.put(type, value)

    companion object { val EMPTY = ItemStack(Item()) }
}

object EnchantedBookItem : Item() {
    fun createForEnchantment(instance: EnchantmentInstance) = ItemStack(this).apply {
        set(DataComponents.STORED_ENCHANTMENTS, ItemEnchantments(mapOf(instance.enchantment to instance.level)))
    }
}

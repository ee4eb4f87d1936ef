// Stand-in for the game.
package net.minecraft.world.entity.item

import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

class ItemEntity(val level: Level, val x: Double, val y: Double, val z: Double, val item: ItemStack) {
    var pickUpDelay = 0

    fun setDefaultPickUpDelay() { pickUpDelay = 10 }
}

// Stand-in for the game.
package net.minecraft.world.level.block

import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemLike

open class Block : ItemLike {
    private val item = Item()

    override fun asItem() = item

    fun defaultBlockState() = BlockState(this)
}

data class BlockState(val block: Block) { fun `is`(block: Block) = this.block == block }

object Blocks { val SPAWNER = Block() }

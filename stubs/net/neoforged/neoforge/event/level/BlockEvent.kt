// Stand-in for the game.
package net.neoforged.neoforge.event.level

import net.minecraft.core.registries.BlockPos
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.entity.player.Entity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.level.block.BlockState
import net.minecraft.world.level.block.entity.BlockEntity
import net.neoforged.bus.api.Event

class BlockDropsEvent(
    val level: ServerLevel, val pos: BlockPos, val state: BlockState, val blockEntity: BlockEntity?,
    val drops: MutableList<ItemEntity>, val breaker: Entity?, val tool: ItemStack, private var experience: Int
) : Event() {
    fun getDroppedExperience() = experience

    /**
     * Accepts negative values, which NeoForge's rejects.
     */
    fun setDroppedExperience(xp: Int) { experience = xp }
}

abstract class BlockEvent : Event() {
    class EntityPlaceEvent(val level: LevelAccessor, val pos: BlockPos, val placedBlock: BlockState, val entity: Entity?) : BlockEvent()
}

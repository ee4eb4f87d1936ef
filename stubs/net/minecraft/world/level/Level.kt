// Stand-in for the game.
package net.minecraft.world.level

import net.minecraft.core.registries.BlockPos
import net.minecraft.core.registries.RegistryAccess
import net.minecraft.world.level.block.BlockState
import net.minecraft.world.level.block.entity.BlockEntity

interface LevelAccessor

open class Level(val isClientSide: Boolean) : LevelAccessor {
    private val registries = RegistryAccess()
    val blockEntities = HashMap<BlockPos, BlockEntity>()

    fun getBlockEntity(pos: BlockPos) = blockEntities[pos]

    fun registryAccess() = registries

    /**
     * Does nothing here; the game sends the block change to clients.
     */
    fun sendBlockUpdated(pos: BlockPos, oldState: BlockState, newState: BlockState, flags: Int) {}
}

// Stand-in for the game.
package net.minecraft.world.level.block.entity

import net.minecraft.core.component.CustomData
import net.minecraft.core.component.DataComponents
import net.minecraft.core.registries.BlockPos
import net.minecraft.core.registries.RegistryAccess
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.item.ItemStack

open class BlockEntity(val pos: BlockPos, var data: CompoundTag) {
    fun saveToItem(stack: ItemStack, registries: RegistryAccess) = stack.set(DataComponents.BLOCK_ENTITY_DATA, CustomData(data.copy()))

    fun loadCustomOnly(tag: CompoundTag, registries: RegistryAccess) { data = tag.copy() }

    /**
     * Does nothing here; the game marks the chunk as needing a save.
     */
    fun setChanged() {}

    val updatePacket: BlockEntityDataPacket? get() = BlockEntityDataPacket(pos, data.copy())
}

class SpawnerBlockEntity(pos: BlockPos, data: CompoundTag) : BlockEntity(pos, data)

data class BlockEntityDataPacket(val pos: BlockPos, val data: CompoundTag)

// Stand-in for the game.
package net.minecraft.world.entity.player

import java.util.UUID
import net.minecraft.core.registries.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.entity.BlockEntityDataPacket

open class Entity(private val position: BlockPos) {
    val uuid: UUID = UUID.randomUUID()

    fun blockPosition() = position
}

class EntityType(val description: Component)

class Player(position: BlockPos, val isCreative: Boolean = false) : Entity(position) {
    var mainHandItem = ItemStack.EMPTY
    var offhandItem = ItemStack.EMPTY
    val connection = Connection()
}

/**
 * Only records packets in sent; nothing reaches a client as it would in the game.
 */
class Connection {
    val sent = mutableListOf<BlockEntityDataPacket>()

    fun send(packet: BlockEntityDataPacket) = sent.add(packet)
}

package me.valdator.spawnersilk.events

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import net.minecraft.core.component.DataComponents
import net.minecraft.nbt.CompoundTag
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Items
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.entity.SpawnerBlockEntity
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent
import net.neoforged.neoforge.event.level.BlockEvent

object SpawnerPlaceHandler {
    /**
     * Keyed by player UUID. A right-click with the same player overwrites the entry, or removes it
     * when the spawner has no data, and that player's next spawner placement removes it.
     */
    private val pendingSpawnerData = ConcurrentHashMap<UUID, CompoundTag>()

    fun onRightClickBlock(event: PlayerInteractEvent.RightClickBlock) {
        val stack = event.itemStack
        if (!stack.`is`(Items.SPAWNER)) return
        
        val data = stack.get(DataComponents.BLOCK_ENTITY_DATA)
        if (data != null) {
            // The copy keeps the stored tag independent of later edits to the item.
            pendingSpawnerData[event.entity.uuid] = data.copyTag()
        } else {
            pendingSpawnerData.remove(event.entity.uuid)
        }
    }

    fun onBlockPlace(event: BlockEvent.EntityPlaceEvent) {
        if (!event.placedBlock.`is`(Blocks.SPAWNER)) return
        val level = event.level as? Level ?: return
        // Data is only applied on the logical server. The client receives it through the updates
        // below.
        if (level.isClientSide) return
        
        val player = event.entity as? Player
        // Pending right-click data wins, then the main hand, then the offhand. A non-player placer
        // gives null, so nothing is applied.
        val nbt = player?.let { pendingSpawnerData.remove(it.uuid) } ?: run {
            // Check current held items as fallback
            player?.mainHandItem?.get(DataComponents.BLOCK_ENTITY_DATA)?.copyTag()
                ?: player?.offhandItem?.get(DataComponents.BLOCK_ENTITY_DATA)?.copyTag()
        }

        if (nbt != null) {
            val pos = event.pos
            val be = level.getBlockEntity(pos) as? SpawnerBlockEntity
            if (be != null) {
                // Apply only the custom data (delay, spawn data, spawn potentials) to the placed spawner
                be.loadCustomOnly(nbt, level.registryAccess())
                be.setChanged()

                // Force client update (Render delay and mob)
                level.sendBlockUpdated(pos, event.placedBlock, event.placedBlock, 11)

                // Broadcast the BE data immediately to nearby players
                if (level is ServerLevel) {
                    val packet = be.updatePacket
                    if (packet != null) {
                        level.players().forEach { serverPlayer ->
                            if (serverPlayer.blockPosition().closerThan(pos, 96.0)) {
                                serverPlayer.connection.send(packet)
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Turns a broken spawner into a dropped spawner item that keeps its block entity data. This
 * happens only when the breaker is not a creative player and the tool has Spawner Silk at level 1
 * or higher. The enchantment is looked up in the level's registry. The block entity is then copied
 * into the item, the experience drop is set to zero, and the item is appended to the event's
 * drops.
 */
package me.valdator.spawnersilk.events

import me.valdator.spawnersilk.init.ModEnchantments
import net.minecraft.core.registries.Registries
import net.minecraft.core.component.DataComponents
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Blocks
import net.neoforged.neoforge.event.level.BlockDropsEvent

object SpawnerBreakHandler {
    fun onBlockDrops(event: BlockDropsEvent) {
        if (!event.state.`is`(Blocks.SPAWNER)) return
        val breaker = event.breaker
        if (breaker is Player && breaker.isCreative) return
        val tool = event.tool
        if (tool.isEmpty) return

        // Resolve the Holder for Spawner Silk directly from the level's registry access
        val level = event.level as ServerLevel
        val registryAccess = level.registryAccess()
        val enchRegistry = registryAccess.lookupOrThrow(Registries.ENCHANTMENT)
        val spawnerSilkHolder = enchRegistry.get(ModEnchantments.SPAWNER_SILK)

        val toolEnchantments = tool.get(DataComponents.ENCHANTMENTS)
        // If either value is missing the handler returns early, so the drops stay as they were.
        if (toolEnchantments == null || spawnerSilkHolder.isEmpty) return
        val enchantLevel = toolEnchantments.getLevel(spawnerSilkHolder.get())

        if (enchantLevel <= 0) return

        val spawner = ItemStack(Blocks.SPAWNER)
        event.blockEntity?.saveToItem(spawner, registryAccess)

        // Suppress vanilla XP drop
        event.setDroppedExperience(0)

        val pos = event.pos
        // The item is centered in the block, so a spawner at 10, 64, -3 drops at 10.5, 64.5, -2.5.
        val itemEntity = ItemEntity(level, pos.x + 0.5, pos.y + 0.5, pos.z + 0.5, spawner)
        itemEntity.setDefaultPickUpDelay()
        event.drops.add(itemEntity)
    }
}

/*
 * Mod entry point that, when NeoForge constructs it, registers the loot modifier register on the
 * mod bus and subscribes handlers on the game bus for block drops, tooltips, block right-clicks
 * and entity block placement. The right-click and placement listeners work as a pair: the first
 * stores a spawner item's data per player and the second applies it to the placed spawner.
 */
package me.valdator.spawnersilk

import me.valdator.spawnersilk.events.SpawnerBreakHandler
import me.valdator.spawnersilk.events.SpawnerPlaceHandler
import me.valdator.spawnersilk.events.SpawnerTooltipHandler
import me.valdator.spawnersilk.init.ModLootModifiers
import net.neoforged.bus.api.IEventBus
import net.neoforged.fml.ModContainer
import net.neoforged.fml.common.Mod
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent
import net.neoforged.neoforge.event.level.BlockDropsEvent
import net.neoforged.neoforge.event.level.BlockEvent
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@Mod(SpawnerSilk.MODID)
class SpawnerSilk(modBus: IEventBus, modContainer: ModContainer) {
    companion object {
        const val MODID = "spawnersilk"
        val LOGGER: Logger = LoggerFactory.getLogger(MODID)
    }

    init {
        LOGGER.info("Initializing SpawnerSilk mod...")

        ModLootModifiers.GLOBAL_LOOT_MODIFIERS.register(modBus)

        // Each lambda declares its event type explicitly because addListener reads that type to
        // choose which events reach the lambda.
        NeoForge.EVENT_BUS.addListener { event: BlockDropsEvent ->
            SpawnerBreakHandler.onBlockDrops(event)
        }
        NeoForge.EVENT_BUS.addListener { event: ItemTooltipEvent ->
            SpawnerTooltipHandler.onItemTooltip(event)
        }
        NeoForge.EVENT_BUS.addListener { event: PlayerInteractEvent.RightClickBlock ->
            SpawnerPlaceHandler.onRightClickBlock(event)
        }
        NeoForge.EVENT_BUS.addListener { event: BlockEvent.EntityPlaceEvent ->
            SpawnerPlaceHandler.onBlockPlace(event)
        }

        LOGGER.info("SpawnerSilk mod initialized successfully.")
    }
}

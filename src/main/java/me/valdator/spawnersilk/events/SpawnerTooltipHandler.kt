/*
 * Adds a gold tooltip line naming the mob of a spawner item that carries block entity data. The
 * entity id comes from SpawnData.entity.id. If that is absent, it comes from the data.entity.id of
 * the first SpawnPotentials entry. The line appears only if the id parses and names a registered
 * entity type.
 */
package me.valdator.spawnersilk.events

import net.minecraft.ChatFormatting
import net.minecraft.core.component.DataComponents
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.nbt.Tag
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.Items
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent

object SpawnerTooltipHandler {
    fun onItemTooltip(event: ItemTooltipEvent) {
        val stack = event.itemStack
        if (!stack.`is`(Items.SPAWNER)) return
        val customData = stack.get(DataComponents.BLOCK_ENTITY_DATA) ?: return
        val tag = customData.copyTag()

        var entityIdString: String? = null

        // Extract entity ID from SpawnData
        if (tag.contains("SpawnData", Tag.TAG_COMPOUND.toInt())) {
            val spawnData = tag.getCompound("SpawnData")
            if (spawnData.contains("entity", Tag.TAG_COMPOUND.toInt())) {
                val entityTag = spawnData.getCompound("entity")
                if (entityTag.contains("id", Tag.TAG_STRING.toInt())) {
                    entityIdString = entityTag.getString("id")
                }
            }
        }
        // Fall back to the first SpawnPotentials entry
        if (entityIdString == null && tag.contains("SpawnPotentials", Tag.TAG_LIST.toInt())) {
            // getList with a compound element type returns an empty list when the elements are of
            // another type, and the isEmpty check then skips it.
            val potentials = tag.getList("SpawnPotentials", Tag.TAG_COMPOUND.toInt())
            if (!potentials.isEmpty) {
                val firstPot = potentials.getCompound(0)
                if (firstPot.contains("data", Tag.TAG_COMPOUND.toInt())) {
                    val data = firstPot.getCompound("data")
                    if (data.contains("entity", Tag.TAG_COMPOUND.toInt())) {
                        val entityTag = data.getCompound("entity")
                        if (entityTag.contains("id", Tag.TAG_STRING.toInt())) {
                            entityIdString = entityTag.getString("id")
                        }
                    }
                }
            }
        }
        if (entityIdString != null) {
            val loc = ResourceLocation.tryParse(entityIdString)
            // tryParse gives null for a malformed id, and containsKey keeps get from returning the
            // registry's default entry for an unknown id.
            if (loc != null && BuiltInRegistries.ENTITY_TYPE.containsKey(loc)) {
                val entityType = BuiltInRegistries.ENTITY_TYPE.get(loc)
                event.toolTip.add(Component.translatable("tooltip.spawnersilk.entity", entityType.description).withStyle(ChatFormatting.GOLD))
            }
        }
    }
}

// Stand-in for the game.
package net.minecraft.world.level.storage.loot

import java.util.Random
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerLevel

class LootContext(val level: ServerLevel, val random: Random, val queriedLootTableId: ResourceLocation)

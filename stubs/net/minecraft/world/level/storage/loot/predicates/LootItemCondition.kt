// Stand-in for the game.
package net.minecraft.world.level.storage.loot.predicates

import net.minecraft.world.level.storage.loot.LootContext

fun interface LootItemCondition { fun test(context: LootContext): Boolean }

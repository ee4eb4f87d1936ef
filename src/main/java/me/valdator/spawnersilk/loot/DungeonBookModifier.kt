/*
 * Adds, by chance, an enchanted book carrying level 1 of spawner silk to the loot wherever the
 * modifier's conditions match. CODEC builds the modifier from its conditions and chance, and
 * doApply then runs on each matching loot list.
 */
package me.valdator.spawnersilk.loot

import com.mojang.serialization.Codec
import com.mojang.serialization.MapCodec
import com.mojang.serialization.codecs.RecordCodecBuilder
import it.unimi.dsi.fastutil.objects.ObjectArrayList
import me.valdator.spawnersilk.SpawnerSilk
import me.valdator.spawnersilk.init.ModEnchantments
import net.minecraft.core.registries.Registries
import net.minecraft.world.item.EnchantedBookItem
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.enchantment.EnchantmentInstance
import net.minecraft.world.level.storage.loot.LootContext
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition
import net.neoforged.neoforge.common.loot.IGlobalLootModifier
import net.neoforged.neoforge.common.loot.LootModifier

class DungeonBookModifier(conditions: Array<LootItemCondition>, private val chance: Float) : LootModifier(conditions) {

    override fun doApply(generatedLoot: ObjectArrayList<ItemStack>, context: LootContext): ObjectArrayList<ItemStack> {
        val lootTableId = context.queriedLootTableId
        SpawnerSilk.LOGGER.info("DungeonBookModifier triggered for loot table: {}", lootTableId)

        // nextFloat returns a value in [0, 1), so a chance of 0.25 adds the book on about a
        // quarter of calls, 0 or less never adds it, and 1 or more always does.
        if (context.random.nextFloat() < chance) {
            val registryAccess = context.level.registryAccess()
            val enchantmentRegistry = registryAccess.lookupOrThrow(Registries.ENCHANTMENT)

            // Looked up on each call from the level's live registry because enchantments are
            // data-driven; an empty result means no such entry is loaded.
            val spawnerSilkHolder = enchantmentRegistry.get(ModEnchantments.SPAWNER_SILK)
            if (spawnerSilkHolder.isPresent) {
                // Create an enchanted book with this enchantment
                val book = EnchantedBookItem.createForEnchantment(EnchantmentInstance(spawnerSilkHolder.get(), 1))
                // Appended after the loot that was already generated, so that loot is kept.
                generatedLoot.add(book)
                SpawnerSilk.LOGGER.info("DungeonBookModifier: Successfully added Spawner Silk book to loot table {}!", lootTableId)
            } else {
                SpawnerSilk.LOGGER.warn("DungeonBookModifier: Spawner Silk enchantment not found in registry!")
            }
        }

        return generatedLoot
    }

    override fun codec(): MapCodec<out IGlobalLootModifier> {
        return CODEC
    }

    companion object {
        /**
         * Decodes the base conditions through codecStart plus a required float field named chance,
         * then passes both to the constructor.
         */
        val CODEC: MapCodec<DungeonBookModifier> = RecordCodecBuilder.mapCodec { instance ->
            codecStart(instance).and(
                Codec.FLOAT.fieldOf("chance").forGetter { modifier -> modifier.chance }
            ).apply(instance, ::DungeonBookModifier)
        }
    }
}

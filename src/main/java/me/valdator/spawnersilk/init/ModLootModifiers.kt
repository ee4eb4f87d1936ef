/*
 * Registers the codec that turns a loot modifier entry of type spawnersilk:dungeon_book into a
 * DungeonBookModifier.
 */
package me.valdator.spawnersilk.init

import com.mojang.serialization.MapCodec
import me.valdator.spawnersilk.loot.DungeonBookModifier
import net.neoforged.neoforge.common.loot.IGlobalLootModifier
import net.neoforged.neoforge.registries.DeferredRegister
import net.neoforged.neoforge.registries.NeoForgeRegistries
import java.util.function.Supplier

object ModLootModifiers {
    val GLOBAL_LOOT_MODIFIERS: DeferredRegister<MapCodec<out IGlobalLootModifier>> =
        DeferredRegister.create(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "spawnersilk")

    /**
     * Registered under the id dungeon_book; the supplier hands back the single shared CODEC
     * instead of building a new one.
     */
    val DUNGEON_BOOK: Supplier<MapCodec<DungeonBookModifier>> =
        GLOBAL_LOOT_MODIFIERS.register("dungeon_book", Supplier { DungeonBookModifier.CODEC })
}

/*
 * Holds the registry key for the spawnersilk:spawner_silk enchantment, so code can look the
 * enchantment up at runtime.
 */
package me.valdator.spawnersilk.init

import net.minecraft.core.registries.Registries
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.enchantment.Enchantment

object ModEnchantments {
    val SPAWNER_SILK: ResourceKey<Enchantment> = ResourceKey.create(
        Registries.ENCHANTMENT,
        ResourceLocation.fromNamespaceAndPath("spawnersilk", "spawner_silk")
    )
}

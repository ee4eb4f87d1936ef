// Stand-in for the game.
package net.minecraft.core.registries

import java.util.Optional
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.resources.readData
import net.minecraft.world.entity.player.EntityType
import net.minecraft.world.item.enchantment.Enchantment

data class BlockPos(val x: Int, val y: Int, val z: Int) {
    fun closerThan(other: BlockPos, distance: Double) =
        listOf(x - other.x, y - other.y, z - other.z).sumOf { it.toDouble() * it } < distance * distance
}

data class Holder<T>(val key: ResourceKey<T>, val value: T)

class Registry<T>(private val readEntry: (ResourceLocation) -> T? = { null }) {
    private val entries = HashMap<ResourceLocation, T>()

    fun register(id: ResourceLocation, value: T) = value.also { entries[id] = it }

    fun containsKey(id: ResourceLocation) = id in entries

    fun get(id: ResourceLocation) = entries.getValue(id)

    // Reads an entry from a data file on its first lookup, whereas the game fills its registries
    // from data before use.
    fun get(key: ResourceKey<T>): Optional<Holder<T>> = Optional.ofNullable(
        (entries[key.location] ?: readEntry(key.location)?.let { register(key.location, it) })?.let { Holder(key, it) }
    )
}

class RegistryAccess {
    private val enchantments = Registry { id -> readData("enchantment", id)?.let(::Enchantment) }

    /**
     * Knows only the enchantment registry and throws for any other, unlike the game's
     * RegistryAccess.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> lookupOrThrow(key: ResourceKey<out Registry<T>>) =
        if (key == Registries.ENCHANTMENT) enchantments as Registry<T> else error("No registry $key")
}

object Registries {
    val ENCHANTMENT = ResourceKey<Registry<Enchantment>>(ResourceLocation("minecraft", "root"), ResourceLocation("minecraft", "enchantment"))
}

object BuiltInRegistries { val ENTITY_TYPE = Registry<EntityType>() }

// Stand-in for the game.
package net.minecraft.resources

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import net.minecraft.core.registries.Registry

data class ResourceLocation(val namespace: String, val path: String) {
    override fun toString() = "$namespace:$path"

    companion object {
        fun fromNamespaceAndPath(namespace: String, path: String) = ResourceLocation(namespace, path)

        fun tryParse(id: String) = ResourceLocation(id.substringBefore(':', "minecraft"), id.substringAfter(':')).takeIf {
            it.namespace.matches(Regex("[a-z0-9_.-]+")) && it.path.matches(Regex("[a-z0-9/._-]+"))
        }

        /**
         * Throws IllegalArgumentException, where the game throws ResourceLocationException.
         */
        fun parse(id: String) = requireNotNull(tryParse(id)) { "Malformed id: $id" }
    }
}

data class ResourceKey<T>(val registry: ResourceLocation, val location: ResourceLocation) {
    companion object {
        fun <T> create(registryKey: ResourceKey<out Registry<T>>, location: ResourceLocation) = ResourceKey<T>(registryKey.location, location)
    }
}

fun readData(folder: String, id: ResourceLocation): JsonObject? =
    ResourceLocation::class.java.getResourceAsStream("/data/${id.namespace}/$folder/${id.path}.json")
        ?.reader()?.use { JsonParser.parseReader(it).asJsonObject }

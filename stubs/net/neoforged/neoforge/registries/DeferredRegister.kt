// Stand-in for the game.
package net.neoforged.neoforge.registries

import com.mojang.serialization.MapCodec
import java.util.function.Supplier
import net.minecraft.core.registries.Registry
import net.minecraft.resources.ResourceLocation
import net.neoforged.bus.api.Event
import net.neoforged.bus.api.IEventBus
import net.neoforged.neoforge.common.loot.IGlobalLootModifier

object NeoForgeRegistries { val GLOBAL_LOOT_MODIFIER_SERIALIZERS = Registry<MapCodec<out IGlobalLootModifier>>() }

class RegisterEvent : Event()

class DeferredRegister<T>(private val registry: Registry<T>, private val namespace: String) {
    private val entries = LinkedHashMap<String, Supplier<out T>>()

    fun <I : T> register(name: String, supplier: Supplier<I>) = supplier.also { entries[name] = it }

    /**
     * Registers every entry on any RegisterEvent; NeoForge registers them only for the event of
     * this register's registry.
     */
    fun register(bus: IEventBus) = bus.addListener(RegisterEvent::class.java) {
        entries.forEach { (name, supplier) -> registry.register(ResourceLocation(namespace, name), supplier.get()) }
    }

    companion object { fun <T> create(registry: Registry<T>, namespace: String) = DeferredRegister(registry, namespace) }
}

// Stand-in for the game.
package net.neoforged.neoforge.common.loot

import com.mojang.serialization.Codec
import com.mojang.serialization.MapCodec
import com.mojang.serialization.codecs.RecordCodecBuilder
import it.unimi.dsi.fastutil.objects.ObjectArrayList
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.storage.loot.LootContext
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition

interface IGlobalLootModifier {
    fun apply(generatedLoot: ObjectArrayList<ItemStack>, context: LootContext): ObjectArrayList<ItemStack>

    fun codec(): MapCodec<out IGlobalLootModifier>
}

abstract class LootModifier(private val conditions: Array<LootItemCondition>) : IGlobalLootModifier {
    final override fun apply(generatedLoot: ObjectArrayList<ItemStack>, context: LootContext) =
        if (conditions.all { it.test(context) }) doApply(generatedLoot, context) else generatedLoot

    protected abstract fun doApply(generatedLoot: ObjectArrayList<ItemStack>, context: LootContext): ObjectArrayList<ItemStack>

    companion object {
        private val CONDITIONS = Codec { json ->
            json.asJsonArray.map {
                val condition = it.asJsonObject
                // Only the neoforge:loot_table_id condition is accepted, and any other type
                // throws. NeoForge's codec accepts every registered loot condition.
                require(condition["condition"].asString == "neoforge:loot_table_id") { "Unknown condition: $condition" }
                val tableId = ResourceLocation.parse(condition["loot_table_id"].asString)
                LootItemCondition { context -> context.queriedLootTableId == tableId }
            }.toTypedArray()
        }

        fun <T : LootModifier> codecStart(instance: RecordCodecBuilder.Instance<T>) =
            instance.group(CONDITIONS.fieldOf("conditions").forGetter { modifier: T -> modifier.conditions })
    }
}

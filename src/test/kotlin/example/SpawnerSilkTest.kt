/*
 * Tests drive the mod through the example host's helpers. They check the registered dungeon book
 * codec, the drop from a silk break, the mob tooltip, the data restored when a spawner is placed,
 * and how often dungeon chests get a book. JUnit builds a new instance for each test, so each test
 * gets a new ServerLevel and a player at 0 64 0. The mod itself loads only once per run, through
 * the lazy lootModifiers, so its registrations carry over between tests. The helpers post events
 * on the shared NeoForge bus, and the assertions read what listeners left on the events, stacks
 * and connections.
 */
package example

import java.util.Random
import me.valdator.spawnersilk.loot.DungeonBookModifier
import net.minecraft.ChatFormatting
import net.minecraft.core.component.CustomData
import net.minecraft.core.component.DataComponents
import net.minecraft.core.registries.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.EnchantedBookItem
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.item.enchantment.ItemEnchantments
import net.minecraft.world.level.block.entity.SpawnerBlockEntity
import net.neoforged.neoforge.registries.NeoForgeRegistries
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/** Drives the mod through the example host, which loads it once a run. */
class SpawnerSilkTest {
    /**
     * Reading lootModifiers forces the one-time mod load before any test posts an event.
     */
    private val level = ServerLevel().also { lootModifiers }
    private val here = BlockPos(0, 64, 0)
    private val player = Player(here).also { level.players().add(it) }
    /**
     * Spawner data naming minecraft:zombie; several tests reuse it as the data they expect back.
     */
    private val zombie = spawnerData("minecraft:zombie")

    /**
     * A spawner item whose block entity data component wraps the given tag, the shape a silk break
     * is checked to produce.
     */
    private fun item(data: CompoundTag) = ItemStack(Items.SPAWNER).apply { set(DataComponents.BLOCK_ENTITY_DATA, CustomData(data)) }

    /**
     * Puts the tool in the breaker's main hand, which mutates that player, then breaks a zombie
     * spawner at here.
     */
    private fun breakWith(tool: ItemStack, breaker: Player = player) = breakSpawner(level, breaker.apply { mainHandItem = tool }, SpawnerBlockEntity(here, zombie))

    @Test
    fun `load registers the dungeon book codec`() {
        assertEquals(DungeonBookModifier.CODEC, NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(ResourceLocation("spawnersilk", "dungeon_book")))
    }

    @Test
    fun `break drops the spawner with its data and no XP`() {
        val event = breakWith(silkPickaxe(level))
        val drop = event.drops.single().item
        // The checks sit in one list so that one failure shows the item check, the copied data and
        // the XP side by side.
        assertEquals(listOf(true, zombie, 0), listOf(drop.`is`(Items.SPAWNER), drop.get(DataComponents.BLOCK_ENTITY_DATA)?.copyTag(), event.getDroppedExperience()))
    }

    @Test
    fun `break is vanilla in creative or without Spawner Silk`() {
        // The enchantments component is present but empty, so getLevel reports level 0 for Spawner
        // Silk.
        val plainTool = ItemStack(Item()).apply { set(DataComponents.ENCHANTMENTS, ItemEnchantments(mapOf())) }
        // The sum is 0 only if both breaks yield no drops; the second constructor argument true
        // makes that player creative.
        assertEquals(0, breakWith(silkPickaxe(level), Player(here, true)).drops.size + breakWith(plainTool).drops.size)
    }

    @Test
    fun `tooltip names the mob in gold`() {
        // Registering the type gives it the description key entity.minecraft.zombie, which the
        // expected tooltip line nests.
        registerMob("minecraft:zombie")
        val line = Component.translatable("tooltip.spawnersilk.entity", Component.translatable("entity.minecraft.zombie")).withStyle(ChatFormatting.GOLD)
        // Equality relies on Component being a data class, so the key, both args and the GOLD
        // style must all match.
        assertEquals(listOf(line), tooltip(item(zombie)))
    }

    @Test
    fun `place restores the data and sends it to players within 96 blocks`() {
        // Exactly 96 blocks away along z. closerThan is strict, and 96*96 is not below 96*96, so
        // this player is outside a 96-block radius.
        val far = Player(BlockPos(0, 64, 96)).also { level.players().add(it) }
        rightClick(player, item(zombie))
        val spawner = placeSpawner(level, player, here)
        // Both sent lists joined hold one packet, so only the nearby player may have received it.
        assertEquals(listOf(zombie, listOf(spawner.updatePacket)), listOf(spawner.data, player.connection.sent + far.connection.sent))
        // A click with data followed by one with a plain spawner: the later click decides, and
        // placing then gives empty data.
        rightClick(player, item(zombie))
        rightClick(player, ItemStack(Items.SPAWNER))
        assertEquals(CompoundTag(), placeSpawner(level, player, here).data)
    }

    @Test
    fun `dungeon chests hold a book about a quarter of the time, other chests never`() {
        val random = Random(7)
        // 400 rolls at about a quarter give about 100. The range 70..130 allows for random spread,
        // and seed 7 makes the result repeatable.
        assertEquals(true, (1..400).count { rollChest(level, random).any { it.`is`(EnchantedBookItem) } } in 70..130)
        // Village loot starts empty, so any item counted here must have been added by a modifier.
        assertEquals(0, (1..100).sumOf { rollChest(level, random, "minecraft:chests/village").size })
    }
}

// The example host: a stand-in for the game.
package example

import it.unimi.dsi.fastutil.objects.ObjectArrayList
import java.util.Random
import me.valdator.spawnersilk.SpawnerSilk
import me.valdator.spawnersilk.init.ModEnchantments
import net.minecraft.core.component.DataComponents
import net.minecraft.core.registries.BlockPos
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.core.registries.Registries
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import net.minecraft.resources.readData
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.player.EntityType
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.EnchantedBookItem
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.enchantment.ItemEnchantments
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.entity.SpawnerBlockEntity
import net.minecraft.world.level.storage.loot.LootContext
import net.neoforged.bus.api.BusBuilder
import net.neoforged.fml.ModContainer
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent
import net.neoforged.neoforge.event.level.BlockDropsEvent
import net.neoforged.neoforge.event.level.BlockEvent
import net.neoforged.neoforge.registries.NeoForgeRegistries
import net.neoforged.neoforge.registries.RegisterEvent

/** Loads the mod once, as NeoForge does; then each global loot modifier, decoded by its type's codec. */
val lootModifiers by lazy {
    // A private bus stands in for the mod bus. Any DeferredRegister that the SpawnerSilk
    // constructor attaches to it fills its registry only when the RegisterEvent below is posted.
    val modBus = BusBuilder.builder().build()
    SpawnerSilk(modBus, ModContainer(SpawnerSilk.MODID))
    // This must follow construction. Without it the serializer registry stays empty, and the
    // Registry.get call below throws.
    modBus.post(RegisterEvent())
    // Reads data/neoforge/loot_modifiers/global_loot_modifiers.json, whose entries array lists
    // modifier ids, each naming another file in the same folder. A missing file fails at the !!.
    readData("loot_modifiers", ResourceLocation("neoforge", "global_loot_modifiers"))!!.getAsJsonArray("entries").map {
        val json = readData("loot_modifiers", ResourceLocation.parse(it.asString))!!
        // The object's type field picks the registered MapCodec, which decodes the whole object.
        // An unregistered type throws from Registry.get.
        NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(ResourceLocation.parse(json["type"].asString)).decode(json)
    }
}

/**
 * Gives null and registers nothing for a malformed id. Otherwise the type's description is a
 * translation key; for example, minecraft:zombie gives entity.minecraft.zombie.
 */
fun registerMob(mobId: String) = ResourceLocation.tryParse(mobId)?.let {
    BuiltInRegistries.ENTITY_TYPE.register(it, EntityType(Component.translatable("entity.${it.namespace}.${it.path}")))
}

/**
 * Builds the nested SpawnData, entity, id path; for minecraft:zombie it prints as
 * {SpawnData={entity={id=minecraft:zombie}}}.
 */
fun spawnerData(mobId: String) = CompoundTag().apply {
    put("SpawnData", CompoundTag().apply { put("entity", CompoundTag().apply { putString("id", mobId) }) })
}

fun silkPickaxe(level: Level) = ItemStack(Item()).apply {
    // The enchantment is read on first lookup from an enchantment JSON file under data at the
    // key's location. If that file is absent, Optional.get throws.
    val spawnerSilk = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(ModEnchantments.SPAWNER_SILK).get()
    set(DataComponents.ENCHANTMENTS, ItemEnchantments(mapOf(spawnerSilk to 1)))
}

/**
 * drops starts empty for listeners to fill. The experience is 15 plus 0..28, so 15 to 43, which
 * lets a listener that changes it be seen.
 */
fun breakSpawner(level: ServerLevel, player: Player, spawner: SpawnerBlockEntity?) = NeoForge.EVENT_BUS.post(BlockDropsEvent(level,
    BlockPos(10, 64, -3), Blocks.SPAWNER.defaultBlockState(), spawner, mutableListOf(), player, player.mainHandItem, 15 + Random().nextInt(29)))

/**
 * The list starts empty, so after posting it holds only the lines that listeners added.
 */
fun tooltip(stack: ItemStack) = NeoForge.EVENT_BUS.post(ItemTooltipEvent(stack, mutableListOf())).toolTip

fun rightClick(player: Player, stack: ItemStack) = NeoForge.EVENT_BUS.post(PlayerInteractEvent.RightClickBlock(player, stack))

/**
 * The spawner starts with empty data and is stored in the level before the event is posted, so
 * listeners can reach it through getBlockEntity. The returned entity shows what they changed.
 */
fun placeSpawner(level: Level, player: Player, pos: BlockPos) = SpawnerBlockEntity(pos, CompoundTag()).also {
    level.blockEntities[pos] = it
    NeoForge.EVENT_BUS.post(BlockEvent.EntityPlaceEvent(level, pos, Blocks.SPAWNER.defaultBlockState(), player))
}

/**
 * Folds every loaded modifier over an empty list, each receiving the previous result. All share
 * one Random, so the rolls advance across modifiers and calls. A table id other than the one a
 * loot_table_id condition names leaves the list unchanged.
 */
fun rollChest(level: ServerLevel, random: Random, table: String = "minecraft:chests/simple_dungeon") =
    lootModifiers.fold(ObjectArrayList<ItemStack>()) { loot, modifier -> modifier.apply(loot, LootContext(level, random, ResourceLocation.parse(table))) }

fun main(args: Array<String>) {
    val mobId = args.firstOrNull() ?: "minecraft:zombie"
    // Forces the lazy load, so the mod is constructed before the first event below is posted.
    lootModifiers
    // Registers the mob's type so its description can be looked up; a malformed id registers
    // nothing.
    registerMob(mobId)
    val level = ServerLevel()
    // Added to the level's player list so that code walking that list can reach this player's
    // connection.
    val player = Player(BlockPos(0, 64, 0)).also { level.players().add(it) }
    player.mainHandItem = silkPickaxe(level)
    // The spawner sits at the same position breakSpawner reports, and its SpawnData names the mob.
    val broken = breakSpawner(level, player, SpawnerBlockEntity(BlockPos(10, 64, -3), spawnerData(mobId)))
    // single() throws unless listeners left exactly one drop.
    val drop = broken.drops.single()
    // Prints the copied block entity data, or null if the drop has none, and the experience as
    // listeners left it.
    println("Break: ${drop.item.get(DataComponents.BLOCK_ENTITY_DATA)?.copyTag()} at ${drop.x} ${drop.y} ${drop.z}, XP ${broken.getDroppedExperience()}")
    println("Tooltip: ${tooltip(drop.item)}")
    // The right-click uses the same stack that dropped; the placement that follows prints the
    // spawner's data and the packets this player was sent.
    rightClick(player, drop.item)
    println("Place: ${placeSpawner(level, player, BlockPos(3, 64, 3)).data}, sent ${player.connection.sent}")
    // A fixed seed, so the book count is the same every run while the modifiers stay the same.
    val random = Random(42)
    // Counts how many of 100 rolled chests hold at least one enchanted book.
    println("Dungeon loot: ${(1..100).count { rollChest(level, random).any { it.`is`(EnchantedBookItem) } }} of 100 chests held a book")
}

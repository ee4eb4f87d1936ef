// Stand-in for the game.
package net.neoforged.neoforge.event.entity.player

import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.neoforged.bus.api.Event

class ItemTooltipEvent(val itemStack: ItemStack, val toolTip: MutableList<Component>) : Event()

abstract class PlayerInteractEvent(val entity: Player, val itemStack: ItemStack) : Event() {
    /**
     * Carries no hand, position or face and cannot be cancelled, unlike NeoForge's.
     */
    class RightClickBlock(entity: Player, itemStack: ItemStack) : PlayerInteractEvent(entity, itemStack)
}

// Stand-in for the game.
package net.minecraft.server.level

import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

class ServerLevel : Level(false) {
    /**
     * Starts empty and nothing here adds to it, unlike the game's list of connected players.
     */
    private val players = mutableListOf<Player>()

    fun players() = players
}

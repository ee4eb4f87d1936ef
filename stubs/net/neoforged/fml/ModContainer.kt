// Stand-in for the game.
package net.neoforged.fml

class ModContainer(val modId: String)

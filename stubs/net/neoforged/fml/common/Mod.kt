// Stand-in for the game.
package net.neoforged.fml.common

annotation class Mod(val value: String)

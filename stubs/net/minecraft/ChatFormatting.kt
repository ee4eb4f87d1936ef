// Stand-in for the game.
package net.minecraft

enum class ChatFormatting { GOLD }

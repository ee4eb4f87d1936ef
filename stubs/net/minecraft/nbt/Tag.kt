// Stand-in for the game.
package net.minecraft.nbt

interface Tag {
    fun copy(): Tag

    companion object {
        const val TAG_STRING: Byte = 8
        const val TAG_LIST: Byte = 9
        const val TAG_COMPOUND: Byte = 10
    }
}

/**
 * Only strings, lists and compounds get a type id here, so contains is false for numbers and other
 * tag types that the game recognizes.
 */
private fun typeOf(value: Any?) = when (value) {
    is String -> Tag.TAG_STRING
    is ListTag -> Tag.TAG_LIST
    is CompoundTag -> Tag.TAG_COMPOUND
    else -> null
}?.toInt()

data class CompoundTag(private val values: MutableMap<String, Any> = LinkedHashMap()) : Tag {
    fun putString(key: String, value: String) = values.put(key, value)

    fun put(key: String, value: Tag) = values.put(key, value)

    fun contains(key: String, type: Int) = typeOf(values[key]) == type

    fun getString(key: String) = values[key] as? String ?: ""

    fun getCompound(key: String) = values[key] as? CompoundTag ?: CompoundTag()

    fun getList(key: String, type: Int) = (values[key] as? ListTag)?.takeIf { it.elements.all { tag -> typeOf(tag) == type } } ?: ListTag()

    override fun copy() = CompoundTag(values.mapValuesTo(LinkedHashMap()) { (_, value) -> (value as? Tag)?.copy() ?: value })

    override fun toString() = values.toString()
}

data class ListTag(val elements: MutableList<Tag> = ArrayList()) : Tag {
    val isEmpty get() = elements.isEmpty()

    fun getCompound(index: Int) = elements.getOrNull(index) as? CompoundTag ?: CompoundTag()

    override fun copy() = ListTag(elements.mapTo(ArrayList()) { it.copy() })
}

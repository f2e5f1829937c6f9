package com.velverex.ssd.dummy

/**
 * Placeholder list content for shoplist's interaction listener.
 */
object DummyContent {

    val ITEMS: MutableList<DummyItem> = ArrayList()

    data class DummyItem(val id: String, val content: String)
}

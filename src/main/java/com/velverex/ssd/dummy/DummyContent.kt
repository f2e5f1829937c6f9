package com.velverex.ssd.dummy

/**
 * Placeholder list content for shoplist's interaction listener.
 */
object DummyContent {

    class DummyItem
}

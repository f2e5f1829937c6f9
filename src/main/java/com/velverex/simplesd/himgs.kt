package com.velverex.simplesd

/**
 * Holds a single image URL; equality compares only url.
 */
data class himgs (val url: String)

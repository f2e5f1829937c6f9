/*
 * Styles an IconicsDrawable in place as a white icon 8 dp in size, for passing wherever a
 * drawable-configuring function is expected.
 */
package com.velverex.simplesd

import android.graphics.Color
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.utils.sizeDp

object MapsActivityGetcitiesIconWhite: (IconicsDrawable) -> Unit {
    override fun invoke(drawable: IconicsDrawable) {
        drawable.colorInt=Color.WHITE
        drawable.sizeDp=8
    }
}

/*
 * Styles an IconicsDrawable in place as a blue icon 18 dp in size, for passing wherever a
 * drawable-configuring function is expected.
 */
package com.velverex.simplesd

import android.graphics.Color
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.utils.sizeDp

object MapsActivityGetcitiesIconBlue: (IconicsDrawable) -> Unit {
    override fun invoke(drawable: IconicsDrawable) {
        drawable.colorInt=Color.BLUE
        drawable.sizeDp=18
    }
}

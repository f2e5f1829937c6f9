// Stand-in for Anko (org.jetbrains.anko, not served): the notificationManager service accessor and matchParent.
package org.jetbrains.anko

import android.app.NotificationManager
import android.content.Context
import android.view.ViewGroup

val Context.notificationManager: NotificationManager
    get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT

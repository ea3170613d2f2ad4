/*
 * Adds a toast helper to any Activity, using the short display length by default.
 */
package com.valtavik.client.Util

import android.app.Activity
import android.widget.Toast

fun Activity.toast(message: CharSequence, duration: Int=Toast.LENGTH_SHORT)
{
    Toast.makeText(this,message,duration).show()
}

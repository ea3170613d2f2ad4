/*
 * An animation listener whose three callbacks do nothing, for code that must supply a listener.
 */
package com.valtavik.client.activity

import android.view.animation.Animation

class EmptyAnimationListener: Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(arg0: Animation) {}
}

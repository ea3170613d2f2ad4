/*
 * Shows a splash advert chosen on the IO scheduler, then closes itself once the advert is skipped,
 * clicked or runs out. initData waits up to three seconds for ShowSplashFunc, then either shows
 * the advert after one second or schedules a delayed finish. showSplash starts timeoutTimer; the
 * click listeners cancel it, log a click or skip event and finish. Both timers are kept in fields
 * so that the overridden finish can cancel them whichever path ends the activity.
 */
package com.valtavik.client.activity

import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.view.animation.AlphaAnimation
import com.blankj.utilcode.util.ImageUtils
import com.valtavik.client.R
import com.valtavik.client.Util.RxJavaUtil
import com.valtavik.client.base.MvpBaseActivity
import com.valtavik.client.common.AppParamers
import com.valtavik.client.common.AppRouter
import com.valtavik.client.common.AppUtils
import com.valtavik.client.listener.DoListener
import com.valtavik.client.manager.SplashImageManager
import com.valtavik.client.model.green_model.SplashModule
import com.valtavik.client.presenter.MainPresenter
import com.valtavik.client.view.CommentView
import valtavik.beizhi.lib.callback.ClickCallback2
import valtavik.beizhi.lib.tools.ClickUtil
import valtavik.beizhi.lib.tools.Logger
import kotlinx.android.synthetic.main.activity_advertising.*
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.Observable
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AdvertisingActivity:MvpBaseActivity<CommentView, MainPresenter>(),CommentView,Thread.UncaughtExceptionHandler
{
    override fun uncaughtException(thread: Thread?, e: Throwable?) {
        Logger.log("error-AdvertisingActivity-uncaughtException==="+e)
      this.finish()
    }

    override fun createPresenter(): MainPresenter {
     return MainPresenter()
    }

    // Set only by scheduleFinish(true) and cancelled in finish.
    private var finishTimer: CountDownTimer?=null

    // Counts down the advert's own duration; it is cancelled on click, on skip and in finish.
    private var timeoutTimer: CountDownTimer?=null

    // The advert being shown, kept for the click and log handlers; null until showSplash runs.
    private  var  splashModule: SplashModule?=null
    override fun initView() = R.layout.activity_advertising


    override fun initData() {
        // timeout covers the wait for the IO lookup: if no module arrives within three seconds,
        // the error branch schedules a finish, just as it does for any other throwable.
        Observable.just("").observeOn(Schedulers.io()).map(ShowSplashFunc).observeOn(AndroidSchedulers.mainThread())
                .timeout(3, TimeUnit.SECONDS)
                .subscribe(Action1<SplashModule?> { o->

                    o?.let {
                        // Waits one second before showing the advert; onTick is unused because the
                        // interval equals the total.
                        object :CountDownTimer(1000L,1000L)
                        {
                            override fun onFinish() {
                                showSplash(it)
                            }
                            override fun onTick(millisUntilFinished: Long) {

                            }
                        }.start()
                    }
                            ?:let {
                        // A null module means no splash is available, so the activity closes after
                        // the usual one-second delay.
                        Logger.log("PostLogJob-adversing-moduleIntent为空")
                        this.scheduleFinish(true)
                    }
                }, Action1<Throwable> {
                    throwable ->
                    Logger.log("PostLogJob-adversing-throwable==="+throwable.toString())
                    this.scheduleFinish(true)
                })
    }

    fun showSplash(it: SplashModule?)
    {
        splashModule=it

        if (it != null) {

            var bitmap=ImageUtils.getBitmap(SplashImageManager.getSplashImagePath(it))

            iv_advertising.visibility= View.VISIBLE

            iv_advertising.setImageBitmap(bitmap)

            var animation:AlphaAnimation=AlphaAnimation(0.0f,1.0f)

            // 1000/2 gives a 500 ms fade from transparent to opaque.
            animation!!.duration=1000/2

            iv_advertising.startAnimation(animation)

            animation.setAnimationListener(EmptyAnimationListener())

            iv_advertising.startAnimation(animation)

            // The first label uses whole seconds; for example, a duration of 5000 ms gives 5s.
            tv_timer.text="跳过 "+it!!.duration/1000+"s"

            // Runs for the duration with one-second ticks; on expiry the timeout event
            // is logged and the activity closes at once.
            timeoutTimer=object :CountDownTimer(it!!.duration,1000L){

                override fun onFinish() {

                    AppRouter.postSplashLog(splashModule, AppParamers.POST_EVENT_NAME_TIMEOUT)
                    scheduleFinish(false)
                }

                override fun onTick(millisUntilFinished: Long) {

                    // Integer division truncates, so 3999 ms left shows 3s; each tick also makes
                    // the label visible.
                    tv_timer.text="跳过 "+millisUntilFinished/1000+"s"

                    tv_timer.visibility= View.VISIBLE
                }

            }.start()
        }
        else {
            scheduleFinish(true)
        }

    }


    override fun initListener() {
        ClickUtil.setThrottledClick(iv_advertising, object : ClickCallback2 {
            override fun onClick()
            {
                // Stops the countdown first so that its onFinish cannot also log a timeout for
                // this advert.
                cancelTimer(timeoutTimer)
                splashModule?.let {
                    // Opens the advert's jump_url, then logs the click; with no module neither
                    // happens, but the activity still closes.
                    AppUtils.gotoPostDetail(context, it!!.jump_url)
                    AppRouter.postSplashLog(splashModule, AppParamers.POST_EVENT_NAME_CLICK)
                }
                scheduleFinish(false)
            }

        })

        ClickUtil.setThrottledClick(tv_timer, object : ClickCallback2 {
            override fun onClick()
            {
                cancelTimer(timeoutTimer)
                AppRouter.postSplashLog(splashModule, AppParamers.POST_EVENT_NAME_SKIP)
                scheduleFinish(false)
            }

        })
    }

    // Accepts null; an exception from cancel is printed rather than thrown, so finish goes on to
    // its remaining steps.
    fun cancelTimer(timer: CountDownTimer?)
    {
        timer?.let {
            try {
                timer.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun notSetNotifyColor(): Int {
        return  0
    }

    // Finishes after one second when delayed, otherwise right away
    fun scheduleFinish(hasSplash: Boolean) {

        if (hasSplash) {
            // This can be reached from a worker thread, such as the one delivering timeout's
            // error. The timer is built through RxJavaUtil.runUiThread because a CountDownTimer
            // posts its callbacks to the Looper of the thread that creates it.
            RxJavaUtil.runUiThread(object :DoListener{
                override fun doSomeThing() {
                    finishTimer = object : CountDownTimer(1000L, 1000L) {
                        override fun onFinish() {
                            // The qualified call reaches the overridden finish, which cancels both
                            // timers and applies the fade transition.
                            this@AdvertisingActivity.finish()
                        }
                        override fun onTick(millisUntilFinished: Long) {}
                    }.start()
                }
            })
        }
        else {
            finish()
        }
    }

    // The back key is swallowed while the splash is showing
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the Back press is consumed; other keys and the Back release go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun finish() {
        super.finish()
        cancelTimer(finishTimer)
        cancelTimer(timeoutTimer)
        AppUtils.overridePendingTransition2(context, R.anim.alph_enter_anim, R.anim.alph_exit_anim)
    }

}

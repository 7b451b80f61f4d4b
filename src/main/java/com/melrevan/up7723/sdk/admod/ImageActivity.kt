/*
 * Shows the screenshots of the Bid passed under "bid" in a full-screen DialogHost view. The view
 * is added straight to the activity's WindowManager as its own non-focusable application window,
 * pinned to the top-left, rather than through the content layout. "finalI" is passed to DialogHost
 * unchanged and defaults to 0.
 */
package com.melrevan.up7723.sdk.admod

import adAPP.ActivityWindow
import adAPP.BaseActivity
import adAPP.DialogHost

import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import com.duokaiyou.sdk.game.yiwanqu.R
import com.melrevan.up7723.sdk.admod.bean.Bid

class ImageActivity : BaseActivity() {

    @JvmField
    var previewView: DialogHost? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window.statusBarColor = Color.TRANSPARENT
        setContentView(R.layout.activity_image)

        // The Bid extra and its app_info must be present, or the cast or the !! throws.
        val bid = intent.getSerializableExtra("bid") as Bid
        val finalI = intent.getIntExtra("finalI", 0)

        // The activity's own WindowManager is used, which supplies the activity's window token
        // that a TYPE_APPLICATION window needs.
        val windowManager = this.getSystemService(WINDOW_SERVICE) as WindowManager
        var mLayoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,  //总是铺满
            WindowManager.LayoutParams.MATCH_PARENT,  //总是铺满
            WindowManager.LayoutParams.TYPE_APPLICATION,
            //FLAG_NOT_FOCUSABLE:视图不获得焦点、无法响应其他事件
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            PixelFormat.RGBA_8888
        )
        //设置展示位置为左上
        mLayoutParams.gravity = Gravity.LEFT or Gravity.TOP
        mLayoutParams.x = 0
        mLayoutParams.y = 0

        previewView = DialogHost(this, bid.app_info!!.screenshot_list, finalI, ActivityWindow(windowManager, this))

        // The view gets its hash code as its id before being attached.
        previewView!!.id = previewView!!.hashCode()
        //添加到窗口
        windowManager.addView(previewView, mLayoutParams)

    }

}

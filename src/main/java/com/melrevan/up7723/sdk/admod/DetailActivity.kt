/*
 * Shows a detail page for one ad app, passed in as a serialized Bid under the "bid" extra: icon,
 * name, title, a size/version/update line, developer, HTML description, screenshot carousel, tag
 * row and download button. onCreate fills each view from the Bid and its app_info and hides any
 * section whose data is null or empty. For box ads it calls AdReporter.report before filling the
 * views. The Bid and the download button sit in Ref holders that are shared with an
 * InstallCallbackListener, which the ActivityInitializer receives before start; onDestroy
 * unregisters that initializer's receiver while it is still marked registered.
 */
package com.melrevan.up7723.sdk.admod

import adAPP.AdReporter
import adAPP.AppLog
import adAPP.BaseActivity
import adAPP.BidTagsRunnable
import adAPP.DisplayUtils
import adAPP.InstallCallbackListener
import adAPP.MiscUtils
import adAPP.RoundedCornersTransform
import adAPP.ViewClickListener
import adAPP.ActivityInitializer

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.duokaiyou.sdk.game.yiwanqu.R
import com.melrevan.up7723.sdk.admod.bean.Bid
import com.melrevan.up7723.sdk.admod.bean.GameInfoBean
import com.melrevan.up7723.sdk.admod.ui.BannerView
import com.melrevan.up7723.sdk.admod.ui.DownloadButton

import kotlin.jvm.internal.Ref

class DetailActivity : BaseActivity() {

    var receiver: ActivityInitializer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from M (API 23), so older versions get just
        // the stable fullscreen layout flags under the transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window.statusBarColor = Color.TRANSPARENT
        setContentView(R.layout.activity_detail)
        val viewInfo = findViewById<View>(R.id.view_info)
        // Content is laid out under the status bar, so the info block is pushed down by exactly
        // the status bar height.
        viewInfo.setPadding(0, MiscUtils.getStatusBarHeight(this), 0, 0)

        // The caller must supply a Serializable Bid under "bid"; if the extra is missing, the cast
        // throws. The Ref holders let the same Bid, button and tag layout be handed to
        // InstallCallbackListener and BidTagsRunnable.
        val bid = Ref.ObjectRef<Bid>()
        bid.element = intent.getSerializableExtra("bid") as Bid

        val back = findViewById<ImageView>(R.id.img_back)
        val imgIcon = findViewById<ImageView>(R.id.img_icon)
        val tvName = findViewById<TextView>(R.id.tv_name)
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvInfo = findViewById<TextView>(R.id.tv_info)
        val dev = findViewById<TextView>(R.id.tv_dev)
        val descTitle = findViewById<TextView>(R.id.tv_desc_title)
        val desc = findViewById<TextView>(R.id.tv_desc)
        val downloadBtn = Ref.ObjectRef<DownloadButton>()
        downloadBtn.element = findViewById(R.id.download_btn)
        val bannerView = findViewById<BannerView>(R.id.banner_view)
        val viewTag = Ref.ObjectRef<LinearLayout>()
        viewTag.element = findViewById(R.id.view_tag)

        bid.element?.apply {
            if (isBoxAd) {
                val gameInfoBean = GameInfoBean()
                gameInfoBean.id = ad_id
                gameInfoBean.ad_token = tapToken
                gameInfoBean.title = app_info!!.name
                AdReporter.getInstance(this@DetailActivity)
                // A null or empty id is replaced by "", and the report call happens only when the
                // tap token is non-empty.
                if (TextUtils.isEmpty(gameInfoBean.id)) {
                    gameInfoBean.id = ""
                }
                if (!TextUtils.isEmpty(gameInfoBean.ad_token)) {
                    AppLog.log("zhangxin", "盒子中台曝光 " + gameInfoBean.title)
                    AdReporter.report(1, gameInfoBean, null)
                }
            }

            // The icon corner radius is 15 dp, converted to pixels for the current screen density.
            Glide.with(this@DetailActivity)
                .load(icon)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCornersTransform(
                            DisplayUtils.dpToPx(15f).toFloat()
                        )
                    )
                )
                .into(imgIcon)
            tvName.text = app_info!!.name
            tvTitle.text = title

            // This default line uses app_info's formatted apk_size and update_time.
            var infoText = String.format(
                "大小：%s | %s | %s更新",
                MiscUtils.formatFileSize(app_info!!.apk_size),
                app_info!!.version,
                "" + MiscUtils.formatDate(app_info!!.update_time.toLong())
            )
            // When the Bid carries its own size, that size and updateTime are used as given, and
            // the version gets a label.
            if (size != null) {
                infoText =
                    String.format(
                        "大小：%s | 版本：%s | %s更新",
                        size,
                        app_info!!.version,
                        "" + updateTime
                    )
            }
            val spannableString = SpannableString(infoText)
            val color: Int = Color.parseColor("#d3d3d3")
            // Greys out each '|' separator. For "a | b" the '|' is at 2, so the span covers [2, 3)
            // and i moves to 3; any other character only advances i. Because index is reset to i
            // each pass, every span covers exactly that one character.
            var index = 0
            var i = 0
            while (i < infoText.length) {
                val c = infoText[i]
                if (c == '|') {
                    spannableString.setSpan(ForegroundColorSpan(color), index, ++i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    i++
                }
                index = i
            }
            tvInfo.text = spannableString

            if (!TextUtils.isEmpty(app_info!!.developer)) {
                dev.text = app_info!!.developer
            } else {
                dev.visibility = View.GONE
            }
            if (app_info!!.apk_desc == null || app_info!!.apk_desc!!.isEmpty()) {
                descTitle.visibility = View.GONE
                desc.visibility = View.GONE
            } else {
                // The description is rendered as HTML: HtmlCompat in legacy mode on N and later,
                // platform Html.fromHtml below that.
                val spanned: Spanned =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        HtmlCompat.fromHtml(app_info!!.apk_desc, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(app_info!!.apk_desc)
                    }
                desc.text = spanned
            }

            if (app_info!!.screenshot_list == null || app_info!!.screenshot_list!!.size <= 0) {
                bannerView.visibility = View.GONE
            } else {

                // The context, Bid and screenshot list are all assigned before setupScreenshots is
                // called.
                bannerView.context = this@DetailActivity
                bannerView.bid = this
                bannerView.screenshots = app_info!!.screenshot_list
                bannerView.setupScreenshots()
            }

            downloadBtn.element.context = this@DetailActivity
            downloadBtn.element.showFileSize = false
            downloadBtn.element.setBid(this)
            downloadBtn.element.setTextSize(16)

            // onCreate runs on the main thread, so runOnUiThread executes the runnable at once
            // rather than queuing it.
            runOnUiThread(BidTagsRunnable(this, viewTag, this@DetailActivity))
        }

        back.setOnClickListener(ViewClickListener(this, 0))

        // The install callback is attached before start, so it is in place from the moment the
        // initializer begins.
        receiver = ActivityInitializer(this)
        val installCallbackListener = InstallCallbackListener(downloadBtn, bid)
        receiver!!.callback = installCallbackListener
        receiver!!.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering is skipped unless the initializer exists, is marked registered and holds a
        // receiver. unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that exception is caught and printed so destruction continues.
        if (receiver != null && receiver!!.registered && receiver!!.receiver != null) {
            try {
                receiver!!.context.unregisterReceiver(receiver!!.receiver)
                receiver!!.registered = false
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

}

/*
 * When an app install completes, this listener logs the app name and package and refreshes the
 * download button from the current bid. Both Refs are read at callback time, and any Exception is
 * logged and swallowed.
 */
package adAPP

import android.util.Log

import com.melrevan.up7723.sdk.admod.bean.Bid
import com.melrevan.up7723.sdk.admod.ui.DownloadButton

import kotlin.jvm.internal.Ref

class InstallCallbackListener(
    @JvmField val buttonRef: Ref.ObjectRef<DownloadButton>,
    @JvmField val bidRef: Ref.ObjectRef<Bid>
) : ActivityInitializer.InstallListener {

    override fun onInstallComplete(pkg: String?, appName: String) {
        try {
            Log.e("zhangxin", "应用安装: $appName ($pkg)")
            buttonRef.element.refreshState(bidRef.element)
        } catch (e: Exception) {
            Log.e("plugin_", "安装后监听回调报错")
            e.printStackTrace()
        }
    }
}

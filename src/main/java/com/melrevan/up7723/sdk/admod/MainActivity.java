/*
 * Main screen listing ad games. onCreate sets an edge-to-edge transparent status bar and takes the
 * OAID from the "adoaid" preferences or asks MdidSdkHelper for it. It stores itself in
 * AdModManager.currentActivity and wires an initially empty AdInfoAdapter to the RecyclerView. It
 * then starts a receiver helper with InstallCompleteListener, requests the ad game list (aa_l)
 * through DisplayUtils.request with GameListCallback, and asks for QUERY_ALL_PACKAGES when
 * PermissionUtils reports it missing. loadChannelGames (aa_gaa) appends channel games to the same
 * adapter, and loadCenterConfig (aa_e) fetches the center config. Every request sends the agent
 * name and params_version_code 572.
 */
package com.melrevan.up7723.sdk.admod;

import adAPP.ActivityInitializer;
import adAPP.AdInfoAdapter;
import adAPP.BaseActivity;
import adAPP.CenterConfigCallback;
import adAPP.DisplayUtils;
import adAPP.GameInfoListTypeToken;
import adAPP.GameListCallback;
import adAPP.InstallCompleteListener;
import adAPP.ItemClickCallback;
import adAPP.JsonResponseCallback;
import adAPP.MiscUtils;
import adAPP.OaidCallback;
import adAPP.PermissionUtils;
import adAPP.ViewClickListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.duokaiyou.sdk.game.yiwanqu.R;
import com.up7723.http.utils.ServiceDefImpl;
import com.melrevan.up7723.sdk.admod.bean.AppInfo;
import com.melrevan.up7723.sdk.admod.bean.Bid;
import com.melrevan.up7723.sdk.admod.bean.ChannelGameInfoBean;

import io.melrevan.virtualapp.zhangxinad.ZhangXinAdManager;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public final class MainActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * When true, the channel-game error and empty-result paths leave the views untouched.
     */
    public boolean isFinished;
    /**
     * Hidden once channel games arrive with at least one item.
     */
    public View loadingView;
    /**
     * Hidden, with the no-data view shown, when channel games fail or come back empty.
     */
    public View loadView;
    public AdInfoAdapter adapter;
    public View noDataView;

    public RecyclerView recyclerView;

    /**
     * Sends the shared agent and version params to the aa_e service; the response goes to a
     * CenterConfigCallback bound to the given activity.
     */
    public static void loadCenterConfig(MainActivity activity) {
        HashMap<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("agent", AdModManager.agentName);
        // 572 matches the 5.7.2 version declared on the aa_e, aa_l and aa_gaa entries of
        // ServiceDefImpl.
        requestParams.put("params_version_code", 572);
        DisplayUtils.request(activity, ServiceDefImpl.aa_e, requestParams, new CenterConfigCallback(activity));
    }

    @Override
    @SuppressLint({"Range", "SuspiciousIndentation"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_main);

        // The OAID is cached in private preferences under key "oaid"; an empty string there means
        // it has not been stored yet.
        final SharedPreferences sp = getSharedPreferences("adoaid", Context.MODE_PRIVATE);

        String oaid = sp.getString("oaid","");
        Log.e("plugin_a","adoaid"+oaid);
        // A cached OAID is handed straight to the ad manager's static field, skipping the
        // identifier SDK.
        if (!TextUtils.isEmpty(oaid)){
            ZhangXinAdManager.oaid = oaid;
        }else{
            // Exceptions from InitSdk are caught and printed so the rest of onCreate still runs;
            // OaidCallback is given the preferences object.
            try {
                MdidSdkHelper.InitSdk(this, true, new DisplayUtils());
                MdidSdkHelper.InitSdk(this, true, new OaidCallback(sp, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This call replaces the flags set above on every API level, leaving light status bar plus
        // layout fullscreen without LAYOUT_STABLE.
        Window window = getWindow();
        if (window != null){
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Published statically so other code can reach the live main screen.
        AdModManager.currentActivity = this;
        findViewById(R.id.view_info).setPadding(0,MiscUtils.getStatusBarHeight(this),0,0);
        recyclerView = findViewById(R.id.info_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Starts empty; loadChannelGames later appends to adapter.items and refreshes.
        ArrayList<Bid> items = new ArrayList<>();
        adapter = new AdInfoAdapter(items, this, true);
        recyclerView.setAdapter(adapter);
        loadingView = findViewById(R.id.loadview);
        loadView = findViewById(R.id.load);
        noDataView = findViewById(R.id.no_data);
        ImageView img_download_bg = findViewById(R.id.img_download_bg);
        img_download_bg.setOnClickListener(new ViewClickListener(this, 2));
        ActivityInitializer receiver = new ActivityInitializer(this);
        // InstallCompleteListener receives this helper's events; the helper is only kept in a
        // local variable here.
        receiver.callback = new InstallCompleteListener(this);
        receiver.start();

        HashMap<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("agent", AdModManager.agentName);
        requestParams.put("params_version_code", 572);
        // Supplies the generic list type into which GameListCallback parses the aa_l response.
        Type type = new GameInfoListTypeToken().getType();
        DisplayUtils.request(this, ServiceDefImpl.aa_l, requestParams, new GameListCallback(this,type));

        // Each registry key must be unique; the counter suffix gives keys such as "activity_rq#0",
        // then "activity_rq#1".
        String requestKey = "activity_rq" + "#" + requestCounter.getAndIncrement();
        // Registering with this activity as lifecycle owner must happen before it reaches STARTED,
        // hence onCreate; ItemClickCallback with mode 1 receives the grant result.
        ActivityResultLauncher<String> permissionLauncher = getActivityResultRegistry().register(requestKey,this,new ActivityResultContracts.RequestPermission(),new ItemClickCallback(1, this));
        //没有授权再次请求授权
        if (!PermissionUtils.isPermissionGranted(this)){
            permissionLauncher.launch("android.permission.QUERY_ALL_PACKAGES");
        }

    }

    /**
     * Fetches channel games and maps each ChannelGameInfoBean to a channel-ad Bid: id, icon, size,
     * phrase as title and down_url as APK URL, with title and apk_pkg in AppInfo.
     */
    public void loadChannelGames(){
        HashMap<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("agent", AdModManager.agentName);
        requestParams.put("params_version_code", 572);
        Type type = new ChannelGameListTypeToken().getType();
        DisplayUtils.request(this, ServiceDefImpl.aa_gaa, requestParams, new JsonResponseCallback<ArrayList<ChannelGameInfoBean>>(this,type) {
            // Error and failure are handled alike: hide the load indicator and show the no-data
            // view, unless isFinished is set.
            @Override
            public void onError(String errorMsg) {
                if (!isFinished){
                    if (loadView != null) {
                        loadView.setVisibility(View.GONE);
                    }

                    if (noDataView != null) {
                        noDataView.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onFailure(String errorMsg) {
                if (!isFinished){
                    if (loadView != null) {
                        loadView.setVisibility(View.GONE);
                    }

                    if (noDataView != null) {
                        noDataView.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onSuccess(Object object) {
                // Unchecked cast; the callback was built with ChannelGameListTypeToken's type, so
                // the parsed object is expected to be that list.
                ArrayList<ChannelGameInfoBean> result = (ArrayList<ChannelGameInfoBean>) object;

                // A null result changes no views, so both indicators stay as they were.
                if (result != null) {
                    // An empty list is handled like an error.
                    if (result.size() == 0) {
                        if (!isFinished) {
                            if (loadView != null) {
                                loadView.setVisibility(View.GONE);
                            }
                            if (noDataView != null) {
                                noDataView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        ArrayList<Bid> items = new ArrayList<>();
                        for (ChannelGameInfoBean it : result) {
                            Bid bid = new Bid();
                            String id = it.getId();
                            // The null checks throw on any bean missing id, icon, down_url, title
                            // or apk_pkg, abandoning the batch before the adapter is touched.
                            Intrinsics.checkNotNullExpressionValue(id, "it.id");
                            bid.setAd_id(id);
                            bid.setChannelAd(true);
                            String icon = it.getIcon();
                            Intrinsics.checkNotNullExpressionValue(icon, "it.icon");
                            bid.setIcon(icon);
                            // Fields the channel response does not carry are set to empty strings
                            // or null.
                            bid.setUpdateTime("");
                            bid.setSize(it.getSize());
                            bid.setTitle(it.getPhrase());
                            bid.setNew_sxbiao(null);
                            String down_url = it.getDown_url();
                            Intrinsics.checkNotNullExpressionValue(down_url, "it.down_url");
                            bid.setApk_url(down_url);
                            bid.setTapToken("");

                            AppInfo appInfo = new AppInfo();
                            String title = it.getTitle();
                            Intrinsics.checkNotNullExpressionValue(title, "it.title");
                            appInfo.setName(title);
                            appInfo.setVersion("");
                            appInfo.setDeveloper("");
                            appInfo.setApk_desc("");
                            String apk_pkg = it.getApk_pkg();
                            Intrinsics.checkNotNullExpressionValue(apk_pkg, "it.apk_pkg");
                            appInfo.setPackage_name(apk_pkg);
                            bid.setApp_info(appInfo);
                            items.add(bid);
                        }

                        if (adapter != null) {
                            // Appends rather than replaces, so channel games follow existing rows
                            // and a second call adds the same games again.
                            adapter.items.addAll(items);
                            adapter.notifyDataSetChanged();
                        }
                        // Only loadingView is hidden on success; loadView keeps its current
                        // visibility.
                        if (loadingView != null)
                            loadingView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-binds all rows when the screen returns to the foreground.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the view the success path hides; passing null turns that update into a no-op, since
     * every use checks for null.
     */
    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    public void setLoad(View loadView) {
        this.loadView = loadView;
    }

    public void setNoData(View noDataView) {
        this.noDataView = noDataView;
    }
}

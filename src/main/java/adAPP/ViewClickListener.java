/*
 * Click handler for a screen's buttons: kind 2 starts the download manager screen on top of the
 * owner, and any other kind value, not only 0 or 1, finishes the owner. The kind is fixed at
 * construction, so each instance serves one button role.
 */
package adAPP;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melrevan.up7723.sdk.admod.DownloadManageActivity;

/**
 * kind 0 and 1: back, finishes the screen; kind 2: opens the download manager.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Activity owner;
    public final int kind;

    public ViewClickListener(Activity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            owner.startActivity(new Intent(owner, DownloadManageActivity.class));
        } else {
            owner.finish();
        }
    }
}

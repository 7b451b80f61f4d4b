/*
 * Binds a list of Bid entries to rows inflated from item_ad_info. bind loads the icon through
 * Glide with 10 dp rounded corners, fills the name, title, joined tags and size text, then hands
 * the bid, the activity and listMode to the row's DownloadButton and sets a BidClickListener on
 * the whole row. The adapter keeps the caller's list object, so callers such as
 * CenterConfigCallback add to items and then call notifyDataSetChanged.
 */
package adAPP;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.duokaiyou.sdk.game.yiwanqu.R;
import com.melrevan.up7723.sdk.admod.bean.Bid;
import com.melrevan.up7723.sdk.admod.ui.DownloadButton;

import java.util.List;

/**
 * Rows of games: icon, name, phrase, tags, size and a download button. In list mode (the main
 * screen) a box ad's button opens its detail screen; the download manager shows the buttons as
 * they are.
 */
public final class AdInfoAdapter extends RecyclerView.Adapter<AdInfoAdapter.ItemHolder> {
    /**
     * The very list the caller passed, not a copy, so outside changes show once a notify call is
     * made.
     */
    public final List<Bid> items;
    public final Activity activity;
    public final boolean listMode;
    public ItemClickCallback itemClickCallback;

    public AdInfoAdapter(List<Bid> items, Activity activity, boolean listMode) {
        this.items = items;
        this.activity = activity;
        this.listMode = listMode;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(activity).inflate(R.layout.item_ad_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * Taken from the outer adapter when the holder is created; Glide ties its requests to this
         * activity's lifecycle.
         */
        public final Context context = activity;
        public final ImageView icon;
        public final TextView name;
        public final TextView title;
        public final TextView tags;
        public final TextView info;
        public final DownloadButton downloadButton;

        ItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_icon);
            name = itemView.findViewById(R.id.tv_name);
            title = itemView.findViewById(R.id.tv_title);
            tags = itemView.findViewById(R.id.tv_tag);
            info = itemView.findViewById(R.id.tv_info);
            downloadButton = itemView.findViewById(R.id.download_btn);
        }

        void bind(Bid bid) {
            Glide.with(context).load(bid.getIcon())
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransform(DisplayUtils.dpToPx(10f))))
                    .into(icon);
            // Prefers the app's own name; a bid without app_info shows its title in both the name
            // and title rows.
            name.setText(bid.getApp_info() != null ? bid.getApp_info().getName() : bid.getTitle());
            title.setText(bid.getTitle());
            // Tags are joined with a middle dot, e.g. ["RPG", "Online"] gives "RPG · Online"; with
            // no tag list the text is cleared, so a recycled row keeps no old tags.
            tags.setText(bid.getNew_sxbiao() != null ? TextUtils.join(" · ", bid.getNew_sxbiao()) : "");
            // A ready size text wins; otherwise the apk size is formatted by MiscUtils, with 0
            // used when there is no app_info.
            info.setText(bid.getSize() != null ? bid.getSize()
                    : MiscUtils.formatFileSize(bid.getApp_info() != null ? bid.getApp_info().getApk_size() : 0));
            // These button fields are reset on every bind, before setBid, because rows are
            // recycled for other bids.
            downloadButton.context = activity;
            downloadButton.listMode = listMode;
            downloadButton.setBid(bid);
            // A new listener per bind, so a recycled row's click refers to the bid it now shows.
            itemView.setOnClickListener(new BidClickListener(bid, this));
        }
    }
}

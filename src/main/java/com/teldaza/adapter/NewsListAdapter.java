/*
 * Binds a list of SetgetNewsItem objects to rows of inflatter_newslist, one row per list element,
 * and reuses row views through a ViewHolder stored in each view's tag. For each row, getView picks
 * a background from the item's selected flag, sets the date and title text, and starts an
 * asynchronous thumbnail load through the shared ImageLoader singleton. The countedposition
 * counter persists across calls, so the first row this adapter instance binds gets a different
 * background from the rest.
 */
package com.teldaza.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroto.rolex.f1.tablet.R;
import com.teldaza.constant.AppData;
import com.teldaza.setget.SetgetNewsItem;
import com.teldaza.util.CommonMethods;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

/**
 * @Description: News List Adapter class
 */
public class NewsListAdapter extends BaseAdapter {
    /**
     * The caller's list object is stored as is, so later changes to it are what getCount, getItem
     * and getView read.
     */
    ArrayList<SetgetNewsItem> arrayList;
    Activity activity;
    LayoutInflater vi;
    /**
     * Starts at 0 and is raised to 1 by the first getView call; nothing resets it, so the
     * first-bind background is applied only once per adapter instance.
     */
    int countedposition = 0;
    DisplayImageOptions options;

    public NewsListAdapter(Activity act, ArrayList<SetgetNewsItem> mSetgetNewsMain) {
        activity = act;
        arrayList = mSetgetNewsMain;
        mImageLoader = ImageLoader.getInstance();

        options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return arrayList.size();
    }

    public Object getItem(int position) {
        return arrayList.get(position);
    }

    /**
     * Every row reports id 0, so item ids cannot tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }

    public static class ViewHolder {
        public ImageView imgvw_profpic;
        public TextView txt_news, txt_pubDate;
        public RelativeLayout ll_container;

    }

    private ImageLoader mImageLoader;

    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder;
        // A row view is inflated and its children looked up only when no recycled view is offered;
        // the holder is then kept as the tag so later binds of this view skip findViewById.
        if (v == null) {
            v = vi.inflate(R.layout.inflatter_newslist, null);
            holder = new ViewHolder();
            holder.ll_container = (RelativeLayout) v.findViewById(R.id.ll_container);
            holder.imgvw_profpic = (ImageView) v.findViewById(R.id.imgvw_profpic);
            holder.txt_pubDate = (TextView) v.findViewById(R.id.txt_pubDate);
            holder.txt_news = (TextView) v.findViewById(R.id.txt_news);
            v.setTag(holder);
        } else
            holder = (ViewHolder) v.getTag();
        // Applied on every bind, so new and recycled rows alike carry the same id constant.
        v.setId(AppData.ADAPTER_NEWS);
        SetgetNewsItem setNews = arrayList.get(position);
        // Both branches set a background, which replaces whatever a recycled row showed for its
        // previous item.
        if (setNews.isSelected())
            holder.ll_container.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.news_select));
        else {
            holder.ll_container.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.driver_list_deselect));
        }
        // Runs for the first getView call of this adapter, whichever position that is, and
        // overrides the selection background just set; once countedposition is 1 it never runs
        // again.
        if (countedposition == 0) {
            holder.ll_container.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.driver_list_selec));
            countedposition++;

        }

        holder.txt_pubDate.setText(CommonMethods.convertDate(setNews.getDate()));
        CommonMethods.setFont(activity, holder.txt_pubDate);

        holder.txt_news.setText(CommonMethods.convertUTF8EncodedStringToNormalString(setNews.getTitle()));
        CommonMethods.setFont(activity, holder.txt_news);


        // The thumbnail loads asynchronously through the shared ImageLoader singleton, so this
        // call returns before the image is shown.
        mImageLoader.displayImage(setNews.getThumbnail_featured_src(), holder.imgvw_profpic);
        return v;
    }
}

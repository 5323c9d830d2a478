/*
 * Binds a list of SetgetVideoItem objects to rows of inflater_video, each showing a title and a
 * thumbnail, and reuses row views through a ViewHolder stored in each view's tag. getView sets the
 * title text and starts an asynchronous thumbnail load with fixed display options through the
 * shared ImageLoader singleton. Any exception during that binding is logged and does not leave
 * getView.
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
import android.widget.TextView;

import com.valroto.rolex.f1.tablet.R;
import com.teldaza.constant.AppData;
import com.teldaza.setget.SetgetVideoItem;
import com.teldaza.util.CommonMethods;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

/**
 * @Description: Video List Adapter class
 */
public class VideoListAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater vi;
    /**
     * The caller's list object is stored as is, so its contents at bind time are what the rows
     * show.
     */
    private ArrayList<SetgetVideoItem> arrVideoItems;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public VideoListAdapter(Activity actvity, ArrayList<SetgetVideoItem> arrVideoItems) {
        this.activity = actvity;
        this.arrVideoItems = arrVideoItems;
        imageLoader = ImageLoader.getInstance();
        // Thumbnails are cleared before each load, so a recycled row does not show the previous
        // video's image while the new one arrives. They are also cached on disk, scaled to the
        // exact view size, decoded as RGB_565 and faded in over 300 ms.
        options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return arrVideoItems.size();
    }

    @Override
    public Object getItem(int position) {
        return arrVideoItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public static class ViewHolder {
        public ImageView img_thumbnail;
        public TextView txt_CountryName;
        public ImageView btn_play;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder;
        // A row view is inflated and its children looked up only when no recycled view is offered;
        // later binds take the holder back from the tag.
        if (v == null) {
            v = vi.inflate(R.layout.inflater_video, null);
            holder = new ViewHolder();
            holder.img_thumbnail = (ImageView) v.findViewById(R.id.img_thumbnail);
            holder.txt_CountryName = (TextView) v.findViewById(R.id.txt_CountryName);
            holder.btn_play = (ImageView) v.findViewById(R.id.btn_playy);
            v.setTag(holder);
        } else
            holder = (ViewHolder) v.getTag();
        // Every row view, new or recycled, gets the same id constant.
        v.setId(AppData.ADAPTER_VIDEO);
        // An exception here is printed and swallowed and the row is still returned. If the failure
        // comes after the title is set, the row shows the title but no thumbnail load is
        // requested.
        try {
            holder.txt_CountryName.setText(arrVideoItems.get(position).getTitle());
            CommonMethods.setFont(activity, holder.txt_CountryName);
            imageLoader.displayImage(arrVideoItems.get(position).getDefaultThumbnailUrl(), holder.img_thumbnail, options);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return v;
    }


}

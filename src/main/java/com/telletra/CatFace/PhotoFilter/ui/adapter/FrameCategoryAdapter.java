/*
 * Supplies the rows of a list of photo-frame categories, each showing a cover image, an icon and a
 * name loaded from the server, and places one native ad inside the second row. A single ad
 * container is inflated in the constructor and shared. With a network connection, the first bind
 * of position 1 starts loading the ad and attaches the container once loading finishes. Later
 * binds of position 1 move the container into whichever row now shows that position. Rows are
 * reused through a ViewHolder kept in each view's tag, so the ad area is hidden for other
 * positions to undo what a reused row may still show.
 */
package com.telletra.CatFace.PhotoFilter.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bazooka.networklibs.core.model.PhotoFrames;
import com.telletra.CatFace.PhotoFilter.CustomLayoutAdvanced;
import com.telletra.CatFace.PhotoFilter.BuildConfig;
import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.ui.activity.PhotoFrameActivity;

import java.util.List;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;
import mylibsutil.util.UtilLib;

public class FrameCategoryAdapter extends BaseAdapter {
    private static final String TAG = FrameCategoryAdapter.class.getSimpleName();
    private List<PhotoFrames> arrData;
    private PhotoFrameActivity photoFrameActivity;
    /**
     * Row count captured when the adapter is built; the ad rule below reads this value, not the
     * live list size that getCount returns.
     */
    private int sizeData = 0;
    /**
     * Set as soon as the ad request is made, whatever its outcome, so the request is sent at most
     * once per adapter and a failed load is not retried.
     */
    private boolean isStartLoadAdvanced = false;
    /**
     * The single ad container, inflated with no parent; a view can have only one parent, so it is
     * moved between rows rather than copied.
     */
    private LinearLayout layout_ad_advanced;

    public FrameCategoryAdapter(PhotoFrameActivity activity, List<PhotoFrames> arrData) {
        this.photoFrameActivity = activity;
        this.arrData = arrData;
        sizeData = arrData.size();
        layout_ad_advanced = (LinearLayout) View.inflate(photoFrameActivity,
                R.layout.layout_ad_advanced, null);
    }

    @Override
    public int getCount() {
        return arrData.size();
    }

    @Override
    public PhotoFrames getItem(int position) {
        return arrData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids carry no meaning here.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only new rows are inflated; a reused convertView already carries its ViewHolder in its
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(photoFrameActivity).inflate(
                    R.layout.item_frame_category, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            // Cover height is a fixed fraction of the screen height, multiplied before dividing so
            // that integer division does not reduce it to zero: a 1920-pixel screen gives 1920 *
            // 181 / 1280 = 271 pixels, with 271.5 truncated. Reused rows keep the height set here.
            viewHolder.imageCover.getLayoutParams().height = ExtraUtils
                    .getDisplayInfo().heightPixels
                    * 181
                    / 1280;
            convertView.setTag(viewHolder);
        }
        final PhotoFrames dataItem = getItem(position);
        final ViewHolder holder = (ViewHolder) convertView.getTag();

        // Cover and icon are both read from the category icon folder on the server, with the file
        // names the item holds appended.
        final String urlCover = BuildConfig.SERVER_ENDPOINT + "App/PhotoEditor/PhotoFrames/Category_Icon/" + dataItem.getCover();
        displayFrame(urlCover, holder.imageCover);
        final String urlIcon = BuildConfig.SERVER_ENDPOINT + "App/PhotoEditor/PhotoFrames/Category_Icon/" + dataItem.getIcon();
        displayFrame(urlIcon, holder.imageIcon);
        holder.tvCateName.setText(dataItem.getName());

        // The native ad is shown in the second row only, and only when there are more than two categories
        if (sizeData > 2) {
            // Position 1 is the second row.
            if (position == 1) {
                // Without a connection no request is made, the container is not attached, and this
                // row's ad-area visibility is left as it was.
                if (UtilLib.getInstance().haveNetworkConnection(
                        photoFrameActivity)) {
                    if (!isStartLoadAdvanced) {
                        // The AdMob and Facebook layouts have the same height constant, and the
                        // activity's keyManagerAdCategoryFrame is passed through to the ad manager
                        // with them.
                        AdManager.getInstance().createAdvancedAndAddView(
                                photoFrameActivity, layout_ad_advanced,
                                CustomLayoutAdvanced
                                        .getAdMobView100dp(photoFrameActivity),
                                CustomLayoutAdvanced
                                        .getFacebookView100dp(photoFrameActivity),
                                AdSizeAdvanced.HEIGHT_100DP, new OnAdsListener() {

                                    @Override
                                    public void OnLoaded() {
                                        L.d(TAG, "Load ad advanced done");
                                        // Added before the layout params are read, because the
                                        // parent LinearLayout assigns LinearLayout.LayoutParams on
                                        // addView, and the cast below relies on that. A later bind
                                        // of row 1 may already have added it to its own row.
                                        if (layout_ad_advanced.getParent() == null) {
                                            holder.layoutAds
                                                    .addView(layout_ad_advanced);
                                        }
                                        // Converts the ad size value from dp to pixels for this
                                        // display, so the container matches the height of the ad
                                        // layouts it was given.
                                        int heightAdvance = (int) ExtraUtils
                                                .convertDpToPixel(AdSizeAdvanced.HEIGHT_100DP
                                                                .getValue(),
                                                        photoFrameActivity);
                                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout_ad_advanced
                                                .getLayoutParams();
                                        // Writing the params back through setLayoutParams makes
                                        // the container request a new layout, which changing lp in
                                        // place would not do.
                                        lp.height = heightAdvance;
                                        layout_ad_advanced.setLayoutParams(lp);
                                    }

                                    @Override
                                    public void OnLoadFail() {
                                        L.d(TAG, "Load ad advanced fail");
                                    }

                                    @Override
                                    public void OnCloseAds() {

                                    }
                                }, photoFrameActivity.keyManagerAdCategoryFrame);
                        isStartLoadAdvanced = true;
                    } else {
                        // The container may still sit in the row that showed position 1 before
                        // reuse, and addView throws if the child already has a parent, so it is
                        // removed first.
                        ViewGroup parentView = (ViewGroup) layout_ad_advanced
                                .getParent();
                        if (parentView != null) {
                            parentView.removeView(layout_ad_advanced);
                        }
                        holder.layoutAds.addView(layout_ad_advanced);
                    }
                    holder.layoutAds.setVisibility(View.VISIBLE);
                }
            } else {
                // A reused row that showed the ad at position 1 must be hidden when it is bound to
                // any other position.
                holder.layoutAds.setVisibility(View.GONE);
            }
        } else {
            // If there were two or fewer categories at construction, no row shows the ad.
            holder.layoutAds.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind from the row passed to the constructor, so each
     * annotated id must exist in item_frame_category.
     */
    static class ViewHolder {
        @BindView(R.id.image_frame_cover)
        ImageView imageCover;
        @BindView(R.id.image_frame_icon)
        ImageView imageIcon;
        @BindView(R.id.text_category_name)
        TextView tvCateName;
        @BindView(R.id.layout_ads_category)
        LinearLayout layoutAds;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Loads the image at url into imageView through ExtraUtils, with the activity as context.
     */
    private void displayFrame(String url, ImageView imageView) {
        ExtraUtils.displayImage(photoFrameActivity, imageView, url);
    }
}

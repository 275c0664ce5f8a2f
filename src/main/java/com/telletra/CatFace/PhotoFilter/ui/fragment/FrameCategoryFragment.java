/*
 * Shows the list of frame categories, and when the list is null or empty it hides the list and
 * shows a native ad in its place. The data, the hosting activity and the click listener come from
 * the fields set in newInstance; for a fragment the system recreates, onAttach takes them from the
 * context and the arguments Bundle instead. The views are bound in onCreateView, and onViewCreated
 * then picks the list branch or the ad branch. Tapping a category sends its PhotoFrames and
 * position to the listener with FRAME_CATEGORY_CLICK.
 */
package com.telletra.CatFace.PhotoFilter.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bazooka.networklibs.core.model.PhotoFrames;
import com.telletra.CatFace.PhotoFilter.CustomLayoutAdvanced;
import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.ui.activity.PhotoFrameActivity;
import com.telletra.CatFace.PhotoFilter.ui.adapter.FrameCategoryAdapter;
import com.telletra.CatFace.PhotoFilter.ui.enums.Redirect;
import com.telletra.CatFace.PhotoFilter.ui.interfaces.ICommunicateActivity;

import java.io.Serializable;
import java.util.List;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.util.ExtraUtils;

public class FrameCategoryFragment extends BaseFragment implements AdapterView.OnItemClickListener{
    private final String TAG = FrameCategoryFragment.class.getSimpleName();
    @BindView(R.id.list_frame_category)
    ListView mListCate;
    @BindView(R.id.layout_ads_category_empty)
    LinearLayout layoutAds;

    /**
     * Category entries shown in the list; null or zero entries send onViewCreated down the ad
     * branch.
     */
    private List<PhotoFrames> arrData;
    private PhotoFrameActivity photoFrameActivity;

    /**
     * Receives category clicks; after recreation this is the activity itself.
     */
    private ICommunicateActivity mListener;

    /**
     * The values are set on fields, and the list also in the arguments Bundle, so a fragment the
     * system recreates gets them back in onAttach.
     */
    public static FrameCategoryFragment newInstance(PhotoFrameActivity activity, List<PhotoFrames> arrData, ICommunicateActivity listener) {
        FrameCategoryFragment fragment = new FrameCategoryFragment();
        fragment.arrData = arrData;
        fragment.mListener = listener;
        fragment.photoFrameActivity = activity;
        Bundle arguments = new Bundle();
        // The cast requires the passed List implementation to be Serializable, otherwise it throws
        // ClassCastException here.
        arguments.putSerializable("LIST_CATEGORY", (Serializable) arrData);
        fragment.setArguments(arguments);
        return fragment;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A null activity field means the fields from newInstance are gone, so the context must be
        // a PhotoFrameActivity or the cast fails.
        if (photoFrameActivity == null) {
            photoFrameActivity = (PhotoFrameActivity) context;
            mListener = photoFrameActivity;
            arrData = (List<PhotoFrames>) getArguments().getSerializable("LIST_CATEGORY");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_frame_category, container, false);
        // Fills mListCate and layoutAds from the inflated view; it must run before the list is
        // touched on the next line.
        ButterKnife.bind(this, view);
        mListCate.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For example, 5 categories hide the ad container and fill the list, while 0 categories or
        // a null list hide the list and show the ad container.
        if(arrData != null && arrData.size() > 0){
            layoutAds.setVisibility(View.GONE);
            fillListCategory();

        }else{
            mListCate.setVisibility(View.GONE);
            layoutAds.setVisibility(View.VISIBLE);
            // The ad is only requested while the activity exists and is not finishing.
            if(photoFrameActivity != null && !photoFrameActivity.isFinishing()){
                AdManager.getInstance().createAdvancedAndAddView(
                        photoFrameActivity,
                        layoutAds,
                        CustomLayoutAdvanced.getAdMobView100dp(photoFrameActivity),
                        CustomLayoutAdvanced.getFacebookView100dp(photoFrameActivity),
                        AdSizeAdvanced.HEIGHT_100DP,
                        new OnAdsListener() {
                            @Override
                            public void OnLoaded() {
                                // When the ad loads, the container's height is set to the
                                // HEIGHT_100DP value converted to pixels for the activity.
                                int height = (int) ExtraUtils.convertDpToPixel(AdSizeAdvanced.HEIGHT_100DP.getValue(), photoFrameActivity);

                                // The cast only holds while layoutAds sits inside a LinearLayout,
                                // since its layout params come from its parent.
                                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)layoutAds.getLayoutParams();
                                param.height = height;
                                layoutAds.setLayoutParams(param);
                            }

                            @Override
                            public void OnCloseAds() {

                            }

                            @Override
                            public void OnLoadFail() {

                            }
                        }, photoFrameActivity.keyManagerAdCategoryFrame);
            }
        }
    }

    /**
     * Builds a new adapter over arrData and makes the list visible again.
     */
    private void fillListCategory(){
        FrameCategoryAdapter adapter = new FrameCategoryAdapter(photoFrameActivity, arrData);
        mListCate.setAdapter(adapter);
        mListCate.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The only adapter ever set on mListCate is the FrameCategoryAdapter from
        // fillListCategory, so the cast matches.
        FrameCategoryAdapter adapter = (FrameCategoryAdapter) parent.getAdapter();

        PhotoFrames data = adapter.getItem(position);
        // A null item or a missing listener makes the tap do nothing; the position is passed
        // unchanged, starting at 0.
        if(data != null && mListener != null){
            mListener.onPassDataToActivity(Redirect.FRAME_CATEGORY_CLICK, data, position);
        }
    }
}

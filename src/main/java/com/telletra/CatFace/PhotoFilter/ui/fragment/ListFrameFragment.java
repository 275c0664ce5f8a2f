/*
 * Shows a three-column grid with the frames of one selected category, with a native ad above or
 * beside it. Each time the fragment becomes visible to the user, it asks the listener for the
 * activity's current data. When that data is a PhotoFrames whose folder differs from the last one
 * shown, the grid is refilled. mCurrentCategory remembers that folder between calls, and mAdapter
 * is created on the first fill and reused after. Tapping a cell forwards the item and a position
 * counted from 1, with PHOTO_FRAME_ITEM_CLICK.
 */
package com.telletra.CatFace.PhotoFilter.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bazooka.networklibs.core.model.PhotoFrames;
import com.telletra.CatFace.PhotoFilter.CustomLayoutAdvanced;
import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.ui.activity.PhotoFrameActivity;
import com.telletra.CatFace.PhotoFilter.ui.adapter.ListPhotoFramesAdapter;
import com.telletra.CatFace.PhotoFilter.ui.enums.Redirect;
import com.telletra.CatFace.PhotoFilter.ui.interfaces.ICommunicateActivity;

import lib.bazookastudio.admanager.AdManager;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.myinterface.OnAdsListener;
import mylibsutil.util.ExtraUtils;
import mylibsutil.util.L;

public class ListFrameFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = ListFrameFragment.class.getSimpleName();
    @BindView(R.id.grid_photo_Frames)
    GridView mGridFrames;
    @BindView(R.id.layout_ads_photo_frames)
    LinearLayout mLayoutAdMob;

    /**
     * Folder of the category shown last; an empty value means nothing has been shown yet, so the
     * first PhotoFrames received always fills the grid.
     */
    private String mCurrentCategory = "";

    /**
     * Null until the first fillGridViewStatus; later fills reuse it.
     */
    private ListPhotoFramesAdapter mAdapter;
    private PhotoFrameActivity photoFrameActivity;


    /**
     * Only fields are set, with no arguments Bundle, because onAttach can take both values from
     * the activity.
     */
    public static ListFrameFragment newInstance(PhotoFrameActivity activity, ICommunicateActivity listener) {
        ListFrameFragment fragment = new ListFrameFragment();
        fragment.mListener = listener;
        fragment.photoFrameActivity = activity;
        return fragment;
    }

    private ICommunicateActivity mListener;

    /**
     * A fragment the system recreates has no fields set: the activity it is attached to is both.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (photoFrameActivity == null) {
            photoFrameActivity = (PhotoFrameActivity) context;
            mListener = photoFrameActivity;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        L.d(TAG, "FRAGMENT VISIBLE: " + isVisibleToUser);
        // The grid is only refreshed when the fragment turns visible and a listener is present;
        // hiding it changes nothing.
        if(isVisibleToUser && mListener != null){
            Object object = mListener.getDataFromActivity();
            // Any data other than a PhotoFrames is ignored.
            if(object != null && object instanceof PhotoFrames){
                PhotoFrames data = (PhotoFrames)object;
                String category = data.getFolder();
                // With "a" shown, a new folder "a" leaves the grid alone, while "b" stores "b" and
                // refills the grid.
                if(!TextUtils.isEmpty(mCurrentCategory)) {
                    if (!mCurrentCategory.equals(category)) {
                        mCurrentCategory = category;
                        fillGridViewStatus(data);
                    }
                }else{
                    mCurrentCategory = category;
                    fillGridViewStatus(data);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_list_frames, container, false);
        ButterKnife.bind(this, view);
        mGridFrames.setOnItemClickListener(this);
        // The column count is fixed in code at three, whatever the layout sets.
        mGridFrames.setNumColumns(3);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ad is requested every time the view is created, whatever data is shown.
        // getActivity() supplies the ad views, and photoFrameActivity supplies the pixel
        // conversion and the ad key.
        AdManager.getInstance().createAdvancedAndAddView(
                getActivity(),
                mLayoutAdMob,
                CustomLayoutAdvanced.getAdMobView100dp(getActivity()),
                CustomLayoutAdvanced.getFacebookView100dp(getActivity()),
                AdSizeAdvanced.HEIGHT_100DP,
                new OnAdsListener() {
                    @Override
                    public void OnLoaded() {
                        int height = (int) ExtraUtils.convertDpToPixel(AdSizeAdvanced.HEIGHT_100DP.getValue(), photoFrameActivity);

                        // The cast only holds while mLayoutAdMob's parent is a LinearLayout.
                        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)mLayoutAdMob.getLayoutParams();
                        param.height = height;
                        mLayoutAdMob.setLayoutParams(param);
                    }

                    @Override
                    public void OnCloseAds() {

                    }

                    @Override
                    public void OnLoadFail() {

                    }
                }, photoFrameActivity.keyManagerAdListFrame);
    }

    private void fillGridViewStatus(PhotoFrames dataSelected) {
        if(dataSelected != null){
            // The first fill creates the adapter and sets it on the grid. Later fills scroll back
            // to the top, swap the data and notify the adapter, so the new category's frames show
            // from the first cell.
            if(mAdapter == null){
                mAdapter = new ListPhotoFramesAdapter(photoFrameActivity);
                mAdapter.setData(dataSelected);
                mGridFrames.setAdapter(mAdapter);
            }else {
                mGridFrames.smoothScrollToPosition(0);
                mAdapter.setData(dataSelected);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // mGridFrames only ever gets the ListPhotoFramesAdapter from fillGridViewStatus.
        ListPhotoFramesAdapter adapter = (ListPhotoFramesAdapter) parent.getAdapter();
        if(mListener != null){

            // The position is sent counted from 1: tapping the first cell, position 0, sends 1,
            // whereas FrameCategoryFragment sends its position unchanged.
            mListener.onPassDataToActivity(Redirect.PHOTO_FRAME_ITEM_CLICK, adapter.getItem(position), position+1);
        }
    }
}

/*
 * Shared base for the app's fragments: it returns the REST service from the RestClient singleton
 * and the default locale's language code, and clears the root view before the view is destroyed.
 */
package com.telletra.CatFace.PhotoFilter.ui.fragment;

import android.support.v4.app.Fragment;

import com.bazooka.networklibs.core.ApiService;
import com.bazooka.networklibs.core.network.RestClient;

import java.util.Locale;

import mylibsutil.util.ViewUtils;

public class BaseFragment extends Fragment {

    public ApiService getWebService() {
        return RestClient.getInstance().getService();
    }

    public String getLocale(){
        return Locale.getDefault().getLanguage();
    }

    @Override
    public void onDestroyView() {
        ViewUtils.clearRootView(getView());
        super.onDestroyView();
    }
}

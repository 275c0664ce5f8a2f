package com.telletra.CatFace.PhotoFilter.ui.interfaces;

import com.telletra.CatFace.PhotoFilter.ui.enums.Redirect;

/**
 * Activity bridge: a Redirect target plus an untyped payload and a position.
 */
public interface ICommunicateActivity {
    void onPassDataToActivity(Redirect redirect, Object obj, int position);

    Object getDataFromActivity();
}

package com.telletra.CatFace.PhotoFilter.ui.interfaces;

import com.telletra.CatFace.PhotoFilter.ui.enums.Redirect;

/**
 * Activity bridge: a Redirect target plus an untyped payload and a layout id.
 */
public interface ICommunicateActivity {
    void onPassDataToActivity(Redirect name, Object obj, int layout);

    Object getDataFromActivity();
}

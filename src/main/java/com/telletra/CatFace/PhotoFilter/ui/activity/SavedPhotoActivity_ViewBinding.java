/*
 * Looks up the views of the saved-photo screen listed below, stores each one in a field of the
 * given SavedPhotoActivity, and clears those same fields when unbind is called. The one-argument
 * constructor searches the activity's whole window, and the two-argument one searches a given root
 * view. Each lookup throws an IllegalStateException naming the field at once if the id is absent
 * or the found view is not of the requested class. A layout change therefore shows up at binding
 * time rather than as a later null. unbind may run only once per instance, after binding.
 */
package com.telletra.CatFace.PhotoFilter.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletra.CatFace.PhotoFilter.R;

public class SavedPhotoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it becomes null after unbind, and that is how a second
     * unbind is detected.
     */
    private SavedPhotoActivity target;

    @UiThread
    public SavedPhotoActivity_ViewBinding(SavedPhotoActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set before this runs or the required lookups will throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SavedPhotoActivity_ViewBinding(SavedPhotoActivity target, View source) {
        // Kept so that unbind can later clear the fields of the same activity.
        this.target = target;

        // The description string only appears in the error thrown when the id is missing or the
        // view has another class, and the cast happens here, so each field's declared type must
        // match the class passed.
        target.mainViewSavePhoto = Utils.findRequiredViewAsType(source, R.id.mainViewSavePhoto, "field 'mainViewSavePhoto'", LinearLayout.class);
        // Field names need not match resource ids: textTitle is read from text_action_bar_title,
        // and textPhotoPath, viewShadowTop and imagePhotoSaved below are paired the same way, so a
        // rename on either side must keep these pairs.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", LinearLayout.class);
        target.btnHome = Utils.findRequiredViewAsType(source, R.id.btnHome, "field 'btnHome'", TextView.class);
        target.textPhotoPath = Utils.findRequiredViewAsType(source, R.id.text_save_path, "field 'textPhotoPath'", TextView.class);
        // The line views are fetched without a type check and kept as plain View, so any widget
        // class in the layout is accepted for these ids.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.line_1 = Utils.findRequiredView(source, R.id.line_1, "field 'line_1'");
        target.line_2 = Utils.findRequiredView(source, R.id.line_2, "field 'line_2'");
        target.line_3 = Utils.findRequiredView(source, R.id.line_3, "field 'line_3'");
        target.line_4 = Utils.findRequiredView(source, R.id.line_4, "field 'line_4'");
        target.line_5 = Utils.findRequiredView(source, R.id.line_5, "field 'line_5'");
        target.layoutHorizontalButtonShare = Utils.findRequiredViewAsType(source, R.id.layoutHorizontalButtonShare, "field 'layoutHorizontalButtonShare'", HorizontalScrollView.class);
        target.btnShareFacebook = Utils.findRequiredViewAsType(source, R.id.btnShareFacebook, "field 'btnShareFacebook'", FrameLayout.class);
        target.btnShareInstagram = Utils.findRequiredViewAsType(source, R.id.btnShareInstagram, "field 'btnShareInstagram'", FrameLayout.class);
        target.btnShareMessageDefault = Utils.findRequiredViewAsType(source, R.id.btnShareMessageDefault, "field 'btnShareMessageDefault'", FrameLayout.class);
        target.btnShareGooglePlus = Utils.findRequiredViewAsType(source, R.id.btnShareGooglePlus, "field 'btnShareGooglePlus'", FrameLayout.class);
        target.btnShareMessageFacebook = Utils.findRequiredViewAsType(source, R.id.btnShareMessageFacebook, "field 'btnShareMessageFacebook'", FrameLayout.class);
        target.btnShareMessageMore = Utils.findRequiredViewAsType(source, R.id.btnShareMessageMore, "field 'btnShareMessageMore'", FrameLayout.class);
        target.iconShareFacebook = Utils.findRequiredViewAsType(source, R.id.iconShareFacebook, "field 'iconShareFacebook'", ImageView.class);
        target.iconShareInstagram = Utils.findRequiredViewAsType(source, R.id.iconShareInstagram, "field 'iconShareInstagram'", ImageView.class);
        target.iconShareMessageDefault = Utils.findRequiredViewAsType(source, R.id.iconShareMessageDefault, "field 'iconShareMessageDefault'", ImageView.class);
        target.iconShareGooglePlus = Utils.findRequiredViewAsType(source, R.id.iconShareGooglePlus, "field 'iconShareGooglePlus'", ImageView.class);
        target.iconShareMessageFacebook = Utils.findRequiredViewAsType(source, R.id.iconShareMessageFacebook, "field 'iconShareMessageFacebook'", ImageView.class);
        target.iconShareMessageMore = Utils.findRequiredViewAsType(source, R.id.iconShareMessageMore, "field 'iconShareMessageMore'", ImageView.class);
        target.btnShareTwitter = Utils.findRequiredViewAsType(source, R.id.btnShareTwitter, "field 'btnShareTwitter'", FrameLayout.class);
        target.iconShareTwitter = Utils.findRequiredViewAsType(source, R.id.iconShareTwitter, "field 'iconShareTwitter'", ImageView.class);
        target.layoutPhotoRecommended = Utils.findRequiredViewAsType(source, R.id.layoutPhotoRecommended, "field 'layoutPhotoRecommended'", LinearLayout.class);
        target.layoutAdRecommendedSave = Utils.findRequiredViewAsType(source, R.id.layoutAdRecommendedSave, "field 'layoutAdRecommendedSave'", LinearLayout.class);
        target.iconWallpaper = Utils.findRequiredViewAsType(source, R.id.iconWallpaper, "field 'iconWallpaper'", ImageView.class);
        target.iconTattooDesignSave = Utils.findRequiredViewAsType(source, R.id.iconTattooDesignSave, "field 'iconTattooDesignSave'", ImageView.class);
        target.iconPhotoFrameSave = Utils.findRequiredViewAsType(source, R.id.iconPhotoFrameSave, "field 'iconPhotoFrameSave'", ImageView.class);
        // The shadow view is also stored untyped, so only its presence in the layout is required.
        target.viewShadowTop = Utils.findRequiredView(source, R.id.view_shadow_top_common, "field 'viewShadowTop'");
        target.imagePhotoSaved = Utils.findRequiredViewAsType(source, R.id.image_photo_saved, "field 'imagePhotoSaved'", ImageView.class);
        target.mLayoutAd = Utils.findRequiredViewAsType(source, R.id.layoutAd, "field 'mLayoutAd'", LinearLayout.class);
        target.btnSetLiveWallpaper = Utils.findRequiredViewAsType(source, R.id.btnSetLiveWallpaper, "field 'btnSetLiveWallpaper'", TextView.class);
        target.btnTryItOutTattooDesign = Utils.findRequiredViewAsType(source, R.id.btnTryItOutTattooDesign, "field 'btnTryItOutTattooDesign'", TextView.class);
        target.btnTryItOutPhotoFrame = Utils.findRequiredViewAsType(source, R.id.btnTryItOutPhotoFrame, "field 'btnTryItOutPhotoFrame'", TextView.class);
    }

    /**
     * A second call on the same instance throws, because the first call has already cleared
     * target.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reading the field into a local lets this.target be cleared before the views are nulled,
        // so the binding drops its reference to the activity even though the fields are reset
        // afterwards.
        SavedPhotoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field releases the old views while the activity object may live on, and
        // activity code that reads these fields after this point gets null.
        target.mainViewSavePhoto = null;
        target.textTitle = null;
        target.btnBack = null;
        target.btnHome = null;
        target.textPhotoPath = null;
        target.line = null;
        target.line_1 = null;
        target.line_2 = null;
        target.line_3 = null;
        target.line_4 = null;
        target.line_5 = null;
        target.layoutHorizontalButtonShare = null;
        target.btnShareFacebook = null;
        target.btnShareInstagram = null;
        target.btnShareMessageDefault = null;
        target.btnShareGooglePlus = null;
        target.btnShareMessageFacebook = null;
        target.btnShareMessageMore = null;
        target.iconShareFacebook = null;
        target.iconShareInstagram = null;
        target.iconShareMessageDefault = null;
        target.iconShareGooglePlus = null;
        target.iconShareMessageFacebook = null;
        target.iconShareMessageMore = null;
        target.btnShareTwitter = null;
        target.iconShareTwitter = null;
        target.layoutPhotoRecommended = null;
        target.layoutAdRecommendedSave = null;
        target.iconWallpaper = null;
        target.iconTattooDesignSave = null;
        target.iconPhotoFrameSave = null;
        target.viewShadowTop = null;
        target.imagePhotoSaved = null;
        target.mLayoutAd = null;
        target.btnSetLiveWallpaper = null;
        target.btnTryItOutTattooDesign = null;
        target.btnTryItOutPhotoFrame = null;
    }
}

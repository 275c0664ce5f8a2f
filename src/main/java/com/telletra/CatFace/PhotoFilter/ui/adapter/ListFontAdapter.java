/*
 * Lists a font for each entry in the app's fonts asset folder, optionally followed by fonts loaded
 * from files, and shows each as a numbered row rendering a sample text in that font. Tapping a row
 * applies its font to the EditText given at construction, if there is one, and reports it through
 * the IFont callback. updateStatus replaces the sample text and redraws all rows.
 */
package com.telletra.CatFace.PhotoFilter.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.ui.interfaces.IFont;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import mylibsutil.util.L;

public class ListFontAdapter extends BaseAdapter {
    private static final String TAG = ListFontAdapter.class.getSimpleName();
    private Context mContext;
    private ArrayList<Typeface> mListFont;
    private EditText mEditText;
    private IFont iFont;
    /**
     * Sample text shown in each row; when it is null or empty, rows keep the text the layout or a
     * reused row already had.
     */
    private String textContent;

    public ListFontAdapter(Context mContext, EditText mEditText, IFont iFont) {
        this.mContext = mContext;
        this.mEditText = mEditText;
        this.iFont = iFont;
        mListFont = new ArrayList<>();
        addFontFromAssets();
    }

    public ListFontAdapter(Context mContext, String textContent, IFont iFont) {
        this.mContext = mContext;
        this.iFont = iFont;
        this.textContent = textContent;
        mListFont = new ArrayList<>();
        addFontFromAssets();
    }

    public void updateStatus(String textContent) {
        this.textContent = textContent;
        this.notifyDataSetChanged();
    }

    public String getCurrentStatus() {
        return this.textContent;
    }

    /**
     * Rebuilds the list from the assets first, so file fonts from earlier calls are dropped and
     * the result is the asset fonts followed by exactly the given files; paths must not be null.
     */
    public void addMoreFonts(File[] paths) {
        this.addFontFromAssets();
        for (File path : paths) {
            Typeface typeface = Typeface.createFromFile(path.getAbsolutePath());
            mListFont.add(typeface);
        }
        this.notifyDataSetChanged();
    }

    public void addFontFromAssets() {
        // A fresh list replaces the old one, so calling this again does not duplicate the asset
        // fonts; on IOException the list holds whatever was read before the exception.
        mListFont = new ArrayList<>();
        try {
            for (String fontPath : mContext.getAssets().list("fonts")) {
                Typeface typeface = Typeface.createFromAsset(
                        mContext.getAssets(), "fonts/" + fontPath);
                mListFont.add(typeface);
                L.e(TAG, "FONT NAME: " + fontPath);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return mListFont.size();
    }

    @Override
    public Object getItem(int i) {
        // Items are not exposed; getView reads mListFont directly by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_row_type, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) view.getTag();

        final Typeface typeface = mListFont.get(i);
        viewHolder.txtContent.setTypeface(typeface);
        if (!TextUtils.isEmpty(textContent)) {
            viewHolder.txtContent.setText(textContent);
        }
        // Numbering is 1-based, so position 0 shows "1.".
        viewHolder.txtIndex.setText(String.valueOf(i + 1) + ".");
        // A new listener is set on each bind so that it captures this position's typeface,
        // replacing the one a reused row carried.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEditText != null) {
                    mEditText.setTypeface(typeface);
                }
                if (iFont != null) {
                    iFont.OnFont(typeface);
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.txtStt)
        TextView txtIndex;
        @BindView(R.id.txt_name)
        TextView txtContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

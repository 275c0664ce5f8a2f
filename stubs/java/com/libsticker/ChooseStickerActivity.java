// Stand-in for the sticker library's sticker-choosing screen (not served by any registry): a row of
// tabs (SortTabIcon) over a grid of the tab's PNGs from assets/sticker/<tab>/. A tap on a sticker
// returns its asset path as RESULT_OK; back returns RESULT_CANCELED.
package com.libsticker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.libsticker.enums.SortTabIcon;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChooseStickerActivity extends Activity {
    /**
     * SortTabIcon: the tab to open at.
     */
    public static final String EXTRA_SORT_TAB_ICON = "BUNDLE_KEY_SORT_TAB_ICON";
    /**
     * The result: the chosen sticker's path in the assets, e.g. "sticker/cat_face/1.png".
     */
    public static final String EXTRA_STICKER_PATH = "BUNDLE_KEY_STICKER_PATH";
    private final List<String> paths = new ArrayList<>();
    private LinearLayout tabs;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tabs = new LinearLayout(this);
        root.addView(tabs);
        for (final SortTabIcon tab : SortTabIcon.values()) {
            if (tab == SortTabIcon.NONE) {
                continue;
            }
            TextView text = new TextView(this);
            text.setText(tab.name().replace('_', ' '));
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, 24, 0, 24);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
            tabs.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = new ImageView(ChooseStickerActivity.this);
                image.setMinimumHeight(160);
                try (InputStream in = getAssets().open(paths.get(position))) {
                    image.setImageBitmap(BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return image;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_STICKER_PATH, paths.get(position)));
                finish();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        SortTabIcon tab = (SortTabIcon) getIntent().getSerializableExtra(EXTRA_SORT_TAB_ICON);
        showTab(tab == null || tab == SortTabIcon.NONE ? SortTabIcon.values()[1] : tab);
    }

    private void showTab(SortTabIcon tab) {
        // The tab views follow the enum's order without NONE (ordinal 0).
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setBackgroundColor(i == tab.ordinal() - 1 ? Color.LTGRAY : Color.TRANSPARENT);
        }
        paths.clear();
        String folder = "sticker/" + tab.name().toLowerCase(Locale.US);
        try {
            for (String name : getAssets().list(folder)) {
                paths.add(folder + "/" + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }
}

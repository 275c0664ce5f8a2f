/*
 * Builds a dialog that gathers a sticker's text, font and colour and hands the result to
 * PhotoEditorActivity.addSticker. The font list's adapter gets the EditText and this dialog as its
 * IFont, and reports a chosen typeface through OnFont into the typeface field, while colour taps
 * move indexColor. OK reads both fields at the moment of the tap, so the sticker gets the last
 * font and colour chosen; OK and cancel both dismiss the dialog.
 */
package com.telletra.CatFace.PhotoFilter.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telletra.CatFace.PhotoFilter.R;
import com.telletra.CatFace.PhotoFilter.ui.activity.PhotoEditorActivity;
import com.telletra.CatFace.PhotoFilter.ui.adapter.ListFontAdapter;
import com.telletra.CatFace.PhotoFilter.ui.interfaces.IFont;
import com.xiaopo.flying.sticker.TextSticker;

import mylibsutil.util.ExtraUtils;

/**
 * Asks for a text, its font (the fonts in assets/fonts) and its colour (viewColor; a tap steps to
 * the next colour), and adds it to the editor as a text sticker. Blank text adds nothing.
 */
public class DialogInputText extends Dialog implements IFont, View.OnClickListener {
    /**
     * The order is the cycle a tap follows; index 0, white, is the start.
     */
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.BLUE};

    @BindView(R.id.edit_txt_dialog_text)
    EditText edtInput;
    @BindView(R.id.list_font)
    ListView listFont;
    @BindView(R.id.viewColor)
    View viewColor;
    private PhotoEditorActivity editorActivity;
    private Typeface typeface = Typeface.DEFAULT;
    /**
     * Kept between 0 and COLORS.length - 1 by the modulo in onClick.
     */
    private int indexColor = 0;

    public DialogInputText(PhotoEditorActivity editorActivity) {
        super(editorActivity);
        this.editorActivity = editorActivity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input_text);
        ButterKnife.bind(this);

        listFont.setAdapter(new ListFontAdapter(editorActivity, edtInput, this));
        viewColor.setBackgroundColor(COLORS[indexColor]);
        viewColor.setOnClickListener(this);
        findViewById(R.id.btnOkInputText).setOnClickListener(this);
        findViewById(R.id.btnCancelInputText).setOnClickListener(this);
    }

    @Override
    public void OnFont(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewColor:
                // Wraps at the end: from 4 (blue), (4 + 1) % 5 is 0, back to white.
                indexColor = (indexColor + 1) % COLORS.length;
                viewColor.setBackgroundColor(COLORS[indexColor]);
                break;
            case R.id.btnOkInputText:
                String text = edtInput.getText().toString();
                if (!ExtraUtils.isBlank(text)) {
                    // The typeface is still DEFAULT if OnFont was never called.
                    editorActivity.addSticker(new TextSticker(text, typeface, COLORS[indexColor]));
                }
                dismiss();
                break;
            case R.id.btnCancelInputText:
                dismiss();
                break;
        }
    }
}

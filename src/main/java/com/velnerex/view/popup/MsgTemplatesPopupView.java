/*
 * Popup listing message templates as buttons; tapping one reports its text to a listener and
 * closes the popup. If no list has been set, populateTemplates asks restManager for templates with
 * a callback holding this popup. If a list is present, it fills the layout only while the layout
 * is empty. textColor and margin come from MsgTemplatesPopupView_, which sets them before binding
 * calls refreshTemplates.
 */
package com.velnerex.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.base.BasePopupView;
import com.velnerex.protocol.object.ArticleTemplate;

import java.util.ArrayList;

public class MsgTemplatesPopupView extends BasePopupView {
    public static interface TemplateSelectListener {
        public void onTemplateSelected(MsgTemplatesPopupView popupView, String selectedText);
    }

    TextView textView;

    LinearLayout linearLayout;

    ArrayList<String> templateTexts = new ArrayList<String>();

    /**
     * Both are read from resources by the subclass during construction. margin is a pixel
     * dimension and is truncated to int where it is used.
     */
    int textColor;
    float margin;
    TemplateSelectListener listener;
    ArrayList<ArticleTemplate> templates;

    public MsgTemplatesPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(Color.GRAY);
    }

    void refreshTemplates() {
        populateTemplates();
    }

    private void populateTemplates() {
        MsgTemplatesPopupCallback callback = new MsgTemplatesPopupCallback(this);
        if (this.templates == null) {
            restManager.fetchArticleTemplates(callback);
        } else {
            // Buttons are added only to an empty layout, so a second refresh does not duplicate
            // them.
            if (this.linearLayout.getChildCount() == 0) {
                for (ArticleTemplate template : this.templates) {
                    addTemplateButton(template.getTemplate());
                }
            }
        }
    }

    private void addTemplateButton(String message) {
        Button button = new Button(this.getBaseActivity());
        // The height is a fixed 80 pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80);

        // A margin of 7.5 pixels, for example, becomes 7 on each side.
        params.setMargins((int) margin, (int) margin, (int) margin, (int) margin);
        button.setLayoutParams(params);
        button.setBackgroundResource(R.drawable.bg_roundcorner_white);
        button.setTextColor(this.textColor);
        button.setText(message);
        button.setOnClickListener(itemClickListener);

        linearLayout.addView(button);
    }

    /**
     * One shared listener serves every template button; it is created while the fields initialize,
     * holding this popup.
     */
    View.OnClickListener itemClickListener = new MsgTemplatesPopupClickListener(this);

    final void selectTemplate(String template) {
        // The listener is optional and is called before dismiss; without one, a tap only closes
        // the popup.
        if (this.listener != null) this.listener.onTemplateSelected(this, template);
        this.dismiss();
    }

    public void setListener(TemplateSelectListener listener) {
        this.listener = listener;
    }

    public void setTemplates(ArrayList<ArticleTemplate> templates) {
        this.templates = templates;
        // Unlike populateTemplates, this adds a button for every template without checking whether
        // the layout is already filled.
        for (ArticleTemplate template : templates) {
            addTemplateButton(template.getTemplate());
        }
    }

}

/*
 * A gray context menu for a chat message. setMenuType decides which actions are shown. The copy,
 * delete and forward actions pass the stored position to the BaseRequest set by setCurrentFragment
 * and then dismiss the popup. The download action saves the Bitmap given to setImage through
 * ImageSaver and shows a toast with the target folder.
 */
package com.velnerex.view.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.base.BasePopupView;
import com.velnerex.chat.conversation.BaseRequest;
import com.velnerex.util.ImageSaver;

public class IMTextPopupView extends BasePopupView {

    View bar1;
    View bar2;
    View bar3;
    TextView copyText;
    TextView deleteText;
    TextView forwardText;
    TextView downloadText;

    private int position;
    private int menuType = 0;
    private Bitmap image;

    /**
     * Must be set through setCurrentFragment before the copy, delete or forward actions run.
     */
    BaseRequest listener;
    private ImageSaver imageSaver = null;

    public IMTextPopupView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.setBackgroundColor(Color.GRAY);

        // Created once per popup from the constructor's context.
        imageSaver = new ImageSaver(context);
    }

    void onBindingComplete() {}

    public void setImage(Bitmap image) {
        this.image = image;
    }

    @SuppressLint("NewApi")
    public void setMenuType(int menuType) {
        // Types 1 to 4 each show a different set of views, and any other value shows nothing. The
        // method only shows views and never hides them, so calling it twice leaves the views from
        // both types visible.
        if (menuType == 1) {
            this.showView(copyText);
            this.showView(bar1);
            this.showView(deleteText);
            this.showView(bar2);
            this.showView(forwardText);
        } else if (menuType == 2) {
            this.showView(deleteText);
            this.showView(bar2);
            this.showView(forwardText);
        } else if(menuType == 3) {
            this.showView(bar2);
            // Only type 3 gives bar2 a background drawable.
            bar2.setBackground(getContext().getResources().getDrawable(R.drawable.context_menu_item_bg));
            this.showView(deleteText);
        } else if(menuType == 4) {
            this.showView(downloadText);
        }
    }

    void onCopyClick() {
        // Throws a NullPointerException if no listener has been set.
        listener.copy(position);
        dismiss();
    }

    void onDeleteClick() {
        listener.delete(position);
        dismiss();
    }

    void forward() {
        listener.forward(position);
        dismiss();
    }

    void onDownloadClick() {
        // Saves whatever Bitmap was last passed to setImage.
        imageSaver.saveBitmap(image);
        // The toast path is built from the external storage root, whatever ImageSaver actually
        // wrote.
        showToast("图片已保存至" + Environment.getExternalStorageDirectory() + "/Samplesoft/Download/文件夹下");
        dismiss();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCurrentFragment(BaseRequest baseRequest) {
        this.listener = baseRequest;
    }
}

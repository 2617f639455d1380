package com.brametor.whatsappvideo.downloadmanager;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.View;

/**
 * The home screen's overflow menu, anchored to a view. It is appcompat's PopupMenu, so
 * IconizedMenu.OnMenuItemClickListener is PopupMenu's listener.
 */
public class IconizedMenu extends PopupMenu {

    public IconizedMenu(Context context, View anchor) {
        super(context, anchor);
    }
}

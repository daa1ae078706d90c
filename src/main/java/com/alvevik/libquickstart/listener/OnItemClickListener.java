/*
 * Callback pair for lists: onClick for a view itself, onItemClick with the position of the clicked
 * item.
 */
package com.alvevik.libquickstart.listener;

import android.view.View;

public interface OnItemClickListener {
    void onClick(View view);

    void onItemClick(View view, int position);
}

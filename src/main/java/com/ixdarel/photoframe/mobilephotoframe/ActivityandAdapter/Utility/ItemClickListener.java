package com.ixdarel.photoframe.mobilephotoframe.ActivityandAdapter.Utility;

import android.view.View;

/**
 * Told which item of a list was tapped.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}

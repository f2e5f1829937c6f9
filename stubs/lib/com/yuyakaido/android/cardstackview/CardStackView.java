// Stand-in for card-stack-view's CardStackView (not served): only a view type in a layout, so a plain RecyclerView.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {
    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Provides a ScrollView that turns off the overscroll glow and bounce in each of its constructors,
 * so every inflation path gets the setting. The API-level check is there because setOverScrollMode
 * exists only from Gingerbread onward.
 */
package com.brarenia.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CacheScrollView extends ScrollView {
    public CacheScrollView(Context context) {
        super(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }

    public CacheScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }

    public CacheScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }
}

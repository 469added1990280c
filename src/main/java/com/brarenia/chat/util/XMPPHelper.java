/*
 * Static helpers that parse an integer with a fallback value and look up the theme's EditText text
 * color.
 */
package com.brarenia.chat.util;

import android.content.Context;
import android.util.TypedValue;

public class XMPPHelper
{
    public static int parseIntOrDefault(String value, int defaultValue)
    {
        // Starts from the default, so any input Integer.parseInt rejects, such as "12a", "" or
        // null, returns defaultValue, while "42" returns 42.
        int result = defaultValue;
        /** 解析数字。 */
        try
        {
            result = Integer.parseInt(value);
        }
        catch (NumberFormatException e)
        {
        }
        return result;
    }

    /** 获取EditText的文字颜色。 */
    public static int getEditTextColor(Context context)
    {
        TypedValue typedValue = new TypedValue();
        boolean resolved = context.getTheme().resolveAttribute(android.R.attr.editTextColor, typedValue, true);
        int color;
        // When the theme defines editTextColor, the resolved resource id is read; otherwise the
        // platform light primary text color is used.
        if (resolved)
        {
            color = context.getResources().getColor(typedValue.resourceId);
        }
        else
        {
            color = context.getResources().getColor(android.R.color.primary_text_light);
        }
        return color;
    }
}

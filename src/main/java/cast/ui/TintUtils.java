/*
 * Builds tinted copies of drawable resources. The tint comes from a color state list resource when
 * one is given. Otherwise it comes from a theme attribute or a color resource, turned into an
 * enabled/disabled pair.
 */
package cast.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import colors.ColorHelper;

import compat.ContextCompat;

import drawables.DrawableTint;

import logging.Logger;

public abstract class TintUtils {
    public static final Logger LOGGER = new Logger("WidgetUtil");

    public static Drawable tintedDrawable(Context context, int tintListRes, int drawableRes) {
        // Falls back to the theme's colorForeground, with no color resource.
        return tintedDrawableWithColor(context, tintListRes, drawableRes, android.R.attr.colorForeground, 0);
    }

    public static Drawable tintedDrawableWithColor(Context context, int tintListRes, int drawableRes, int colorAttr, int colorRes) {
        // mutate gives this drawable its own state, so the tint does not leak into other drawables
        // loaded from the same resource.
        Drawable drawable = com.bumptech.glide.c_2.F0(context.getResources().getDrawable(drawableRes).mutate());
        DrawableTint.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        ColorStateList colorStateList;
        int color;
        if (tintListRes != 0) {
            colorStateList = ContextCompat.getColorStateList(context, tintListRes);
        } else {
            if (colorAttr != 0) {
                TypedArray attributes = context.obtainStyledAttributes(new int[] { colorAttr });
                // A theme lacking the attribute yields 0, a fully transparent tint; the array is
                // recycled once read.
                color = attributes.getColor(0, 0);
                attributes.recycle();
            } else {
                color = ContextCompat.getColor(context, colorRes);
            }
            // Enabled state uses the color, disabled state the same color at alpha 128
            colorStateList = new ColorStateList(new int[][] { new int[] { android.R.attr.state_enabled }, new int[] { -android.R.attr.state_enabled } }, new int[] { color, ColorHelper.withAlpha(color, 128) });
        }
        DrawableTint.setTintList(drawable, colorStateList);
        return drawable;
    }
}

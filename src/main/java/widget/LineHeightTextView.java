/*
 * Text view that takes its line height from text appearances while the theme flag
 * textAppearanceLineHeightEnabled is on, which it is when unset. The constructor applies the line
 * height from the style at index 0 of the view's attributes, but only if those attributes set no
 * line height of their own. setTextAppearance applies the new appearance's line height on each
 * call. resolveDimension does the lookup for both.
 */
package widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import cyridor.apps.videobuster.de.R;

import helpers.ErrorReporter2;

import requests.RequestsKt;

import styles.StyleableAttrs;

public final class LineHeightTextView
  extends AppCompatTextView
{
  public LineHeightTextView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(RequestsKt.wrapContext(paramContext, paramAttributeSet, 16842884, 0), paramAttributeSet, 16842884);
    // From here on, flag and theme lookups use the wrapped context from the super call.
    paramContext = getContext();
    if (ErrorReporter2.resolveBoolean(paramContext, R.attr.textAppearanceLineHeightEnabled, true))
    {
      Resources.Theme localTheme = paramContext.getTheme();
      TypedArray localTypedArray = localTheme.obtainStyledAttributes(paramAttributeSet, StyleableAttrs.TEXT_VIEW_ATTRS, 16842884, 0);
      // Only tells whether the view's own attributes give a line height at index 1 or 2; the value
      // itself is dropped.
      int j = resolveDimension(getContext(), localTypedArray, new int[] { 1, 2 });
      localTypedArray.recycle();
      boolean bool = false;
      int i;
      if (j != -1) {
        i = 1;
      } else {
        i = 0;
      }
      if (i == 0)
      {
        TypedArray localTypedArray1 = localTheme.obtainStyledAttributes(paramAttributeSet, StyleableAttrs.TEXT_VIEW_ATTRS, 16842884, 0);
        i = localTypedArray1.getResourceId(0, -1);
        localTypedArray1.recycle();
        if (i != -1) {
          bool = true;
        }
        if (bool) {
          applyLineHeight(i, localTheme);
        }
      }
    }
  }
  
  public final void applyLineHeight(int paramInt, Resources.Theme paramTheme)
  {
    TypedArray localTypedArray = paramTheme.obtainStyledAttributes(paramInt, StyleableAttrs.TEXT_APPEARANCE_ATTRS);
    paramInt = resolveDimension(getContext(), localTypedArray, new int[] { 1, 2 });
    localTypedArray.recycle();
    // A negative result means neither index gave a size, so the current line height is kept.
    if (paramInt >= 0) {
      setLineHeight(paramInt);
    }
  }
  
  public static final int resolveDimension(Context paramContext, TypedArray paramTypedArray, int... paramVarArgs)
  {
    int i = -1;
    int j = 0;
    for (;;)
    {
      // Stops at the first index that gives a size of 0 or more; e.g. with index 1 unset and index
      // 2 at 24px, it returns 24.
      if ((j >= paramVarArgs.length) || (i >= 0)) {
        return i;
      }
      int k = paramVarArgs[j];
      TypedValue localTypedValue = new TypedValue();
      // Type 2 is TypedValue.TYPE_ATTRIBUTE, a reference to a theme attribute, which is resolved
      // through the context's theme.
      if ((paramTypedArray.getValue(k, localTypedValue)) && (localTypedValue.type == 2))
      {
        TypedArray localTypedArray = paramContext.getTheme().obtainStyledAttributes(new int[] { localTypedValue.data });
        i = localTypedArray.getDimensionPixelSize(0, -1);
        localTypedArray.recycle();
      }
      else
      {
        i = paramTypedArray.getDimensionPixelSize(k, -1);
      }
      j += 1;
    }
  }
  
  @Override
  public final void setTextAppearance(Context paramContext, int paramInt)
  {
    super.setTextAppearance(paramContext, paramInt);
    if (ErrorReporter2.resolveBoolean(paramContext, R.attr.textAppearanceLineHeightEnabled, true)) {
      applyLineHeight(paramInt, paramContext.getTheme());
    }
  }
}

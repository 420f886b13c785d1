/*
 * Two-way map between Priority values and ints: DEFAULT is 0, VERY_LOW 1 and HIGHEST 2. The static
 * block fills priorityToValue, then builds valueToPriority from it, so both start out in
 * agreement.
 */
package priority;

import common.StringHelper;

import android.util.SparseArray;

import transport.Priority;

import java.util.HashMap;
import java.util.Iterator;

public abstract class PriorityMapping
{
  public static final HashMap priorityToValue = new HashMap();
  public static final SparseArray valueToPriority = new SparseArray();
  
  static
  {
    priorityToValue.put(Priority.DEFAULT, Integer.valueOf(0));
    priorityToValue.put(Priority.VERY_LOW, Integer.valueOf(1));
    priorityToValue.put(Priority.HIGHEST, Integer.valueOf(2));
    Iterator localIterator = priorityToValue.keySet().iterator();
    while (localIterator.hasNext())
    {
      Priority localPriority = (Priority)localIterator.next();
      int i = ((Integer)priorityToValue.get(localPriority)).intValue();
      // append is optimized for increasing keys, but it still stores keys correctly in the
      // unordered HashMap iteration.
      valueToPriority.append(i, localPriority);
    }
  }
  
  public static Priority fromValue(int paramInt)
  {
    Priority localPriority = (Priority)valueToPriority.get(paramInt);
    if (localPriority != null) {
      return localPriority;
    }
    // Any int other than 0, 1 or 2, such as 3, ends here.
    throw new IllegalArgumentException(StringHelper.append("Unknown Priority for value ", paramInt));
  }
  
  public static int toValue(Priority paramPriority)
  {
    Integer localInteger = (Integer)priorityToValue.get(paramPriority);
    if (localInteger != null) {
      return localInteger.intValue();
    }
    // Reached for any Priority other than the three mapped ones, and for null.
    throw new IllegalStateException("PriorityMapping is missing known Priority value " + paramPriority);
  }
}

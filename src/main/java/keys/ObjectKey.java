/*
 * A cache key wrapping one non-null object. Equality and hash follow the object's own, and the
 * digest receives the bytes of its toString in Key.CHARSET.
 */
package keys;

import java.security.MessageDigest;

import util.Preconditions;
import cache.Key;

public final class ObjectKey
  implements Key
{
  public final Object object;
  
  public ObjectKey(Object paramObject)
  {
    Preconditions.checkNotNull(paramObject);
    object = paramObject;
  }
  
  public final boolean equals(Object paramObject)
  {
    if ((paramObject instanceof ObjectKey))
    {
      ObjectKey other = (ObjectKey)paramObject;
      return object.equals(other.object);
    }
    return false;
  }
  
  public final int hashCode()
  {
    return object.hashCode();
  }
  
  public final String toString()
  {
    return "ObjectKey{object=" + object + '}';
  }
  
  @Override
  public final void updateDigest(MessageDigest paramMessageDigest)
  {
    // Objects that are equal but print differently give different digests.
    paramMessageDigest.update(object.toString().getBytes(Key.CHARSET));
  }
}

/*
 * A shared cache key whose updateDigest adds no bytes, leaving any digest unchanged.
 */
package keys;

import java.security.MessageDigest;

import cache.Key;

public final class EmptySignature
  implements Key
{
  public static final EmptySignature INSTANCE = new EmptySignature();
  
  public final String toString()
  {
    return "EmptySignature";
  }
  
  @Override
  public final void updateDigest(MessageDigest paramMessageDigest) {}
}

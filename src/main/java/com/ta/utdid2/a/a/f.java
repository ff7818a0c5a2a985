/*
 * String helpers: a test that treats null and zero-length strings as empty, and a polynomial hash
 * over a string's characters.
 */
package com.ta.utdid2.a.a;

import java.util.regex.Pattern;

public class f {
   private static final Pattern a = Pattern.compile("([\t\r\n])+");

   public static boolean isEmpty(String str) {
      return str == null || str.length() == 0;
   }

   /**
    * Sums each char times 31 to the power of the characters after it, with int overflow wrapping;
    * "ab" gives 97*31+98 = 3105, and "" gives 0. A null argument throws at str.length().
    */
   public static int hashCode(String str) {
      int hash = 0;
      if (str.length() > 0) {
         for (char c : str.toCharArray()) {
            hash = (hash * 31) + c;
         }
      }
      return hash;
   }

   private static class a {
      public int[] d = new int[256];
      public int x;
      public int y;
   }
}

/*
 * Holds one custom permission name as a string constant.
 */
package com.melrifen.newfashionme;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.melrifen.newfashionme.permission.JPUSH_MESSAGE";
  }
}

package com.telletra.CatFace.PhotoFilter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * The permission name is the application id plus a suffix.
   */
  public static final class permission {
    public static final String C2D_MESSAGE="com.telletra.CatFace.PhotoFilter.permission.C2D_MESSAGE";
  }
}

/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package com.dalnofen;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.dalnofen.amsshrnpr.permission.C2D_MESSAGE";
  }
}

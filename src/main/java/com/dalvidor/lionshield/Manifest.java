package com.dalvidor.lionshield;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.dalvidor.lionshield.permission.JPUSH_MESSAGE";
  }
}

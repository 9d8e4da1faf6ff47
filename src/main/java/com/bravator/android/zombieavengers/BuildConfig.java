package com.bravator.android.zombieavengers;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}

package m6world.connect.ntuple.math;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}

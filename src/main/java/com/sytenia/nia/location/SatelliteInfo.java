package com.sytenia.nia.location;

/**
 * One satellite of a GNSS status, read field by field by the native side.
 */
public class SatelliteInfo {
  /**
   * The native side reads these fields one by one, so renaming or retyping one breaks it.
   */
  public final int mPrn;
  public boolean mHasEphemeris;
  public boolean mHasAlmanac;
  public boolean mUsedInFix;
  public float mSnr;
  public float mElevation;
  public float mAzimuth;

  public SatelliteInfo(final int prn) {
    mPrn = prn;
  }

  @Override
  public String toString() {
    return "Satellite " + mPrn + (mUsedInFix ? " in fix" : "") + " snr=" + mSnr;
  }
}

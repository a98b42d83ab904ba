/*
 * Holds a snapshot of update download progress: bytes downloaded so far, total APK size and the
 * update status. The nested Builder collects the three values, checks that each was set and only
 * then calls the private constructor, so instances come only from build. Instances are immutable.
 * equals and hashCode use all three fields, so two snapshots with equal values compare equal.
 */
package com.google.firebase.appdistribution.impl;

import com.google.firebase.appdistribution.UpdateStatus;

final class AutoValue_UpdateProgressImpl extends UpdateProgressImpl {

  private final long apkBytesDownloaded;
  private final long apkFileTotalBytes;
  private final UpdateStatus updateStatus;

  private AutoValue_UpdateProgressImpl(
      long apkBytesDownloaded,
      long apkFileTotalBytes,
      UpdateStatus updateStatus) {
    this.apkBytesDownloaded = apkBytesDownloaded;
    this.apkFileTotalBytes = apkFileTotalBytes;
    this.updateStatus = updateStatus;
  }

  @Override
  public long getApkBytesDownloaded() {
    return apkBytesDownloaded;
  }

  @Override
  public long getApkFileTotalBytes() {
    return apkFileTotalBytes;
  }

  @Override
  public UpdateStatus getUpdateStatus() {
    return updateStatus;
  }

  @Override
  public String toString() {
    return "UpdateProgressImpl{"
        + "apkBytesDownloaded=" + apkBytesDownloaded + ", "
        + "apkFileTotalBytes=" + apkFileTotalBytes + ", "
        + "updateStatus=" + updateStatus
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut, so comparing an object with itself skips the field checks.
    if (o == this) {
      return true;
    }
    // Accepts any UpdateProgressImpl and reads the other side through its getters. updateStatus is
    // never null here because the builder refuses null, so calling equals on it cannot throw.
    if (o instanceof UpdateProgressImpl) {
      UpdateProgressImpl that = (UpdateProgressImpl) o;
      return this.apkBytesDownloaded == that.getApkBytesDownloaded()
          && this.apkFileTotalBytes == that.getApkFileTotalBytes()
          && this.updateStatus.equals(that.getUpdateStatus());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and multiplies by 1000003 before mixing in each field, so the same values in a
    // different field order give a different hash.
    int h$ = 1;
    h$ *= 1000003;
    // Folds the 64-bit value into an int by XOR-ing its high and low halves. For example, 5 has a
    // zero high half, so it contributes 5.
    h$ ^= (int) ((apkBytesDownloaded >>> 32) ^ apkBytesDownloaded);
    h$ *= 1000003;
    h$ ^= (int) ((apkFileTotalBytes >>> 32) ^ apkFileTotalBytes);
    h$ *= 1000003;
    h$ ^= updateStatus.hashCode();
    return h$;
  }

  static final class Builder extends UpdateProgressImpl.Builder {
    /**
     * Boxed Long, so null can mean "never set" and differ from an explicit 0.
     */
    private Long apkBytesDownloaded;
    private Long apkFileTotalBytes;
    private UpdateStatus updateStatus;
    Builder() {
    }
    @Override
    UpdateProgressImpl.Builder setApkBytesDownloaded(long apkBytesDownloaded) {
      this.apkBytesDownloaded = apkBytesDownloaded;
      return this;
    }
    @Override
    UpdateProgressImpl.Builder setApkFileTotalBytes(long apkFileTotalBytes) {
      this.apkFileTotalBytes = apkFileTotalBytes;
      return this;
    }
    @Override
    UpdateProgressImpl.Builder setUpdateStatus(UpdateStatus updateStatus) {
      // Rejects null when it is set, so the exception points at the caller instead of surfacing
      // later in build.
      if (updateStatus == null) {
        throw new NullPointerException("Null updateStatus");
      }
      this.updateStatus = updateStatus;
      return this;
    }
    @Override
    UpdateProgressImpl build() {
      // Collects every missing name so one exception reports them all. For example, if only
      // updateStatus was set, the message is "Missing required properties: apkBytesDownloaded
      // apkFileTotalBytes".
      String missing = "";
      if (apkBytesDownloaded == null) {
        missing += " apkBytesDownloaded";
      }
      if (apkFileTotalBytes == null) {
        missing += " apkFileTotalBytes";
      }
      if (updateStatus == null) {
        missing += " updateStatus";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_UpdateProgressImpl(
          this.apkBytesDownloaded,
          this.apkFileTotalBytes,
          this.updateStatus);
    }
  }

}

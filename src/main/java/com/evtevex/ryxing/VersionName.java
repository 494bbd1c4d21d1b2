/*
 * Supplies the app's version name from the package manager and serves as the lazy initializer
 * behind RycAboutUsFgm's version text; one shared INSTANCE serves every caller. Any failure,
 * including a package that cannot be found, reaches the caller as the same exception object.
 */
package com.evtevex.ryxing;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.mm.ui.utils.BaseApplication;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;


final class VersionName extends Lambda<String> implements Function0<String> {
  public static final VersionName INSTANCE = new VersionName();

  VersionName() {
    // Arity 0, matching Function0's no-argument invoke.
    super(0);
  }

  @Override
  public final String invoke() {
    try {
      BaseApplication.Companion companion = BaseApplication.Companion;
      Context appContext = companion.getApp();
      PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(companion.getApp().getPackageName(), 0);
      return packageInfo.versionName;
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  // Rethrows checked exceptions unchanged without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

/*
 * The FileProvider that InstallApkDialog looks up by class name to share the downloaded APK with
 * the installer; its paths are in res/xml/ld_apk_file_paths.xml.
 */
package com.ld.sdk;

import android.support.v4.content.FileProvider;

public class ApkFileProvider extends FileProvider {
}

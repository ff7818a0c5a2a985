/*
 * Collects hardware and system identifiers for the SDK and hands them out through static getters.
 * The machine id, open id, device id, MAC address and emulator flag are kept in static fields once
 * found, while the model, manufacturer, release and device index are read on every call. Every
 * lookup catches its own exceptions and returns a fallback instead of throwing. Values read
 * through FileUtils.getProperty are tried under one key first and then under a second key.
 */
package com.ld.sdk.account.api;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ld.sdk.account.emulator.EmulatorChecker;
import com.ld.sdk.account.utils.AppInfoUtils;
import com.ld.sdk.account.utils.FileUtils;
import com.ld.sdk.account.utils.SdCardUserStore;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 设备信息收集
 */
public class DeviceInfo {
    private static String macAddress;
    private static String deviceId;
    private static String androidId;

    private static String machineId;
    private static String openId;
    /**
     * -1 means not yet checked; after a successful check, 1 marks an emulator and 0 a real device.
     */
    private static int emulatorState = -1;

    /**
     * If EmulatorChecker throws, the field stays -1, so the caller receives -1 and the check is
     * tried again on the next call.
     */
    public static int getEmulatorState(Context context) {
        if (emulatorState == -1) {
            try {
                emulatorState = EmulatorChecker.isEmulator(context) ? 1 : 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return emulatorState;
    }

    /**
     * Tries "ro.product.cmid", then "phone.mechineid" when the first is null or empty; the result
     * is cached even when it is the "0" default, so a failed lookup is not retried later.
     */
    public static String getMachineId(Context context) {
        if (machineId == null) {
            try {
                machineId = FileUtils.getProperty(context, "ro.product.cmid");
                if (machineId == null || machineId.equals("")) {
                    machineId = FileUtils.getProperty(context, "phone.mechineid");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (machineId == null || machineId.equals("")) {
                // 默认取值0
                machineId = "0";
            }
        }
        return machineId;
    }

    /**
     * Same two-key lookup as getMachineId, using "ro.product.copenid" and then "phone.openid", but
     * the cached default is "100".
     */
    public static String getOpenId(Context context) {
        if (openId == null) {
            try {
                openId = FileUtils.getProperty(context, "ro.product.copenid");
                if (openId == null || openId.equals("")) {
                    openId = FileUtils.getProperty(context, "phone.openid");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (openId == null || openId.equals("")) {
                //默认 取值100
                openId = "100";
            }
        }
        return openId;
    }

    public static String getModel() {
        String model = "";
        try {
            model = android.os.Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * When AppInfoUtils returns null or an empty name, or throws, the Android release string from
     * getSystemVersion is returned instead.
     */
    public static String getDeviceOsName(Context context) {
        String osName = "";
        try {
            osName = AppInfoUtils.getOsName(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (osName == null || osName.equals("")) ? getSystemVersion() : osName;
    }

    public static String getManufacturer() {
        String manufacturer = "";
        try {
            manufacturer = Build.MANUFACTURER;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return manufacturer;
    }

    public static String getSystemVersion() {
        String systemVersion = "";
        try {
            systemVersion = android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return systemVersion;
    }

    /**
     * Prefers an id stored by SdCardUserStore and only then asks TelephonyManager; if both yield
     * nothing, "" is returned but the field stays null, so the lookup runs again next time. A
     * SecurityException from TelephonyManager, thrown when the phone-state permission is missing,
     * is caught like any other exception.
     */
    public static String getDeviceId(Context context) {
        if (deviceId == null) {
            try {
                if (SdCardUserStore.hasDeviceId(context)) {
                    deviceId = SdCardUserStore.getDeviceId(context);
                }
                if (deviceId == null || deviceId.equals("")) {
                    deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deviceId == null ? "" : deviceId;
    }

    /**
     * A Wi-Fi MAC of "02:00:00:00:00:00" is replaced by the wlan0 address read from the network
     * interfaces. If WifiManager reports no address, the resulting exception is caught and null is
     * returned, and the lookup is retried on later calls.
     */
    public static String getMacAddress(Context context) {
        if (macAddress == null) {
            try {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                macAddress = wifiInfo.getMacAddress();
                if (macAddress.equals("02:00:00:00:00:00")) {
                    macAddress = getWlanMacAddress();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return macAddress;
    }

    /**
     * Looks for an interface named wlan0, ignoring case. If that interface has no hardware
     * address, "" is returned; if no such interface exists or enumeration fails,
     * "02:00:00:00:00:00" is returned.
     */
    private static String getWlanMacAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two upper-case hex digits and a colon, so bytes 0x00,
                    // 0x1A, 0xFF build "00:1A:FF:", and the trailing colon is then removed to give
                    // "00:1A:FF".
                    mac.append(String.format("%02X:", b));
                }

                if (mac.length() > 0) {
                    mac.deleteCharAt(mac.length() - 1);
                }
                return mac.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * The id is returned straight from the read and not stored in androidId, so each call queries
     * the setting again; an exception yields null.
     */
    public static String getAndroidId(Context context) {
        if (androidId == null) {
            try {
                return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return androidId;
    }

    /**
     * Reads the same Build.VERSION.RELEASE value as getSystemVersion.
     */
    public static String getReleaseVersion() {
        String version = "";
        try {
            version = android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Not cached: each call reads "ro.product.index" and then "phone.index", and returns "0" when
     * both are null or empty or when the read throws.
     */
    public static String getDeviceIndex(Context context) {
        try {
            String deviceIndex = FileUtils.getProperty(context, "ro.product.index");

            if (deviceIndex == null || deviceIndex.equals("")) {
                deviceIndex = FileUtils.getProperty(context, "phone.index");
            }

            if (deviceIndex != null && !deviceIndex.equals("")) {
                return deviceIndex;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }


}

/*
 * Handles a battery-changed broadcast for one WelcomeActivity: it reads charge level, charging
 * state, plug type, temperature, voltage and health from the intent extras, stores each as a
 * string in the owner's authParams map, and unregisters the owner's batteryReceiver. It then looks
 * up a stored "googlePlayReferInfo" value. If that value is present it calls
 * owner.startCheckMetaAuth() right away. Otherwise it creates a ReferrerServiceClient, stores it
 * on the owner, and tries to bind to the Play Store install referrer service, passing an outcome
 * code to a ReferrerCallback. Broadcasts with any other action, or with a null intent, are
 * ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import app.search.WelcomeActivity;

import java.util.List;
import java.util.Objects;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

public final class BatteryAndReferrerReceiver extends BroadcastReceiver {
  public final WelcomeActivity owner;

  public BatteryAndReferrerReceiver(final WelcomeActivity owner) {
    super();
    this.owner = owner;
  }

  @Override
  public final void onReceive(final Context context, final Intent intent) {
    // A null intent gives a null action, which fails the equality check, so the method does
    // nothing.
    final String action = intent != null ? intent.getAction() : null;
    if (Intrinsics.areEqual(action, "android.intent.action.BATTERY_CHANGED")) {
       try {
         final int intExtra = intent.getIntExtra("level", -1);
         final int intExtra2 = intent.getIntExtra("scale", -1);
         // The percentage is level divided by scale, times 100, then truncated. For example, level
         // 45 and scale 50 give 0.9 * 100, which is "90". If both extras are missing, each is -1,
         // which gives "100".
         final String string = String.valueOf((int) ((intExtra / (float) intExtra2) * 100));
         final int intExtra3 = intent.getIntExtra("status", -1);
         // Status 2 and 5 are BatteryManager's CHARGING and FULL values, so a full battery still
         // counts as charging.
         final boolean b = intExtra3 == 2 || intExtra3 == 5;
         String s = "Unknown";
         final int intExtra4 = intent.getIntExtra("plugged", -1);
         // Plug type 1 is AC, 2 is USB and 4 is wireless, as in BatteryManager. Any other value,
         // including a missing extra (-1), leaves "Unknown".
         if (intExtra4 != 1) {
           if (intExtra4 != 2) {
             if (intExtra4 != 4) {
               s = s;
             }
             else {
               s = "Wireless";
             }
           }
           else {
             s = "USB";
           }
         }
         else {
           s = "AC";
         }
         int intExtra5 = intent.getIntExtra("temperature", -1);
         float n;
         // The temperature extra is in tenths of a degree Celsius, so 312 becomes 31.2. A missing
         // extra becomes -1.0 directly, not -0.1.
         if (intExtra5 != -1) {
           n = intExtra5 / 10f;
         }
         else {
           n = -1.0f;
         }
         // The variable is reused here to hold the raw health code, which helper.healthName turns
         // into text below.
         intExtra5 = intent.getIntExtra("health", -1);
         String s2 = "Unknown";
         final int intExtra6 = intent.getIntExtra("voltage", -1);
         // Voltage arrives in millivolts, so 3850 becomes "3.85 V". A missing extra leaves
         // "Unknown".
         if (intExtra6 != -1) {
           final float n2 = intExtra6 / 1000.0f;
           final StringBuilder sb = new StringBuilder();
           sb.append(n2);
           sb.append(" V");
           s2 = sb.toString();
         }
         final Timber.Forest forest = Timber.Forest;
           final AppUtils.Utils helper = AppUtils.helper;
           Objects.requireNonNull(forest);
           owner.authParams.put("batteryPercentage", string);
           owner.authParams.put("isCharging", String.valueOf(b));
           owner.authParams.put("chargingType", s);
           owner.authParams.put("temperature", String.valueOf(n));
           owner.authParams.put("voltage", s2);
           owner.authParams.put("health", helper.healthName(intExtra5));
           // The receiver the owner holds is unregistered, so it gets no more battery broadcasts.
           // This is skipped if the context is null, or if an earlier step in the try threw.
           final BatteryAndReferrerReceiver batteryReceiver = owner.batteryReceiver;
           if (batteryReceiver != null) {
             Objects.toString(context);
             if (context != null) {
               context.unregisterReceiver(batteryReceiver);
             }
           }
       } catch (final Exception ex) {
         // Any exception while reading or storing battery data is swallowed, so the referrer step
         // below still runs.
         final Timber.Forest forest2 = Timber.Forest;
           ex.toString();
           Objects.requireNonNull(forest2);
       }
      final WelcomeActivity owner = this.owner;
      final int flag = WelcomeActivity.flag;
      Objects.requireNonNull(owner);
      final KeyValueStore instance = KeyValueStore.INSTANCE;
      final String referInfo = instance.getStringOriginalValue("googlePlayReferInfo", null);
      // A null or blank stored referrer value means one has to be fetched from the Play Store
      // service.
      if (referInfo == null || StringUtils.isBlank(referInfo)) {
        Objects.requireNonNull(Timber.Forest);
        final ReferrerServiceClient client = new ReferrerServiceClient(owner);
        // The new client is stored on the owner before connecting, so the owner can reach it while
        // the bind is in progress.
        owner.installReferrerClient = client;
        final ReferrerCallback referrerCallback = new ReferrerCallback(owner);
        final int state = client.state;
        // Client states, as the log messages here show: 2 is connected, 1 is connecting, 3 is
        // closed, and any other value starts setup. Codes passed to the callback: 0 is usable, 3
        // is busy or closed, 4 is no permission, 1 is bind blocked, 2 is unavailable or
        // incompatible.
        if (state == 2 && client.service != null && client.connection != null) {
          Logger3.info("Service connection is valid. No need to re-initialize.");
          referrerCallback.onResult(0);
        } else if (state == 1) {
          Logger3.warn("Client is already in the process of connecting to the service.");
          referrerCallback.onResult(3);
        } else if (state == 3) {
          Logger3.warn("Client was already closed and can't be reused. Please create another instance.");
          referrerCallback.onResult(3);
        } else {
          Logger3.info("Starting install referrer service setup.");
          final Intent intent2 = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
          intent2.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
          // The intent names an explicit component, and only the first resolved service is
          // checked.
          final List<ResolveInfo> queryIntentServices = client.context.getPackageManager().queryIntentServices(intent2, 0);
          if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
            final ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
            if (serviceInfo != null) {
              final String packageName = serviceInfo.packageName;
              final String name = serviceInfo.name;
              if ("com.android.vending".equals(packageName) && name != null) {
                final PackageManager packageManager = client.context.getPackageManager();
                boolean compatible;
                try {
                  // Flag 128 is PackageManager.GET_META_DATA. A versionCode of at least 80837300
                  // counts as compatible, and a missing package counts as incompatible.
                  compatible = packageManager.getPackageInfo("com.android.vending", 128).versionCode >= 80837300;
                }
                catch (final PackageManager.NameNotFoundException ex) {
                  compatible = false;
                }
                if (compatible) {
                  final Intent intent3 = new Intent(intent2);
                  // The connection wraps the callback and is stored on the client before binding,
                  // so the bind result can reach the callback later.
                  final ReferrerServiceClient.Connection serviceConnection = client.connection = client.new Connection(referrerCallback);
                  final boolean bindService;
                  try {
                    // Flag 1 is Context.BIND_AUTO_CREATE. On success the method returns without
                    // calling the callback, so the result has to come through the connection.
                    bindService = client.context.bindService(intent3, serviceConnection, 1);
                  }
                  catch (final SecurityException ex2) {
                    Logger3.warn("No permission to connect to service.");
                    // Every failure path sets the state back to 0, which is the value that takes
                    // the setup branch.
                    client.state = 0;
                    referrerCallback.onResult(4);
                    return;
                  }
                  if (bindService) {
                    Logger3.info("Service was bonded successfully.");
                    return;
                  }
                  Logger3.warn("Connection to service is blocked.");
                  client.state = 0;
                  referrerCallback.onResult(1);
                  return;
                }
              }
              // Reached when the resolved service is not in the Play Store package, has no class
              // name, or the Play Store version is too old.
              Logger3.warn("Play Store missing or incompatible. Version 8.3.73 or later required.");
              client.state = 0;
              referrerCallback.onResult(2);
              return;
            }
          }
          // Reached when no service resolves, or when the first match has no serviceInfo.
          client.state = 0;
          Logger3.info("Install Referrer service unavailable on device.");
          referrerCallback.onResult(2);
        }
      }
      else {
        final Timber.Forest forest2 = Timber.Forest;
        instance.getStringOriginalValue("googlePlayReferInfo", null);
        Objects.requireNonNull(forest2);
        // A referrer value is already stored, so the service connection is skipped.
        owner.startCheckMetaAuth();
      }
    }
  }
}

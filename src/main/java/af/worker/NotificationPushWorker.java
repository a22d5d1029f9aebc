/*
 * Background worker that first sends member-record and meta requests, ignoring their failures, and
 * then decides whether to post a local reminder notification. A notification goes out only when
 * the current hour matches the configured push hour and enough hours have passed since both the
 * last push and the last app open. Its title and text come from a random entry drawn from the
 * configured messages plus a resource array. The notification opens WelcomeActivity and is
 * followed by an analytics event. The static showNotification posts a caller-supplied title the
 * same way, but only when the app-backend setting is on.
 */
package af.worker;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.search.WelcomeActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.AnalyticsHub;
import unnamed.ApiCall;
import unnamed.ApiRepository;
import unnamed.ApiResponse;
import unnamed.AppConfigHelper;
import unnamed.AppInfo2;
import unnamed.AppUtils;
import unnamed.ChannelUtils;
import unnamed.FrameworkData;
import unnamed.DeviceIds;
import kotlin.jvm.internal.Ref.ObjectRef;
import unnamed.EventListener2;
import kotlin.ranges.IntRange;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.MetaBuilder;
import unnamed.MetaRequestHelper;
import unnamed.MetaSyncCallback;
import unnamed.MetaSyncRequest;
import af.db.tables.MetaSystemNotice;
import unnamed.MetaUsersObserver;
import unnamed.MineRecordsObserver;
import unnamed.PushBuilder;
import unnamed.PushContentAction;
import unnamed.PushIconRes;
import unnamed.PushIntentAction;
import unnamed.PushSdk;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;
import unnamed.ResponseObserver;
import unnamed.RsaRequest;
import unnamed.StringUtils;
import kotlin.Unit;

public final class NotificationPushWorker
  extends Worker
{
  public NotificationPushWorker(Context paramContext, WorkerParameters paramWorkerParameters)
  {
    super(paramContext, paramWorkerParameters);
  }
  
  /**
   * Takes the worker only for its application context, and returns without posting or reporting
   * when isAppBackend is false. The text passed in becomes the notification content and the event
   * title.
   */
  public static final void showNotification(NotificationPushWorker worker, String paramString)
  {
    AppConfigHelper config = AppConfigHelper.INSTANCE;
    config.isAppBackend();
    if (!config.isAppBackend()) {
      return;
    }
    Intent localIntent = new Intent(worker.getApplicationContext(), WelcomeActivity.class);
    localIntent.setFlags(268468224);
    PendingIntent localPendingIntent = PendingIntent.getActivity(worker.getApplicationContext(), 0, localIntent, 67108864);
    PushSdk.Builder localBuilder = PushSdk.builder;
    Context localContext2 = worker.getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(localContext2, "applicationContext");
    PushBuilder localPushBuilder = localBuilder.create(localContext2);
    new PushIntentAction(localPendingIntent).invoke(localPushBuilder.meta);
    localPushBuilder.setAttribute("message", PushIconRes.INSTANCE);
    localPushBuilder.setContent(new PushContentAction(paramString));
    localPushBuilder.send();
    HashMap<String, String> localHashMap = new HashMap<>();
    String deviceId = DeviceIds.getUniqueDeviceId();
    Intrinsics.checkNotNullExpressionValue(deviceId, "getUniqueDeviceId()");
    localHashMap.put("Device_ID", deviceId);
    localHashMap.put("Title", paramString);
    localHashMap.put("DAY", AppUtils.helper.getCurrentDate());
    List listeners = AnalyticsHub.listeners;
    // No event is sent while the listener list is null. When the startsWith check holds, only the
    // last listener receives the event; otherwise each listener does, in order. An exception from
    // one listener skips the rest and is swallowed.
    if (listeners != null) {
      try {
        if (StringUtils.startsWith("SYS_MSG_PUSH", "LANGUAGE", false)) {
          ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("SYS_MSG_PUSH", localHashMap);
        } else {
          for (EventListener2 listener : (List<EventListener2>) listeners) {
            listener.onEvent("SYS_MSG_PUSH", localHashMap);
          }
        }
      } catch (Exception e) {
        // a failing listener must not stop the worker
      }
    }
  }
  
  /**
   * Unless isMetaAuthNoAccesss is true, the sync request is filled with the device id, app pid and
   * channel, serialised to JSON with Gson, encrypted, wrapped in an RsaRequest and executed with a
   * callback holding this worker. The meta users request follows in both cases.
   */
  public final void requestMetaSync()
  {
    AppConfigHelper config = AppConfigHelper.INSTANCE;
    if (!config.isMetaAuthNoAccesss())
    {
      ApiRepository repository = ApiRepository.INSTANCE;
      MetaSyncCallback localMetaSyncCallback = new MetaSyncCallback(this);
      MetaSyncRequest localMetaSyncRequest = new MetaSyncRequest();
      String deviceId = DeviceIds.getUniqueDeviceId();
      Intrinsics.checkNotNullExpressionValue(deviceId, "getUniqueDeviceId()");
      localMetaSyncRequest.setUid(deviceId);
      String appPid = config.getAppPid();
      // A null pid throws here, which doWork's catch absorbs, and the meta users request below is
      // then skipped too.
      Intrinsics.checkNotNull(appPid);
      localMetaSyncRequest.setPid(appPid);
      Context localContext = FrameworkData.context;
      // FrameworkData.context must be set before this worker runs; otherwise an
      // uninitialized-property exception is thrown.
      if (localContext == null)
      {
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
      }
      localMetaSyncRequest.setChannel(ChannelUtils.getChannel(localContext));
      ApiCall<ApiResponse<List<MetaSystemNotice>>> call = ApiRepository.appRsaService.getMetaSync(new RsaRequest(AnalyticsHub.encrypt(new com.google.gson.Gson().toJson(localMetaSyncRequest))));
      Intrinsics.checkNotNullExpressionValue(call, "mAppRsaService.getMetaSy\u2026          )\n            )");
      MetaRequestHelper.execute(null, call, localMetaSyncCallback);
    }
    ApiRepository.INSTANCE.getMetaUsers(null, (ResponseObserver)new MetaUsersObserver(this));
  }
  
  @Override
  public final ListenableWorker.Result doWork()
  {
    long l = System.currentTimeMillis();
    AppConfigHelper config = AppConfigHelper.INSTANCE;
    config.getLastOpenAppTime();
    try
    {
      // Member records are fetched only while the check_f_vip setup flag is unset and the user is
      // not a forever VIP.
      if (!config.getSetupViewShowed("check_f_vip") && !config.isForeverVip(Boolean.TRUE)) {
        ApiRepository.INSTANCE.getMineRecords(null, new MineRecordsObserver(this));
      }
      // An exception in either request lands in the catch below, so the notification check still
      // runs.
      requestMetaSync();
    }
    catch (Exception localException)
    {
      // a failed request must not stop the push check
    }
    // Config values are parsed as integers outside the try, so a non-numeric value makes doWork
    // throw instead of returning success.
    int pushHour = Integer.parseInt(config.getPushHour());
    // Example: with push hour 20 and a push gap of "24", Calendar field 11 must read 20, and more
    // than 24 * 60 * 60 * 1000 = 86,400,000 ms must have passed since the last push. The app-open
    // gap is checked the same way.
    if ((Calendar.getInstance().get(11) == pushHour) && (l - config.getLastPushTime() > Integer.parseInt(config.getDiffPushHour()) * 60 * 60 * 1000)
      && (l - config.getLastOpenAppTime() > Integer.parseInt(config.getDiffAppOpenHour()) * 60 * 60 * 1000))
    {
      String[] arrayOfString = getApplicationContext().getResources().getStringArray(anime.free.hd.R.array.push_msg);
      Intrinsics.checkNotNullExpressionValue(arrayOfString, "applicationContext.resou\u2026ngArray(R.array.push_msg)");
      // The resource messages are appended to the list returned by getPushInfo, so the random pick
      // draws from the combined list.
      List<String> localList = config.getPushInfo();
      for (String info : arrayOfString)
      {
        Intrinsics.checkNotNullExpressionValue(info, "infos");
        localList.add(info);
      }
      // The range excludes its end, so indices run from 0 to size - 1. An empty list gives an
      // empty range, and the random pick then throws.
      IntRange range = RangesKt.until(0, localList.size());
      Random.Default random = Random.Default;
      int nextInt = RangesKt.random(range, Random.Default);
      // Entries have the form title|text, so "Bonus|Open now" splits into two parts. An entry with
      // no bar yields one part and leaves the default strings below in place; parts after the
      // second are ignored.
      List strs = kotlin.text.StringsKt.split(localList.get(nextInt), new String[] { "|" }, false, 0);
      ObjectRef title = new ObjectRef<>();
      String str3 = getApplicationContext().getString(anime.free.hd.R.string.sign_get_coins);
      Intrinsics.checkNotNullExpressionValue(str3, "applicationContext.getSt\u2026(R.string.sign_get_coins)");
      title.element = str3;
      ObjectRef text = new ObjectRef<>();
      String str4 = getApplicationContext().getString(anime.free.hd.R.string.open_app_sign);
      Intrinsics.checkNotNullExpressionValue(str4, "applicationContext.getSt\u2026g(R.string.open_app_sign)");
      text.element = str4;
      if (strs.size() > 1) {
        title.element = strs.get(0);
        text.element = strs.get(1);
      }
      PushSdk.Builder localBuilder = PushSdk.builder;
      Context localContext2 = getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(localContext2, "applicationContext");
      PushBuilder localPushBuilder = localBuilder.create(localContext2);
      // Sets the tap target to WelcomeActivity through a PendingIntent with request code 0. Unlike
      // showNotification, it sets no flags on the intent and no message attribute.
      final class PendingIntentSetter extends Lambda implements Function1
      {
        @Override
        public final Object invoke(Object paramObject)
        {
          MetaBuilder meta = (MetaBuilder)paramObject;
          Intrinsics.checkNotNullParameter(meta, "$this$meta");
          meta.pendingIntent = PendingIntent.getActivity(NotificationPushWorker.this.getApplicationContext(), 0,
                  new Intent(NotificationPushWorker.this.getApplicationContext(), WelcomeActivity.class), 67108864);
          return Unit.INSTANCE;
        }

        public PendingIntentSetter()
        {
          super(1);
        }
      }
      new PendingIntentSetter().invoke(localPushBuilder.meta);
      // ContentSetter reads the two references when the builder invokes it, so the values chosen
      // above are the ones shown.
      localPushBuilder.setContent(new ContentSetter(title, text));
      localPushBuilder.send();
      // The event title is the one actually posted. The event also carries the package name as V3
      // and the drawn index as Random.
      String titlestr = (String)title.element;
      Intrinsics.checkNotNullParameter(titlestr, "title");
      HashMap<String, String> localHashMap = new HashMap<>();
      String deviceId = DeviceIds.getUniqueDeviceId();
      Intrinsics.checkNotNullExpressionValue(deviceId, "getUniqueDeviceId()");
      localHashMap.put("Device_ID", deviceId);
      String str5 = AppInfo2.get().getPackageName();
      Intrinsics.checkNotNullExpressionValue(str5, "getAppPackageName()");
      localHashMap.put("V3", str5);
      localHashMap.put("Title", titlestr);
      localHashMap.put("Random", String.valueOf(nextInt));
      localHashMap.put("DAY", AppUtils.helper.getCurrentDate());
      List listeners = AnalyticsHub.listeners;
      if (listeners != null) {
        try {
          if (StringUtils.startsWith("PUSH_DEVICE", "LANGUAGE", false)) {
            ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("PUSH_DEVICE", localHashMap);
          } else {
            for (EventListener2 listener : (List<EventListener2>) listeners) {
              listener.onEvent("PUSH_DEVICE", localHashMap);
            }
          }
        } catch (Exception e) {
          // a failing listener must not stop the worker
        }
      }
      // The last push time moves only after a notification is sent, which starts the wait checked
      // against the push gap on later runs.
      AppConfigHelper.INSTANCE.setLastPushTime();
    }
    return new ListenableWorker.Result.Success();
  }
}

/*
 * Background worker that reports stored usage statistics for each day except the current one, then
 * marks the reported rows as uploaded. The work runs in a coroutine on the IO dispatcher, and
 * doWork blocks until it ends. A first pass groups each day's setup statistics by name into
 * child(count) strings and reports them as MODEL_ACTION_. A second pass sums each day's video
 * counts by source main text and reports them as USER_SEE_VIDEOS. Both events carry the channel.
 */
package af.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AnalyticsHub;
import unnamed.AppConfigHelper;
import unnamed.AppUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import unnamed.ChannelUtils;
import unnamed.FrameworkData;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.Dispatchers;
import unnamed.EventListener2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import af.db.tables.StatisticsSetup;
import af.db.tables.StatisticsVideo;
import unnamed.StringUtils;
import kotlin.Unit;
import unnamed.VideoDataRepository;

public final class StatisticsWorker
  extends Worker
{
  public StatisticsWorker(Context paramContext, WorkerParameters paramWorkerParameters)
  {
    super(paramContext, paramWorkerParameters);
  }
  
  @Override
  public final ListenableWorker.Result doWork()
  {
    try
    {
      // Runs the upload on the IO dispatcher and waits for it; the reported success never depends
      // on the upload.
      BuildersKt.runBlocking(Dispatchers.getIO(), new UploadCoroutine(null));
      return new ListenableWorker.Result.Success();
    }
    catch (Exception localException)
    {
      // A failure partway leaves earlier days marked as uploaded, while later days stay pending
      // for the next run.
      return new ListenableWorker.Result.Success();
    }
  }

  @DebugMetadata(c = "af.worker.StatisticsWorker$doWork$1", f = "StatisticsWorker.kt", l = {}, m = "invokeSuspend")
  private final class UploadCoroutine extends SuspendLambda implements Function2<Object, Object, Object>{

    public UploadCoroutine(Continuation<? super UploadCoroutine> paramAnonymousContinuation){
      super(2, (Continuation) paramAnonymousContinuation);
    }

    @Override
    public final Object invokeSuspend(Object paramObject){
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows when the result passed in is a failure; invoke always passes Unit.
      ResultKt.throwOnFailure(paramObject);

      List<String> tempList = VideoDataRepository.INSTANCE.getUnUploadDayStrGroup();
      if (!tempList.isEmpty()) {
        // Rows of the current date stay pending for a later run.
        tempList.remove(AppUtils.helper.getCurrentDate());
      }

      // Reused for every day and cleared at the start of each day's loop.
      Map<String, String> uList = (Map)new HashMap();
      ArrayList<StatisticsSetup> paramArrayList = new ArrayList<>();
      Iterator<String> localIterator2 = tempList.iterator();

      while (true) {
        boolean hasNext = localIterator2.hasNext();
        // Reset to "F" for each day; this stays the channel when no usable channel name is found.
        String channel = "F";
        if (!hasNext) {
          break;
        }
        String history = localIterator2.next();
        uList.clear();
        paramArrayList.clear();
        for (StatisticsSetup item : VideoDataRepository.INSTANCE.getUnUploadStatisticsSetupByDayString(history)) {
          // The status change exists only in memory until setStatisticsSetupUploadByList saves the
          // batch below.
          item.setFStatus(1);
          // Example: rows for name home with children banner 3 and list 5 build home ->
          // banner(3)|list(5)|, each part ending in a bar.
          String childNum = item.getChildName() + "(" + item.getNum() + ")|";

          if (uList.containsKey(item.getName())) {
            String key = item.getName();
            Intrinsics.checkNotNullExpressionValue(key, "item.name");
            String oldContent = uList.get(item.getName());
            Intrinsics.checkNotNull(oldContent);
            uList.put(key, oldContent + childNum);
          }
          else {
            String key = item.getName();
            Intrinsics.checkNotNullExpressionValue(key, "item.name");
            uList.put(key, childNum);
          }
          paramArrayList.add(item);
        }
        if (!uList.isEmpty()) {
          Intrinsics.checkNotNullParameter(history, "day");

          // ============ 事件上报开始 ============
          HashMap<String, String> eventMap = new HashMap<>();
          Context context = FrameworkData.context;
          if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
          }
          String channelName = ChannelUtils.getChannel(context);
          // A null or blank channel name keeps the default; otherwise the channel is read a second
          // time.
          if (channelName != null && !StringUtils.isBlank(channelName)) {
            Context context1 = FrameworkData.context;
            if (context1 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("context");
              throw null;
            }
            channel = ChannelUtils.getChannel(context1);
          }
          Intrinsics.checkNotNullExpressionValue(channel, "c");
          eventMap.put("channel", channel);
          // Added after the channel, so a setup name equal to channel would replace the channel
          // value.
          eventMap.putAll(uList);
          List listeners = AnalyticsHub.listeners;
          if (listeners != null) {
            try {
              // When the startsWith check holds, only the last listener gets the event; otherwise
              // each listener does. A throwing listener ends delivery for that event only.
              if (StringUtils.startsWith("MODEL_ACTION_", "LANGUAGE", false)) {
                ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("MODEL_ACTION_", eventMap);
              } else {
                for (EventListener2 listener : (List<EventListener2>) listeners) {
                  listener.onEvent("MODEL_ACTION_", eventMap);
                }
              }
            } catch (Exception e) {
              // a failing listener must not stop the upload
            }
          }
          // ============ 事件上报结束 ============
        }
        // Rows are marked uploaded even when there are no listeners or a listener threw.
        if (!paramArrayList.isEmpty()) {
          VideoDataRepository.INSTANCE.setStatisticsSetupUploadByList(paramArrayList);
        }
      }

      // Second pass, over video statistics, again excluding the current date.
      List<String> uploadList = VideoDataRepository.INSTANCE.getUnUploadVideosDayStrGroup();
      if (!uploadList.isEmpty()) {
        uploadList.remove(AppUtils.helper.getCurrentDate());
      }

      Map<String, Long> uZaixianList = (Map)new HashMap();
      ArrayList<StatisticsVideo> gList = new ArrayList<>();

      for (String day : uploadList) {
        uZaixianList.clear();
        gList.clear();
        List<StatisticsVideo> gcList = VideoDataRepository.INSTANCE.getUnUploadStatisticsVideoByDay(day);

        for (StatisticsVideo statisticsVideoItem : gcList) {
          statisticsVideoItem.setFStatus(1);
          gList.add(statisticsVideoItem);
          AppConfigHelper config = AppConfigHelper.INSTANCE;
          Number sourceId = statisticsVideoItem.getSourceId();
          Intrinsics.checkNotNullExpressionValue(sourceId, "v.sourceId");
          // Rows are keyed by source main text, so source ids that map to the same text share one
          // total; counts 4 and 6 under one text become 10.
          String cat_name = config.getSourceMainText(sourceId.longValue());
          if (uZaixianList.containsKey(cat_name)) {
            Long oldGNum = uZaixianList.get(cat_name);
            Intrinsics.checkNotNull(oldGNum);
            long oldValue = oldGNum.longValue();
            Long num = statisticsVideoItem.getNum();
            Intrinsics.checkNotNullExpressionValue(num, "v.num");
            long c2 = num.longValue() + oldValue;
            uZaixianList.put(cat_name, Long.valueOf(c2));
            // Skips the first-entry put below once the running total is stored.
            continue;
          }
          Long num = statisticsVideoItem.getNum();
          Intrinsics.checkNotNullExpressionValue(num, "v.num");
          uZaixianList.put(cat_name, num);
        }

        if (!uZaixianList.isEmpty()) {
          Intrinsics.checkNotNullParameter(day, "day");
          // Totals become decimal strings because the event map holds only strings.
          HashMap<String, String> counts = new HashMap<>();
          for (Map.Entry<String, Long> entry : uZaixianList.entrySet()) {
            counts.put(entry.getKey(), String.valueOf(entry.getValue().longValue()));
          }

          // ============ 事件上报开始 ============
          HashMap<String, String> eventMap = new HashMap<>();
          Context context = FrameworkData.context;
          if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
          }
          String channelName = ChannelUtils.getChannel(context);
          String channel;
          if (channelName == null || StringUtils.isBlank(channelName)) {
            channel = "F";
          } else {
            Context context1 = FrameworkData.context;
            if (context1 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("context");
              throw null;
            }
            channel = ChannelUtils.getChannel(context1);
          }
          Intrinsics.checkNotNullExpressionValue(channel, "c");
          eventMap.put("channel", channel);
          // Added after the channel, so a source text equal to channel would replace the channel
          // value.
          eventMap.putAll(counts);
          List listeners = AnalyticsHub.listeners;
          if (listeners != null) {
            try {
              if (StringUtils.startsWith("USER_SEE_VIDEOS", "LANGUAGE", false)) {
                ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("USER_SEE_VIDEOS", eventMap);
              } else {
                for (EventListener2 listener : (List<EventListener2>) listeners) {
                  listener.onEvent("USER_SEE_VIDEOS", eventMap);
                }
              }
            } catch (Exception e) {
              // a failing listener must not stop the upload
            }
          }
          // ============ 事件上报结束 ============
        }
        if (!gList.isEmpty()) {
          // Saves the fStatus change for that day's rows.
          VideoDataRepository.INSTANCE.setStatisticsVideoUploadByList(gList);
        }
      }
      return Unit.INSTANCE;
    }

    // Builds a fresh instance bound to the completion; the scope argument is not kept.
    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> completion){
      return (Continuation<Unit>) (Continuation) new UploadCoroutine((Continuation) completion);
    }

    @Override
    public final Object invoke(Object object, Object object1){
      // Runs the body to its end at once and returns Unit, since the body never suspends.
      UploadCoroutine uploadCoroutine = (UploadCoroutine) (Object) create((CoroutineScope) object, (Continuation) object1);
      Unit unit = Unit.INSTANCE;
      uploadCoroutine.invokeSuspend(unit);
      return unit;
    }
  }
}

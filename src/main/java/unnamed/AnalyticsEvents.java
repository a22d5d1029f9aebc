/*
 * Builds analytics events as maps of string fields and hands them to the listeners held in
 * AnalyticsHub.listeners. Each track method gathers its own fields, usually the device id from
 * DeviceIds, a day string from AppUtils.helper.today() and, for some, a channel from ChannelUtils
 * with F standing in when none is found. It then reads the shared listener list: a name containing
 * LANGUAGE goes to the last listener, any other name goes to each listener in order. A null list
 * drops the event, and exceptions raised while dispatching are caught and ignored. logEvent and
 * logAdClick pass their maps to AnalyticsHub.postTo instead, and trackEvent and logFavorite only
 * forward to another method here.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

/**
 * Has no fields of its own, and each method that dispatches directly reads AnalyticsHub.listeners
 * at call time, so a change to that list takes effect on the very next event.
 */
public final class AnalyticsEvents {
   /**
    * Writes CURRENT_C, OLD_C and TYPE into the map the caller passes, so that map is changed in
    * place and any existing entries under those keys are replaced. A null map throws
    * NullPointerException from the first put, before any try, so the caller sees it.
    */
   public static final void trackLanguageChange(int oldCode, int currentCode, int type, HashMap params) {
      params.put("CURRENT_C", String.valueOf(currentCode));
      params.put("OLD_C", String.valueOf(oldCode));
      params.put("TYPE", String.valueOf(type));
      Timber.Forest forest = Timber.Forest;
      params.toString();
      Objects.requireNonNull(forest);
      // The name carries both codes, so each pair of codes is a distinct event name; for example
      // oldCode 1 and currentCode 3 give LANGUAGE-[1:3].
      String eventName = "LANGUAGE-[" + oldCode + ":" + currentCode + "]";
      Intrinsics.checkNotNullParameter(eventName, "eventName");
      // The list is read once into a local, so the null check and the dispatch below work on the
      // same list object even if AnalyticsHub.listeners is reassigned in between.
      List listeners = AnalyticsHub.listeners;
      if (listeners != null) {
         // With an empty list, size() - 1 is -1 and get throws IndexOutOfBoundsException; the
         // catch below swallows it and the event is lost. Because this name always starts with
         // LANGUAGE, only that single-listener branch runs here.
         try {
            // Events containing "LANGUAGE" go only to the last registered listener
            if (StringUtils.contains(eventName, "LANGUAGE", false)) {
               ((EventListener2) listeners.get(listeners.size() - 1)).onEvent(eventName, params);
            } else {
               for (EventListener2 listener : (List<EventListener2>) listeners) {
                  listener.onEvent(eventName, params);
               }
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * Builds a fresh map, unlike trackLanguageChange, and stores the error text under E. A null
    * error is kept as a null value, since HashMap accepts null values.
    */
   public static final void trackLanguageError(int oldCode, int currentCode, int type, String error) {
      HashMap<String, String> params = new HashMap<>();
      params.put("CURRENT_C", String.valueOf(currentCode));
      params.put("OLD_C", String.valueOf(oldCode));
      params.put("E", error);
      params.put("TYPE", String.valueOf(type));
      Timber.Forest forest = Timber.Forest;
      params.toString();
      Objects.requireNonNull(forest);
      List listeners = AnalyticsHub.listeners;
      if (listeners != null) {
         try {
            // The name is the constant LANGUAGE-error, so this test is always true and only the
            // last listener receives the event; the loop below never runs for it.
            if (StringUtils.contains("LANGUAGE-error", "LANGUAGE", false)) {
               ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("LANGUAGE-error", params);
            } else {
               for (EventListener2 listener : (List<EventListener2>) listeners) {
                  listener.onEvent("LANGUAGE-error", params);
               }
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * Sends ACTION_CLICK with the device id twice: once on its own under Device_ID and once joined
    * to the action name under ID.
    */
   public static final void trackActionClick(String actionName) {
      HashMap params = new HashMap<>();
      String deviceId = DeviceIds.getUniqueDeviceId();
      Intrinsics.checkNotNullExpressionValue(deviceId, "getUniqueDeviceId()");
      // The two parts are joined with no separator; for example device id abc and action play give
      // abcplay.
      params.put("ID", deviceId + actionName);
      String deviceId2 = DeviceIds.getUniqueDeviceId();
      Intrinsics.checkNotNullExpressionValue(deviceId2, "getUniqueDeviceId()");
      params.put("Device_ID", deviceId2);
      params.put("Action_name", actionName);
      // DAY is filled from AppUtils.helper.today() here and in most other events of this class,
      // but not in the two language events.
      params.put("DAY", AppUtils.helper.today());
      List listeners = AnalyticsHub.listeners;
      if (listeners != null) {
         try {
            // ACTION_CLICK does not contain LANGUAGE, so for this constant name the check is
            // always false and the event goes to every listener.
            if (StringUtils.contains("ACTION_CLICK", "LANGUAGE", false)) {
               ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("ACTION_CLICK", params);
            } else {
               // Each listener gets the same map object in list order. If one throws, the catch
               // ends the loop, so listeners after it miss this event.
               for (EventListener2 listener : (List<EventListener2>) listeners) {
                  listener.onEvent("ACTION_CLICK", params);
               }
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * Stores name as given, a null value included, next to the device id and DAY.
    */
   public static final void trackAdOpen(String name) {
      HashMap<String, String> params = new HashMap<>();
      String deviceId = DeviceIds.getUniqueDeviceId();
      Intrinsics.checkNotNullExpressionValue(deviceId, "getUniqueDeviceId()");
      params.put("Device_ID", deviceId);
      params.put("name", name);
      params.put("DAY", AppUtils.helper.today());
      List listeners = AnalyticsHub.listeners;
      if (listeners != null) {
         try {
            if (StringUtils.contains("ACTION_AD_OPEN", "LANGUAGE", false)) {
               ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("ACTION_AD_OPEN", params);
            } else {
               for (EventListener2 listener : (List<EventListener2>) listeners) {
                  listener.onEvent("ACTION_AD_OPEN", params);
               }
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * ad is never dereferenced here, so a null argument still sends META_AD_VIDEO_OPEN.
    */
   public static final void trackMetaAdVideoOpen(ImageItem ad) {
      HashMap<String, String> params = new HashMap<>();
      String deviceId = DeviceIds.getUniqueDeviceId();
      Intrinsics.checkNotNullExpressionValue(deviceId, "getUniqueDeviceId()");
      params.put("Device_ID", deviceId);
      params.put("url", null);
      params.put("title", "nullnull");
      params.put("type", String.valueOf(0));
      params.put("DAY", AppUtils.helper.today());
      List listeners = AnalyticsHub.listeners;
      if (listeners != null) {
         try {
            if (StringUtils.contains("META_AD_VIDEO_OPEN", "LANGUAGE", false)) {
               ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("META_AD_VIDEO_OPEN", params);
            } else {
               for (EventListener2 listener : (List<EventListener2>) listeners) {
                  listener.onEvent("META_AD_VIDEO_OPEN", params);
               }
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * title must be non-null, because checkNotNullParameter throws NullPointerException otherwise;
    * source is stored as given and may be null.
    */
   public static final void trackDoubanSearch(String title, String source) {
      Intrinsics.checkNotNullParameter(title, "title");
      HashMap<String, String> params = new HashMap<>();
      Context context = FrameworkData.context;
      // FrameworkData.context is read outside any try. If it is still null, the
      // UninitializedPropertyAccessException reaches the caller instead of being swallowed.
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         throw null;
      }
      // ChannelUtils.getChannel reads the channel through the context held in
      // FrameworkData.context.
      String channel = ChannelUtils.getChannel(context);
      String channelValue;
      // A null or blank channel is recorded as F; for example a channel of three spaces gives F.
      // Otherwise getChannel is called a second time and that second result is the one stored.
      if (channel == null || StringUtils.isBlank(channel)) {
         channelValue = "F";
      } else {
         Context context2 = FrameworkData.context;
         if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }
         channelValue = ChannelUtils.getChannel(context2);
      }
      Intrinsics.checkNotNullExpressionValue(channelValue, "c");
      params.put("channel", channelValue);
      params.put("FROM", source);
      params.put("DAY", AppUtils.helper.today());
      params.put("TITLE", title);
      List listeners = AnalyticsHub.listeners;
      if (listeners != null) {
         try {
            if (StringUtils.contains("DOUBAN_SEARCH", "LANGUAGE", false)) {
               ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("DOUBAN_SEARCH", params);
            } else {
               for (EventListener2 listener : (List<EventListener2>) listeners) {
                  listener.onEvent("DOUBAN_SEARCH", params);
               }
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * sourceId is mapped to text by AppConfigHelper.INSTANCE.getSourceText, so the event carries
    * that text and not the numeric id; title must be non-null.
    */
   public static final void trackHdPlayVideo(long sourceId, String title) {
      Intrinsics.checkNotNullParameter(title, "title");
      Map<String, String> params = new HashMap<>();
      String deviceId = DeviceIds.getUniqueDeviceId();
      Intrinsics.checkNotNullExpressionValue(deviceId, "getUniqueDeviceId()");
      params.put("Device_ID", deviceId);
      params.put("Title", title);
      params.put("Source", AppConfigHelper.INSTANCE.getSourceText(sourceId));
      params.put("DAY", AppUtils.helper.today());
      List listeners = AnalyticsHub.listeners;
      if (listeners != null) {
         try {
            if (StringUtils.contains("HD_PLAY_VIDEO", "LANGUAGE", false)) {
               ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("HD_PLAY_VIDEO", params);
            } else {
               for (EventListener2 listener : (List<EventListener2>) listeners) {
                  listener.onEvent("HD_PLAY_VIDEO", params);
               }
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * videoOrUser is sent as the string true or false under VIDEO_OR_USER. SOURCE_ID holds
    * video.getSource() as plain text, whereas trackLikeVideo sends the source through
    * getSourceText.
    */
   public static final void trackLikeSmallVideo(Video video, boolean videoOrUser) {
      Intrinsics.checkNotNullParameter(video, "video");
      Map<String, String> params = new HashMap<>();
      String deviceId = DeviceIds.getUniqueDeviceId();
      Intrinsics.checkNotNullExpressionValue(deviceId, "getUniqueDeviceId()");
      params.put("Device_ID", deviceId);
      params.put("SOURCE_ID", String.valueOf(video.getSource()));
      params.put("Title", video.getTitle());
      params.put("VIDEO_OR_USER", String.valueOf(videoOrUser));
      params.put("DAY", AppUtils.helper.today());
      List listeners = AnalyticsHub.listeners;
      if (listeners != null) {
         try {
            if (StringUtils.contains("LIKE_SMALL_VIDEO", "LANGUAGE", false)) {
               ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("LIKE_SMALL_VIDEO", params);
            } else {
               for (EventListener2 listener : (List<EventListener2>) listeners) {
                  listener.onEvent("LIKE_SMALL_VIDEO", params);
               }
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * Handles channel and context the same way as trackDoubanSearch, so a missing context throws to
    * the caller; the error text goes under E and may be null.
    */
   public static final void trackAdError(String error) {
      HashMap<String, String> params = new HashMap<>();
      Context context = FrameworkData.context;
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         throw null;
      }
      String channel = ChannelUtils.getChannel(context);
      String channelValue;
      if (channel == null || StringUtils.isBlank(channel)) {
         channelValue = "F";
      } else {
         Context context2 = FrameworkData.context;
         if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }
         channelValue = ChannelUtils.getChannel(context2);
      }
      Intrinsics.checkNotNullExpressionValue(channelValue, "if (ChannelHelper.getCha\u2026fo(FrameworkData.context)");
      params.put("channel", channelValue);
      String deviceId = DeviceIds.getUniqueDeviceId();
      Intrinsics.checkNotNullExpressionValue(deviceId, "getUniqueDeviceId()");
      params.put("Device_ID", deviceId);
      params.put("DAY", AppUtils.helper.today());
      params.put("E", error);
      List listeners = AnalyticsHub.listeners;
      if (listeners != null) {
         try {
            if (StringUtils.contains("AD_ERROR", "LANGUAGE", false)) {
               ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("AD_ERROR", params);
            } else {
               for (EventListener2 listener : (List<EventListener2>) listeners) {
                  listener.onEvent("AD_ERROR", params);
               }
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * RATE is String.valueOf of the float, so a rating of 4.5 becomes 4.5 and a rating of 5 becomes
    * 5.0; text must be non-null.
    */
   public static final void trackAppReview(float rate, String text) {
      Intrinsics.checkNotNullParameter(text, "text");
      Map<String, String> params = new HashMap<>();
      String deviceId = DeviceIds.getUniqueDeviceId();
      Intrinsics.checkNotNullExpressionValue(deviceId, "getUniqueDeviceId()");
      params.put("Device_ID", deviceId);
      params.put("TEXT", text);
      params.put("RATE", String.valueOf(rate));
      params.put("DAY", AppUtils.helper.today());
      List listeners = AnalyticsHub.listeners;
      if (listeners != null) {
         try {
            if (StringUtils.contains("APP_REVIEW", "LANGUAGE", false)) {
               ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("APP_REVIEW", params);
            } else {
               for (EventListener2 listener : (List<EventListener2>) listeners) {
                  listener.onEvent("APP_REVIEW", params);
               }
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * Only error is null-checked. result may be null and is then stored as a null RESULT value.
    */
   public static final void trackCheckError(String result, String error) {
      Intrinsics.checkNotNullParameter(error, "e");
      HashMap<String, String> params = new HashMap<>();
      String deviceId = DeviceIds.getUniqueDeviceId();
      Intrinsics.checkNotNullExpressionValue(deviceId, "getUniqueDeviceId()");
      params.put("Device_ID", deviceId);
      params.put("RESULT", result);
      params.put("ERROR", error);
      params.put("DAY", AppUtils.helper.today());
      List listeners = AnalyticsHub.listeners;
      if (listeners != null) {
         try {
            if (StringUtils.contains("CHECK_ERROR", "LANGUAGE", false)) {
               ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("CHECK_ERROR", params);
            } else {
               for (EventListener2 listener : (List<EventListener2>) listeners) {
                  listener.onEvent("CHECK_ERROR", params);
               }
            }
         } catch (Exception e1) {
         }
      }
   }

   /**
    * Sends a bare named event with no parameters, such as "R_AD" when a remove-ad reward ad is
    * requested.
    */
   public static final void logEvent(String eventName) {
      // No device id or DAY is added here, unlike the track methods; postTo receives a new, empty
      // map on each call.
      AnalyticsHub.postTo(eventName, new HashMap<String, Object>());
   }

   /** Sends AD_CLICK with the picture of the own-ad item that was tapped. */
   public static final void logAdClick(ImageItem item) {
      HashMap<String, Object> params = new HashMap<>();
      // A null item still sends AD_CLICK, with a null image value, rather than skipping the event.
      params.put("image", item == null ? null : item.getImageUrl());
      AnalyticsHub.postTo("AD_CLICK", params);
   }

   /** The same bare named event, under the name BaseActivity calls it by. */
   public static final void trackEvent(String eventName) {
      logEvent(eventName);
   }

   /**
    * error must be non-null. It sends the same channel, device id and DAY fields as trackAdError,
    * under its own name GIFT_AD_ERROR.
    */
   public static final void trackGiftAdError(String error) {
      Intrinsics.checkNotNullParameter(error, "e");
      Map<String, String> params = new HashMap<>();
      Context context = FrameworkData.context;
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         throw null;
      }
      String channel = ChannelUtils.getChannel(context);
      String channelValue;
      if (channel == null || StringUtils.isBlank(channel)) {
         channelValue = "F";
      } else {
         Context context2 = FrameworkData.context;
         if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }
         channelValue = ChannelUtils.getChannel(context2);
      }
      Intrinsics.checkNotNullExpressionValue(channelValue, "if (ChannelHelper.getCha\u2026fo(FrameworkData.context)");
      params.put("channel", channelValue);
      String deviceId = DeviceIds.getUniqueDeviceId();
      Intrinsics.checkNotNullExpressionValue(deviceId, "getUniqueDeviceId()");
      params.put("Device_ID", deviceId);
      params.put("DAY", AppUtils.helper.today());
      params.put("E", error);
      List listeners = AnalyticsHub.listeners;
      if (listeners != null) {
         try {
            if (StringUtils.contains("GIFT_AD_ERROR", "LANGUAGE", false)) {
               ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("GIFT_AD_ERROR", params);
            } else {
               for (EventListener2 listener : (List<EventListener2>) listeners) {
                  listener.onEvent("GIFT_AD_ERROR", params);
               }
            }
         } catch (Exception e1) {
         }
      }
   }

   /**
    * see is sent as true or false under SEE. The context lookup sits outside any try, so a null
    * FrameworkData.context throws to the caller.
    */
   public static final void trackAdLove(boolean see) {
      Map<String, String> params = new HashMap<>();
      Context context = FrameworkData.context;
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         throw null;
      }
      String channel = ChannelUtils.getChannel(context);
      String channelValue;
      if (channel == null || StringUtils.isBlank(channel)) {
         channelValue = "F";
      } else {
         Context context2 = FrameworkData.context;
         if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }
         channelValue = ChannelUtils.getChannel(context2);
      }
      Intrinsics.checkNotNullExpressionValue(channelValue, "if (ChannelHelper.getCha\u2026fo(FrameworkData.context)");
      params.put("channel", channelValue);
      String deviceId = DeviceIds.getUniqueDeviceId();
      Intrinsics.checkNotNullExpressionValue(deviceId, "getUniqueDeviceId()");
      params.put("Device_ID", deviceId);
      params.put("DAY", AppUtils.helper.today());
      params.put("SEE", String.valueOf(see));
      List listeners = AnalyticsHub.listeners;
      if (listeners != null) {
         try {
            if (StringUtils.contains("AD_LOVE", "LANGUAGE", false)) {
               ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("AD_LOVE", params);
            } else {
               for (EventListener2 listener : (List<EventListener2>) listeners) {
                  listener.onEvent("AD_LOVE", params);
               }
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * pass goes under PASS as true or false, with the same channel, device id and DAY fields and
    * the same context rule as trackAdLove.
    */
   public static final void trackMagicSourceDialog(boolean pass) {
      Map<String, String> params = new HashMap<>();
      Context context = FrameworkData.context;
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("context");
         throw null;
      }
      String channel = ChannelUtils.getChannel(context);
      String channelValue;
      if (channel == null || StringUtils.isBlank(channel)) {
         channelValue = "F";
      } else {
         Context context2 = FrameworkData.context;
         if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }
         channelValue = ChannelUtils.getChannel(context2);
      }
      Intrinsics.checkNotNullExpressionValue(channelValue, "if (ChannelHelper.getCha\u2026fo(FrameworkData.context)");
      params.put("channel", channelValue);
      String deviceId = DeviceIds.getUniqueDeviceId();
      Intrinsics.checkNotNullExpressionValue(deviceId, "getUniqueDeviceId()");
      params.put("Device_ID", deviceId);
      params.put("DAY", AppUtils.helper.today());
      params.put("PASS", String.valueOf(pass));
      List listeners = AnalyticsHub.listeners;
      if (listeners != null) {
         try {
            if (StringUtils.contains("MAGIC_SOURCE_DIALOG", "LANGUAGE", false)) {
               ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("MAGIC_SOURCE_DIALOG", params);
            } else {
               for (EventListener2 listener : (List<EventListener2>) listeners) {
                  listener.onEvent("MAGIC_SOURCE_DIALOG", params);
               }
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * extra must be non-null; its entries are copied into a new map, so later changes to extra do
    * not touch the map that is sent.
    */
   public static final void trackNoLhCheck(HashMap extra) {
      Intrinsics.checkNotNullParameter(extra, "map");
      Map params = new HashMap<>();
      String deviceId = DeviceIds.getUniqueDeviceId();
      Intrinsics.checkNotNullExpressionValue(deviceId, "getUniqueDeviceId()");
      params.put("Device_ID", deviceId);
      params.put("DAY", AppUtils.helper.today());
      // The standard fields are put first and extra is copied after them, so a key in extra
      // replaces the value set here; for example extra holding DAY=x sends DAY=x.
      params.putAll(extra);
      Objects.requireNonNull(Timber.Forest);
      List listeners = AnalyticsHub.listeners;
      if (listeners != null) {
         try {
            if (StringUtils.contains("NO_LH_CHECK", "LANGUAGE", false)) {
               ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("NO_LH_CHECK", params);
            } else {
               for (EventListener2 listener : (List<EventListener2>) listeners) {
                  listener.onEvent("NO_LH_CHECK", params);
               }
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * video must be non-null. Its getters are called before any try, so a null video throws
    * NullPointerException to the caller.
    */
   public static final void trackVideoDetailSourceError(Video video) {
      Timber.Forest forest = Timber.Forest;
      video.getId();
      video.getTitle();
      video.getSource();
      Objects.requireNonNull(forest);
      HashMap<String, String> params = new HashMap<>();
      String deviceId = DeviceIds.getUniqueDeviceId();
      Intrinsics.checkNotNullExpressionValue(deviceId, "getUniqueDeviceId()");
      params.put("Device_ID", deviceId);
      AppConfigHelper conf = AppConfigHelper.INSTANCE;
      params.put("Language", String.valueOf(conf.getMetaAuth()));
      params.put("Video_id", video.getId());
      params.put("Video_name", video.getTitle());
      // Video_source uses the same getSourceText mapping as trackLikeVideo and trackHdPlayVideo,
      // so these events report the source the same way.
      params.put("Video_source", conf.getSourceText(video.getSource()));
      params.put("DAY", AppUtils.helper.today());
      List listeners = AnalyticsHub.listeners;
      if (listeners != null) {
         try {
            if (StringUtils.contains("VIDEO_DETAIL_SOURCE_ERROR", "LANGUAGE", false)) {
               ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("VIDEO_DETAIL_SOURCE_ERROR", params);
            } else {
               for (EventListener2 listener : (List<EventListener2>) listeners) {
                  listener.onEvent("VIDEO_DETAIL_SOURCE_ERROR", params);
               }
            }
         } catch (Exception e) {
         }
      }
   }

   /** A video added to the favourites (the TV catalog page's name for trackLikeVideo). */
   public static final void logFavorite(Video video) {
      trackLikeVideo(video);
   }

   /**
    * Sends the Video_name, Video_source and Video_id fields of trackVideoDetailSourceError without
    * Language. A null video throws NullPointerException out of this method and out of logFavorite.
    */
   public static final void trackLikeVideo(Video video) {
      HashMap<String, String> params = new HashMap<>();
      String deviceId = DeviceIds.getUniqueDeviceId();
      Intrinsics.checkNotNullExpressionValue(deviceId, "getUniqueDeviceId()");
      params.put("Device_ID", deviceId);
      params.put("Video_name", video.getTitle());
      params.put("Video_source", AppConfigHelper.INSTANCE.getSourceText(video.getSource()));
      params.put("DAY", AppUtils.helper.today());
      params.put("Video_id", video.getId());
      List listeners = AnalyticsHub.listeners;
      if (listeners != null) {
         try {
            if (StringUtils.contains("LIKE_VIDEO", "LANGUAGE", false)) {
               ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("LIKE_VIDEO", params);
            } else {
               for (EventListener2 listener : (List<EventListener2>) listeners) {
                  listener.onEvent("LIKE_VIDEO", params);
               }
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * title must be non-null, because its check runs before the try. Everything after it, including
    * a null FrameworkData.context, is caught and the event is dropped quietly; url may be null.
    */
   public static final void trackOpenProduct(String url, String title) {
      Intrinsics.checkNotNullParameter(title, "title");
      try {
         HashMap<String, String> params = new HashMap<>();
         Context context = FrameworkData.context;
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }
         String channel = ChannelUtils.getChannel(context);
         String channelValue;
         if (channel == null || StringUtils.isBlank(channel)) {
            channelValue = "F";
         } else {
            Context context2 = FrameworkData.context;
            if (context2 == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               throw null;
            }
            channelValue = ChannelUtils.getChannel(context2);
         }
         Intrinsics.checkNotNullExpressionValue(channelValue, "if (ChannelHelper.getCha\u2026fo(FrameworkData.context)");
         params.put("channel", channelValue);
         String deviceId = DeviceIds.getUniqueDeviceId();
         Intrinsics.checkNotNullExpressionValue(deviceId, "getUniqueDeviceId()");
         params.put("Device_ID", deviceId);
         params.put("DAY", AppUtils.helper.today());
         params.put("url", url);
         params.put("title", title);
         List listeners = AnalyticsHub.listeners;
         // Dispatch here runs inside the outer try and not in a try of its own, so a listener
         // exception ends the method the same way as a failure while building the map.
         if (listeners != null) {
            if (StringUtils.contains("OPEN_PRODUCT", "LANGUAGE", false)) {
               ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("OPEN_PRODUCT", params);
            } else {
               for (EventListener2 listener : (List<EventListener2>) listeners) {
                  listener.onEvent("OPEN_PRODUCT", params);
               }
            }
         }
      } catch (Exception e) {
      }
   }

   /**
    * ad must be non-null, or checkNotNullParameter throws before any field is gathered.
    */
   public static final void trackPlayAdVideo(ImageItem ad) {
      Intrinsics.checkNotNullParameter(ad, "ad");
      Map<String, String> params = new HashMap<>();
      String deviceId = DeviceIds.getUniqueDeviceId();
      Intrinsics.checkNotNullExpressionValue(deviceId, "getUniqueDeviceId()");
      params.put("Device_ID", deviceId);
      params.put("Title", "nullnull");
      params.put("Url", null);
      params.put("DAY", AppUtils.helper.today());
      List listeners = AnalyticsHub.listeners;
      if (listeners != null) {
         try {
            if (StringUtils.contains("PLAY_AD_VIDEO", "LANGUAGE", false)) {
               ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("PLAY_AD_VIDEO", params);
            } else {
               for (EventListener2 listener : (List<EventListener2>) listeners) {
                  listener.onEvent("PLAY_AD_VIDEO", params);
               }
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * Sends SOURCE_ID as plain text and Title, like trackLikeSmallVideo without its VIDEO_OR_USER
    * flag; video must be non-null.
    */
   public static final void trackPlaySmallVideo(Video video) {
      Intrinsics.checkNotNullParameter(video, "video");
      Map<String, String> params = new HashMap<>();
      String deviceId = DeviceIds.getUniqueDeviceId();
      Intrinsics.checkNotNullExpressionValue(deviceId, "getUniqueDeviceId()");
      params.put("Device_ID", deviceId);
      params.put("SOURCE_ID", String.valueOf(video.getSource()));
      params.put("Title", video.getTitle());
      params.put("DAY", AppUtils.helper.today());
      List listeners = AnalyticsHub.listeners;
      if (listeners != null) {
         try {
            if (StringUtils.contains("PLAY_SMALL_VIDEO", "LANGUAGE", false)) {
               ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("PLAY_SMALL_VIDEO", params);
            } else {
               for (EventListener2 listener : (List<EventListener2>) listeners) {
                  listener.onEvent("PLAY_SMALL_VIDEO", params);
               }
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * type is sent as decimal text under the lowercase key type; for example 2 gives 2.
    */
   public static final void trackShareAppDone(int type) {
      Map<String, String> params = new HashMap<>();
      String deviceId = DeviceIds.getUniqueDeviceId();
      Intrinsics.checkNotNullExpressionValue(deviceId, "getUniqueDeviceId()");
      params.put("Device_ID", deviceId);
      params.put("type", String.valueOf(type));
      params.put("DAY", AppUtils.helper.today());
      List listeners = AnalyticsHub.listeners;
      if (listeners != null) {
         try {
            if (StringUtils.contains("SHARE_APP_DONE", "LANGUAGE", false)) {
               ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("SHARE_APP_DONE", params);
            } else {
               for (EventListener2 listener : (List<EventListener2>) listeners) {
                  listener.onEvent("SHARE_APP_DONE", params);
               }
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * The whole body, context lookup included, runs inside the try, so a missing context drops the
    * VPN event instead of throwing. Only channel, device id and DAY are sent.
    */
   public static final void trackVpn() {
      try {
         Map<String, String> params = new HashMap<>();
         Context context = FrameworkData.context;
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }
         String channel = ChannelUtils.getChannel(context);
         String channelValue;
         if (channel == null || StringUtils.isBlank(channel)) {
            channelValue = "F";
         } else {
            Context context2 = FrameworkData.context;
            if (context2 == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               throw null;
            }
            channelValue = ChannelUtils.getChannel(context2);
         }
         Intrinsics.checkNotNullExpressionValue(channelValue, "if (ChannelHelper.getCha\u2026fo(FrameworkData.context)");
         params.put("channel", channelValue);
         String deviceId = DeviceIds.getUniqueDeviceId();
         Intrinsics.checkNotNullExpressionValue(deviceId, "getUniqueDeviceId()");
         params.put("Device_ID", deviceId);
         params.put("DAY", AppUtils.helper.today());
         List listeners = AnalyticsHub.listeners;
         if (listeners != null) {
            if (StringUtils.contains("VPN", "LANGUAGE", false)) {
               ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("VPN", params);
            } else {
               for (EventListener2 listener : (List<EventListener2>) listeners) {
                  listener.onEvent("VPN", params);
               }
            }
         }
      } catch (Exception e) {
      }
   }

   /**
    * Built the same way as trackVpn, under the name WATCH_AD_EARN_COINS. Any failure while
    * building or sending the event is swallowed.
    */
   public static final void trackWatchAdEarnCoins() {
      try {
         Map<String, String> params = new HashMap<>();
         Context context = FrameworkData.context;
         if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
         }
         String channel = ChannelUtils.getChannel(context);
         String channelValue;
         if (channel == null || StringUtils.isBlank(channel)) {
            channelValue = "F";
         } else {
            Context context2 = FrameworkData.context;
            if (context2 == null) {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               throw null;
            }
            channelValue = ChannelUtils.getChannel(context2);
         }
         Intrinsics.checkNotNullExpressionValue(channelValue, "if (ChannelHelper.getCha\u2026fo(FrameworkData.context)");
         params.put("channel", channelValue);
         String deviceId = DeviceIds.getUniqueDeviceId();
         Intrinsics.checkNotNullExpressionValue(deviceId, "getUniqueDeviceId()");
         params.put("Device_ID", deviceId);
         params.put("DAY", AppUtils.helper.today());
         List listeners = AnalyticsHub.listeners;
         if (listeners != null) {
            if (StringUtils.contains("WATCH_AD_EARN_COINS", "LANGUAGE", false)) {
               ((EventListener2) listeners.get(listeners.size() - 1)).onEvent("WATCH_AD_EARN_COINS", params);
            } else {
               for (EventListener2 listener : (List<EventListener2>) listeners) {
                  listener.onEvent("WATCH_AD_EARN_COINS", params);
               }
            }
         }
      } catch (Exception e) {
      }
   }
}

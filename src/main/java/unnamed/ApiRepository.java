/*
 * Builds the app's Retrofit service proxies once, in the static initializer, and exposes request
 * methods that pass them to MetaRequestHelper. Most methods build a request object from the device
 * ID (DeviceIds), the pid (AppConfigHelper) and the channel (FrameworkData.context). They
 * serialize it with Gson, encode the JSON and wrap it in RsaRequest. The resulting ApiCall goes,
 * with the caller's LifecycleOwner and ResponseObserver, to MetaRequestHelper.requestData or
 * request. Several methods throw when the context or pid is not yet set. uploadImage instead reads
 * a file, Base64-encodes it into a JSON body and sends it with a PUT through a lazily created
 * OkHttpClient.
 */
package unnamed;

import af.db.tables.MetaMessage;
import android.content.Context;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ApiRepository {
    /**
     * Single shared instance; the service fields are static, so every caller uses the same proxies
     * built in the static block.
     */
    public static final ApiRepository INSTANCE = new ApiRepository();
    /** The same repository under the name EventListFragment calls it by. */
    public static final ApiRepository Requests = INSTANCE;
    /**
     * Retrofit proxy on RepositoryHolder.defaultClient; used where the arguments go as plain
     * parameters, as in getVipLogs and registerDevice.
     */
    public static AppService appService;
    /**
     * Built by RepositoryHolder.createService against the API URL rather than by an inline
     * builder.
     */
    public static AppRsaService apiService;
    /**
     * Retrofit proxy on RepositoryHolder.rsaClient; nearly every instance method sends through it.
     */
    public static AppRsaService appRsaService;
    public static DoubanWebService webService;
    public static NewWebService newWebService;
    /**
     * Holds ClientFactory until first getValue; after that the same OkHttpClient is returned for
     * every upload.
     */
    public static final Lazy clientLazy;

    static {
        OkHttpClient defaultClient = RepositoryHolder.defaultClient;
        Retrofit.Builder builder = new Retrofit.Builder();
        // The base URL is read once, when the class is first loaded, so later changes to the
        // configured URL do not reach these services.
        builder.baseUrl(AppConfigHelper.INSTANCE.getApiUrl());
        builder.client(RepositoryHolder.rsaClient);
        builder.addCallAdapterFactory(ApiCall.factory());
        builder.addConverterFactory(GsonConverterFactory.create());
        // Each service gets the ApiCall adapter, so interface methods return ApiCall objects for
        // MetaRequestHelper.
        Object rsaService = builder.build().create(AppRsaService.class);
        appRsaService = (AppRsaService) rsaService;
        Retrofit.Builder serviceBuilder = new Retrofit.Builder();
        serviceBuilder.baseUrl(AppConfigHelper.INSTANCE.getApiUrl());
        serviceBuilder.client(RepositoryHolder.defaultClient);
        serviceBuilder.addCallAdapterFactory(ApiCall.factory());
        serviceBuilder.addConverterFactory(GsonConverterFactory.create());
        Object plainService = serviceBuilder.build().create(AppService.class);
        appService = (AppService) plainService;

        // Same interface as appRsaService, created through RepositoryHolder with its own client
        // setup.
        Object defaultService = RepositoryHolder.createService(AppRsaService.class, AppConfigHelper.INSTANCE.getApiUrl());
        apiService = (AppRsaService) defaultService;

        // The only service aimed at the Douban base URL.
        Object doubanService = RepositoryHolder.createService(DoubanWebService.class, AppConfigHelper.INSTANCE.getDoubanBaseUrl());
        webService = (DoubanWebService) doubanService;

        serviceBuilder = new Retrofit.Builder();
        serviceBuilder.baseUrl(AppConfigHelper.INSTANCE.getNewWebApiBase());
        serviceBuilder.client(RepositoryHolder.newWebClient);
        serviceBuilder.addCallAdapterFactory(ApiCall.factory());
        // Only this service uses newWebClient and a Gson JSON converter, against the
        // separate new-web base URL.
        serviceBuilder.addConverterFactory(GsonConverterFactory.create(new com.google.gson.Gson()));
        Object webApiService = serviceBuilder.build().create(NewWebService.class);
        newWebService = (NewWebService) webApiService;

        // Kotlin's lazy defaults to synchronized initialization, so concurrent first uploads still
        // create only one client.
        clientLazy = (Lazy) LazyKt.lazy(ClientFactory.INSTANCE);
    }

    /**
     * Sends a MetaMessage as Gson JSON, encoded by AnalyticsHub.encodePayload and wrapped in
     * RsaRequest. This is static while the other calls are instance methods.
     */
    public static void postMessage(String text, int contentType, LifecycleOwner lifecycle, ResponseObserver callback) {
        Intrinsics.checkNotNullParameter(text, "text");
        // author is built as "[channel][version][visitorId]"
        StringBuilder builder = new StringBuilder().append('[');
        Context context = FrameworkData.context;
        // FrameworkData.context must be set before this call. A null context throws instead
        // of leaving the channel out.
        if (context == null) {
            Intrinsics.throwUninitializedProperty("context");
            throw null;
        }
        builder = builder.append(ChannelUtils.getChannel(context)).append("][");
        Context appContext = FrameworkData.context;
        if (appContext == null) {
            Intrinsics.throwUninitializedProperty("context");
            throw null;
        }
        builder = builder.append(PackageUtils.getVersionName(appContext)).append("][");
        UserInfo2 visitor = AppConfigHelper.INSTANCE.getVisitor();
        // A null visitor appends the text "null": channel "a" and version "1.0" give
        // "[a][1.0][null]".
        String author = builder.append(visitor != null ? visitor.getId() : null).append(']').toString();
        MetaMessage message = new MetaMessage();
        String uid = DeviceIds.getUniqueDeviceId();
        Intrinsics.checkNotNullExpressionValue(uid, "getUniqueDeviceId()");
        message.setUid(uid);
        String pid = AppConfigHelper.INSTANCE.getAppPid();
        // A missing pid throws here, before any request is built.
        Intrinsics.checkNotNull(pid);
        message.setPid(pid);
        // The session ID is always sent as null.
        message.setSessionId(null);
        message.setBody(text);
        message.setAuthor(author);
        message.setContentType(contentType);
        // The message is turned into Gson JSON, encoded by AnalyticsHub.encodePayload, then
        // wrapped in RsaRequest for the RSA client.
        ApiCall<ApiResponse<String>> apiCall = appRsaService.postMessage(new RsaRequest(AnalyticsHub.encodePayload(new com.google.gson.Gson().toJson(message))));
        Intrinsics.checkNotNullExpressionValue(apiCall, "mAppRsaService.postMessa\u2026          )\n            )");
        MetaRequestHelper.requestData(lifecycle, apiCall, callback);
    }

    public final void postVipEvent(ResponseObserver callback) {
        // The first argument is always the constant "4"; the uid comes from AppConfigHelper.
        ApiCall<ApiResponse<CoinEventEntity>> apiCall = this.appRsaService.postVipEvent("4", AppConfigHelper.INSTANCE.getUid());
        Intrinsics.checkNotNullExpressionValue(apiCall, "mAppRsaService.postVipEvent(\"4\", AppData.getUid())");
        // A null LifecycleOwner is passed, so the request is not bound to any screen's lifecycle.
        MetaRequestHelper.requestData((LifecycleOwner) null, apiCall, callback);
    }

    public final void deleteFavorite(int source, String objectId, LifecycleOwner lifecycle, ResponseObserver<Object> callback) {
        Intrinsics.checkNotNullParameter(objectId, "objectId");
        ApiCall<ApiResponse<Object>> apiCall = this.appRsaService.deleteFav(source, objectId);
        Intrinsics.checkNotNullExpressionValue(apiCall, "mAppRsaService.deleteFav(source, objectId)");
        MetaRequestHelper.requestData(lifecycle, apiCall, callback);
    }

    public final void getMyReferrals(LifecycleOwner lifecycle, ResponseObserver<ReferralRecord> callback) {
        // Same uid/pid/channel payload as getMetaUsers and getMineRecords, each built and checked
        // separately.
        MetaSyncRequest referral = new MetaSyncRequest();
        String uid = DeviceIds.getUniqueDeviceId();
        Intrinsics.checkNotNullExpressionValue(uid, "getUniqueDeviceId()");
        referral.setUid(uid);
        String pid = AppConfigHelper.INSTANCE.getAppPid();
        Intrinsics.checkNotNull(pid);
        referral.setPid(pid);

        // A null context throws only after uid and pid are set, so no request is sent.
        Context context = FrameworkData.context;
        if (context != null) {

            referral.setChannel(ChannelUtils.getChannel(context));
            ApiCall<ApiResponse<ReferralRecord>> apiCall = this.appRsaService.getMyReferrals(new RsaRequest(AnalyticsHub.encodePayload(new com.google.gson.Gson().toJson(referral))));
            Intrinsics.checkNotNullExpressionValue(apiCall, "mAppRsaService.getMyRefe\u2026          )\n            )");
            MetaRequestHelper.requestData(lifecycle, apiCall, callback);
            return;
        } else {
            Intrinsics.throwUninitializedProperty("context");
            throw null;
        }
    }

    public final void getMetaUsers(LifecycleOwner lifecycle, ResponseObserver<List<MetaMessage>> callback) {
        MetaSyncRequest user = new MetaSyncRequest();
        String uid = DeviceIds.getUniqueDeviceId();
        Intrinsics.checkNotNullExpressionValue(uid, "getUniqueDeviceId()");
        user.setUid(uid);
        String pid = AppConfigHelper.INSTANCE.getAppPid();
        Intrinsics.checkNotNull(pid);
        user.setPid(pid);

        Context context = FrameworkData.context;
        if (context != null) {

            user.setChannel(ChannelUtils.getChannel(context));
            ApiCall<ApiResponse<List<MetaMessage>>> apiCall = this.appRsaService.getMetaUsers(new RsaRequest(AnalyticsHub.encodePayload(new com.google.gson.Gson().toJson(user))));
            Intrinsics.checkNotNullExpressionValue(apiCall, "mAppRsaService.getMetaUs\u2026          )\n            )");
            MetaRequestHelper.requestData(lifecycle, apiCall, callback);
            return;
        } else {
            Intrinsics.throwUninitializedProperty("context");
            throw null;
        }
    }

    public final void getMineRecords(LifecycleOwner lifecycle, ResponseObserver callback) {
        MetaSyncRequest record = new MetaSyncRequest();
        String uid = DeviceIds.getUniqueDeviceId();
        Intrinsics.checkNotNullExpressionValue(uid, "getUniqueDeviceId()");
        record.setUid(uid);
        String pid = AppConfigHelper.INSTANCE.getAppPid();
        Intrinsics.checkNotNull(pid);
        record.setPid(pid);
        Context context = FrameworkData.context;
        if (context != null) {
            record.setChannel(ChannelUtils.getChannel(context));
            // Always asks with the fixed arguments 1 and 10 alongside the encoded body.
            ApiCall<ApiResponse<PageData<ReferralRecord>>> apiCall = this.appRsaService.getMineRecords(1, 10, new RsaRequest(AnalyticsHub.encodePayload(new com.google.gson.Gson().toJson(record))));
            Intrinsics.checkNotNullExpressionValue(apiCall, "mAppRsaService.getMineRe\u2026          )\n            )");
            MetaRequestHelper.requestData(lifecycle, apiCall, callback);
            return;
        } else {
            Intrinsics.throwUninitializedProperty("context");
            throw null;
        }
    }

    public final void getVipEvents(LifecycleOwner lifecycle, ResponseObserver<List<CoinEventEntity>> callback) {
        // No body or parameters; the list comes from the server alone.
        ApiCall<ApiResponse<List<CoinEventEntity>>> apiCall = this.appRsaService.getVipEventList();
        Intrinsics.checkNotNullExpressionValue(apiCall, "mAppRsaService.vipEventList");
        MetaRequestHelper.requestData(lifecycle, apiCall, callback);
    }

    public final void register(RegisterRequest entity, LifecycleOwner lifecycle, ResponseObserver<LoginedEntity> callback) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        // A null entity throws before serialization.
        ApiCall<ApiResponse<LoginedEntity>> apiCall = this.appRsaService.register(new RsaRequest(AnalyticsHub.encodePayload(new com.google.gson.Gson().toJson(entity))));
        Intrinsics.checkNotNullExpressionValue(apiCall, "mAppRsaService.register(\u2026          )\n            )");
        MetaRequestHelper.requestData(lifecycle, apiCall, callback);
    }

    public final void postGift(String eventId, LifecycleOwner lifecycle, ResponseObserver<CoinEventEntity> callback) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        // The timestamp is taken from ActivityUtils when the gift object is built and travels
        // inside the encoded body.
        GiftEventEntity gift = new GiftEventEntity(eventId, ActivityUtils.getTimestamp());
        Timber.Forest forest = Timber.Forest;

        gift.toString();
        Objects.requireNonNull(forest);

        ApiCall<ApiResponse<CoinEventEntity>> apiCall = this.appRsaService.postGift(new RsaRequest(AnalyticsHub.encodePayload(new com.google.gson.Gson().toJson(gift))));
        Intrinsics.checkNotNullExpressionValue(apiCall, "mAppRsaService.postGift(\u2026          )\n            )");
        MetaRequestHelper.requestData(lifecycle, apiCall, callback);
    }

    public final void isFavorite(int source, String objectId, LifecycleOwner lifecycle, ResponseObserver<Boolean> callback) {
        Intrinsics.checkNotNullParameter(objectId, "objectId");
        ApiCall<ApiResponse<Boolean>> apiCall = this.appRsaService.isFav(source, objectId);
        Intrinsics.checkNotNullExpressionValue(apiCall, "mAppRsaService.isFav(source, objectId)");
        // Uses MetaRequestHelper.request rather than requestData, like getVipLogs, updateUserInfo
        // and registerDevice.
        MetaRequestHelper.request(lifecycle, apiCall, callback);
    }

    public final void addFavorite(FavoriteItem entity, LifecycleOwner lifecycle, ResponseObserver<Object> callback) {
        // Mutates the caller's FavoriteItem before serialization, so the extra field is set on the
        // passed object too; a null entity throws here.
        entity.setExta(AppConfigHelper.INSTANCE.getMNewPid());

        ApiCall<ApiResponse<Object>> apiCall = this.appRsaService.addFav(new RsaRequest(AnalyticsHub.encodePayload(new com.google.gson.Gson().toJson(entity))));
        Intrinsics.checkNotNullExpressionValue(apiCall, "mAppRsaService.addFav(\n \u2026          )\n            )");
        MetaRequestHelper.requestData(lifecycle, apiCall, callback);
    }

    public final void getVipLogs(int source, LifecycleOwner lifecycle, ResponseObserver<PageData<VipLogItem>> callback, String eventId) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        // Goes through the plain appService with sort arguments "createTime" and "desc"; the
        // caller's eventId is passed last.
        ApiCall<ApiResponse<PageData<VipLogItem>>> apiCall = appService.vipLogList(source, AppConfigHelper.INSTANCE.getUid(), "createTime", "desc", eventId);
        Intrinsics.checkNotNullExpressionValue(apiCall, "mAppService.vipLogList(p\u2026teTime\", \"desc\", eventId)");
        MetaRequestHelper.request(lifecycle, apiCall, callback);
    }

    public final void updateUserInfo(LifecycleOwner lifecycle, SysUser userSysInfo, ResponseObserver<String> callback) {
        Intrinsics.checkNotNullParameter(userSysInfo, "userSysInfo");
        // The payload is encoded before the service call so the same RsaRequest is sent.
        RsaRequest data = new RsaRequest(AnalyticsHub.encodePayload(new com.google.gson.Gson().toJson(userSysInfo)));
        Timber.Forest forest = Timber.Forest;

        userSysInfo.toString();
        data.toString();
        Objects.requireNonNull(forest);

        ApiCall<ApiResponse<String>> apiCall = this.appRsaService.updateUserInfo(data);
        Intrinsics.checkNotNullExpressionValue(apiCall, "mAppRsaService.updateUserInfo(data)");
        MetaRequestHelper.request(lifecycle, apiCall, callback);
    }

    public final void uploadImage(File file, Callback callback) throws IOException, JSONException {
        String repo = AppConfigHelper.INSTANCE.getMGithubConfig().getRepo();
        String token = AppConfigHelper.INSTANCE.getMGithubConfig().getToken();
        // The path has the form pid/uid/millis.jpg: pid "p1", uid 42 and clock 123 give
        // "p1/42/123.jpg". Two uploads within the same millisecond by the same user would produce
        // the same path.
        String path = AppConfigHelper.INSTANCE.getAppPid() + "/" + AppConfigHelper.INSTANCE.getUid() + "/" + System.currentTimeMillis() + ".jpg";
        // The final URL is the image API base followed by repos/<repo>/contents/<path>.
        String url = AppConfigHelper.INSTANCE.getImageApiUrl() + "repos/" + repo + "/contents/" + path;

        Timber.Forest forest = Timber.Forest;
        Objects.toString(file.getAbsoluteFile());
        Objects.requireNonNull(forest);

        JSONObject body = new JSONObject();
        body.put("branch", "main");
        body.put("message", "Upload image");

        // A missing or unreadable file throws IOException here, before the try, so nothing needs
        // closing.
        FileInputStream stream = new FileInputStream(file);
        byte[] bytes;
        try {
            long fileLength = file.length();
            // Arrays are indexed by int, so a length above Integer.MAX_VALUE cannot be held and
            // fails early.
            if (fileLength > 2147483647L) {
                throw new OutOfMemoryError("File " + file + " is too big (" + fileLength + " bytes) to fit in memory.");
            }
            int size = (int) fileLength;
            bytes = new byte[size];
            int remaining = size;
            int offset = 0;
            // read may return fewer bytes than asked, so the loop continues until the expected
            // length is filled or the stream ends (a negative return).
            while (remaining > 0) {
                int read = stream.read(bytes, offset, remaining);
                if (read < 0) {
                    break;
                }
                remaining -= read;
                offset += read;
            }
            // The file shrank after its length was read: keep only the offset bytes actually read.
            // A 10-byte length with 7 readable bytes gives a 7-byte array.
            if (remaining > 0) {
                bytes = Arrays.copyOf(bytes, offset);
                Intrinsics.checkNotNullExpressionValue(bytes, "copyOf(this, newSize)");
            } else {
                // the file may have grown since its length was read
                int read = stream.read();
                if (read != -1) {
                    ByteArrayOutputStream overflow = new ByteArrayOutputStream();
                    overflow.write(read);
                    byte[] chunk = new byte[8192];
                    // Any trailing bytes are gathered in 8192-byte chunks until end of stream.
                    for (int chunkRead = stream.read(chunk); chunkRead >= 0; chunkRead = stream.read(chunk)) {
                        overflow.write(chunk, 0, chunkRead);
                    }
                    // A sum that wraps past Integer.MAX_VALUE turns negative, which is caught here
                    // before allocating.
                    int totalSize = overflow.size() + size;
                    if (totalSize < 0) {
                        throw new OutOfMemoryError("File " + file + " is too big to fit in memory.");
                    }
                    byte[] extra = overflow.toByteArray();
                    bytes = Arrays.copyOf(bytes, totalSize);
                    Intrinsics.checkNotNullExpressionValue(bytes, "copyOf(this, newSize)");
                    // Appends the extra bytes after the first size bytes. A file listed as 10
                    // bytes that really holds 13 ends with the 3 extra bytes at index 10.
                    ArraysKt.copyInto(extra, bytes, size, 0, overflow.size());
                }
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                // Closes the stream while rethrowing; a failure from close itself is added as
                // suppressed to the original error.
                kotlin.io.CloseableKt.closeFinally(stream, e);
            }
        }
        // Normal path: the stream is closed once all bytes are read.
        kotlin.io.CloseableKt.closeFinally(stream, null);

        // Base64.DEFAULT inserts line breaks into the encoded text; they become part of the
        // "content" string.
        body.put("content", new String(android.util.Base64.encode(bytes, android.util.Base64.DEFAULT)));
        body.put("path", path);

        // The token is sent under the "token " scheme in the Authorization header.
        Map map = MapsKt.mapOf
                (new Pair("Authorization", "token " + token),
                        new Pair("Content-Type", "application/json; charset=utf-8"));
        String bodyString = body.toString();
        Intrinsics.checkNotNullExpressionValue(bodyString, "body.toString()");
        // Encoded in the charset of the media type, here UTF-8.
        RequestBody requestBody = RequestBody.Companion.create(bodyString, MediaType.parse("application/json; charset=utf-8"));
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("PUT", requestBody);
        // Each map entry is added as a header. The request is then queued on the lazily created
        // client, and the OkHttp Callback receives the response asynchronously after this method
        // returns.
        Iterator iterator = map.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            requestBuilder.addHeader((String) entry.getKey(), (String) entry.getValue());
        }

        ((Call) ((OkHttpClient) clientLazy.getValue()).newCall(requestBuilder.build())).enqueue(callback);
    }

    public final void syncDevice(String code, LifecycleOwner lifecycle, ResponseObserver callback) {
        Intrinsics.checkNotNullParameter(code, "code");
        // The code goes as a direct argument, not inside an encoded body.
        ApiCall<ApiResponse<LoginedEntity>> apiCall = this.appRsaService.deviceSync(code);
        Intrinsics.checkNotNullExpressionValue(apiCall, "mAppRsaService.deviceSync(code)");
        MetaRequestHelper.requestData(lifecycle, apiCall, callback);
    }

    public final void registerDevice(LifecycleOwner lifecycle, ResponseObserver callback) {
        AppService service = appService;

        String deviceId = DeviceIds.getUniqueDeviceId();
        Intrinsics.checkNotNullExpressionValue(deviceId, "getUniqueDeviceId()");
        // The pid is passed without a null check, unlike the methods that call checkNotNull.
        ApiCall<ApiResponse<UserInfo2>> apiCall = service.deviceRegister(deviceId, AppConfigHelper.INSTANCE.getAppPid());
        Intrinsics.checkNotNullExpressionValue(apiCall, "mAppService.deviceRegist\u2026d(), AppData.getAppPid())");
        MetaRequestHelper.request(lifecycle, apiCall, callback);
    }
    /** The device, pid and channel every meta request carries, as an encrypted RsaRequest; code when given. */
    private static RsaRequest metaRequest(String code) {
        // Unlike the other body builders, this one does not check for a null context or uid. It
        // encodes with AnalyticsHub.encrypt instead of encodePayload.
        MetaSyncRequest request = new MetaSyncRequest();
        request.setUid(DeviceIds.getUniqueDeviceId());
        request.setPid(Objects.requireNonNull(AppConfigHelper.INSTANCE.getAppPid()));
        request.setChannel(ChannelUtils.getChannel(FrameworkData.context));
        // With Gson's default settings a null code is left out of the JSON rather than written as
        // null.
        request.setCode(code);
        return new RsaRequest(AnalyticsHub.encrypt(new com.google.gson.Gson().toJson(request)));
    }

    /** The users who entered this device's refer code (MineFragment: 5 or more give lifetime VIP). */
    public final void getReferCount(LifecycleOwner lifecycle, ResponseObserver callback) {
        // Sends the shared meta payload without a code.
        MetaRequestHelper.requestData(lifecycle, appRsaService.getReferCount(metaRequest(null)), callback);
    }

    /** Asks the server for this device's own refer code. */
    public final void createReferCode(LifecycleOwner lifecycle, ResponseObserver callback) {
        MetaRequestHelper.requestData(lifecycle, appRsaService.createReferCode(metaRequest(null)), callback);
    }

    /** Restores the account (coins, VIP) of the given ID/activation code onto this device. */
    public final void postUserInfo(String id, LifecycleOwner lifecycle, ResponseObserver callback) {
        Intrinsics.checkNotNullParameter(id, "id");
        // The ID travels as the code field of the shared meta payload.
        MetaRequestHelper.requestData(lifecycle, appRsaService.postUserInfo(metaRequest(id)), callback);
    }
}

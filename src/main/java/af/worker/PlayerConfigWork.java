/*
 * Background worker that installs a player config named by its work_json input. It acts only when
 * the repository holds no pending update config and no other update is marked in progress. A value
 * that the helper's containsMarker accepts is handed to updateConfig directly. An http or https
 * URL is instead downloaded into the app's external files directory, and the saved file's path is
 * handed over. In both cases the request handler is then told through onConfigUpdated, and the
 * isUpdateConfig flag serves as the in-progress guard.
 */
package af.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.io.IOException;

import unnamed.StringUtils;
import unnamed.AppConfigHelper;
import unnamed.FrameworkData;
import unnamed.AppUtils;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RequestHandler;
import unnamed.VideoDataRepository;
import af.db.tables.VideoPlayConfig;

public final class PlayerConfigWork
  extends Worker
{
  public PlayerConfigWork(Context paramContext, WorkerParameters paramWorkerParameters)
  {
    super(paramContext, paramWorkerParameters);
  }
  
  /**
   * Runs a blocking OkHttp call on the worker's thread. Only a 200 response is written to disk,
   * and the in-progress flag is cleared on every path out.
   */
  public final void downloadConfig(String paramString)
  {
    try
    {
      OkHttpClient client = new OkHttpClient();
      Request.Builder builder = new Request.Builder();
      builder.url(paramString);
      Response response = ((Call)client.newCall(builder.build())).execute();
      if (response.code() == 200)
      {
        Sink sink = null;
        BufferedSink bufferedSink = null;
        try
        {
          File externalFilesDir = getApplicationContext().getExternalFilesDir(null);
          Intrinsics.checkNotNull(externalFilesDir);

          String path = externalFilesDir.getAbsolutePath();
          // The file name is the text after the last slash; for example, a URL ending in
          // /cfg/player.json gives player.json.
          String fileName = paramString.substring(paramString.lastIndexOf("/") + 1);
          Intrinsics.checkNotNullExpressionValue(fileName, "this as java.lang.String).substring(startIndex)");

          File file = new File(path, fileName);
          String basePath = externalFilesDir.getCanonicalPath();
          // Names that resolve outside the files directory are refused with an IOException, which
          // the catch below absorbs.
          if (!file.getCanonicalPath().startsWith(basePath + File.separator))
          {
            throw new IOException("config file name leaves the files directory: " + fileName);
          }
          sink = Okio.sink(file);
          bufferedSink = Okio.buffer(sink);

          ResponseBody body = response.body();
          Intrinsics.checkNotNull(body);
          BufferedSource source = body.source();
          bufferedSink.writeAll(source);
          // Both sinks are closed before updateConfig so the file is complete when it is read; the
          // finally block closes them again.
          bufferedSink.close();
          sink.close();
          VideoDataRepository.INSTANCE.updateConfig(file.getAbsolutePath());
          RequestHandler handler = FrameworkData.sIRequestHandler;
          if (handler == null)
          {
            Intrinsics.throwUninitializedPropertyAccessException("sIRequestHandler");
            throw null;
          }
          handler.onConfigUpdated();
        }
        catch (Exception ex)
        {
          // a failed download leaves the current config in place
        }
        finally
        {
          if (bufferedSink != null)
          {
            bufferedSink.close();
          }
          if (sink != null)
          {
            sink.close();
          }
          AppConfigHelper.INSTANCE.setIsUpdateConfig(false);
        }
      }
    }
    catch (Throwable thrown)
    {
      // Anything thrown while building or executing the request, such as an IOException from
      // execute, passes on unchanged to doWork's catch.
      throw sneakyThrow(thrown);
    }
    finally
    {
      AppConfigHelper.INSTANCE.setIsUpdateConfig(false);
    }
  }
  
  @Override
  public final ListenableWorker.Result doWork()
  {
    String versionCode = getInputData().getString("work_json");
    try
    {
      VideoDataRepository repository = VideoDataRepository.INSTANCE;
      VideoPlayConfig updateConfig = repository.getUpdateConfig();
      if (updateConfig == null) {
        AppConfigHelper config = AppConfigHelper.INSTANCE;
        // The flag is set before any work, so runs that find it set do nothing. A null value, or
        // one that is neither accepted by containsMarker nor an http or https URL, leaves the flag
        // set.
        if (!config.getIsUpdateConfig())
        {
          config.setIsUpdateConfig(true);
          if (versionCode != null)
          {
            AppUtils.Utils helper = AppUtils.helper;
            helper.containsMarker(versionCode);
            if (helper.containsMarker(versionCode))
            {
              config.setIsUpdateConfig(false);
              repository.updateConfig(versionCode);
              RequestHandler handler = FrameworkData.sIRequestHandler;
              if (handler == null)
              {
                Intrinsics.throwUninitializedPropertyAccessException("sIRequestHandler");
                throw null;
              }
              handler.onConfigUpdated();
            }
            else if (StringUtils.startsWith(versionCode, "http://", false) || StringUtils.startsWith(versionCode, "https://", false))
            {
              downloadConfig(versionCode);
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      // the worker always reports success
    }
    // Success is reported on every path, including failed downloads and updates.
    return new ListenableWorker.Result.Success();
  }

  // rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}

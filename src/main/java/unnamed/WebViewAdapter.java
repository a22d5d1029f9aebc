/*
 * Multi-role adapter: one object class implements many callback and supplier interfaces, and the
 * int type together with the untyped target says which role an instance plays. Each method casts
 * target to the type that role needs, so calling a method on an instance built for another role
 * fails with ClassCastException. Roles include a nested float map, WebView provider calls, ad
 * request loading with a timeout, a database insert, signal-collection WebView init with bounded
 * retries, completing a task from a load result, and a plain value supplier.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class WebViewAdapter
  implements OverlayHost, ResultCallback, WebViewLoadListener, AdTask, FutureSupplier, SignalTask, AdComponent, ValueSupplier, ObjectConsumer, DatabaseFunction, EventDispatcher.Listener, WebViewProviderSource
{
  /**
   * Role-specific object. Its real type depends on which constructor was used and on type, and
   * each method casts it.
   */
  public Object target;

  public WebViewAdapter()
  {
    // The no-argument form is the one getFirstValue expects: a map from object to a map from name
    // to float array.
    this.type = 0;
    this.target = new HashMap();
  }

  public WebViewAdapter(Object paramObject, int paramInt)
  {
    this.type = paramInt;
    this.target = paramObject;
  }

  public WebViewAdapter(View paramView)
  {
    this.type = 12;
    // type 12 holds the view's overlay rather than the view.
    this.target = paramView.getOverlay();
  }

  public final float getFirstValue(Object paramObject, String paramString)
  {
    // Every miss yields NaN (0/0): unknown object, unknown name, null array or empty array;
    // otherwise the first array element is returned.
    if (!((HashMap)this.target).containsKey(paramObject)) {
      return (0.0F / 0.0F);
    }
    HashMap localHashMap = (HashMap)((HashMap)this.target).get(paramObject);
    if ((localHashMap != null) && (localHashMap.containsKey(paramString)))
    {
      float[] arrayOfFloat = (float[])localHashMap.get(paramString);
      if (arrayOfFloat == null) {
        return (0.0F / 0.0F);
      }
      if (arrayOfFloat.length > 0) {
        return arrayOfFloat[0];
      }
    }
    return (0.0F / 0.0F);
  }
  
  public final void accept(Object paramObject)
  {
    // type picks the role: 3 updates a load state, 7 delivers the stored event, and any other
    // value loads the stored request params.
    switch (this.type) {
        case 3: {
            LoadState localLoadState = (LoadState) this.target;
            LoadResult localLoadResult = (LoadResult) paramObject;
            Objects.requireNonNull(localLoadState);
            if (localLoadResult.isSuccessful()) {
                // Only a successful result changes the status; a failed one leaves it as it was.
                localLoadState.status = 1;
            }
            break;
        }
        case 7:
            ((AdEventTarget)paramObject).onAdEvent((AdEvent)this.target);
            break;
        default: {
            AdLoader localAdLoader = (AdLoader)paramObject;
            int defaultCode = AdConstants.DEFAULT_CODE;
            localAdLoader.load((AdRequestParams)this.target);
            break;
        }
    }
  }
  
  public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter()
  {
    // The converter from the factory is cast to the boundary interface before being returned.
    return BoundaryCaster.cast(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.target).getWebkitToCompatConverter());
  }
  
  public final WebViewProviderBoundaryInterface createWebView(WebView paramWebView)
  {
    return BoundaryCaster.cast(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.target).createWebView(paramWebView));
  }
  
  public final AsyncResult requestAsync()
  {
    AdRequestLoader localAdRequestLoader = (AdRequestLoader)this.target;
    // Sets up a request component: a config with the loader's context and a tracker for the ad
    // unit, and a params module with the loader's request params.
    ComponentBuilder localComponentBuilder = localAdRequestLoader.componentFactory.newBuilder();
    RequestConfig localRequestConfig = new RequestConfig();
    localRequestConfig.context = localAdRequestLoader.context;
    AdRequestTracker localAdRequestTracker = new AdRequestTracker();
    // The tracker gets an empty tag, fresh extras and enabled set to true before build().
    localAdRequestTracker.tag = "";
    localAdRequestTracker.adUnitId = localAdRequestLoader.adConfig.adUnitId;
    localAdRequestTracker.extras = new RequestExtras();
    localAdRequestTracker.enabled = true;
    localRequestConfig.request = localAdRequestTracker.build();
    localComponentBuilder.requestModule = new RequestModule(localRequestConfig);
    ParamsBuilder localParamsBuilder = new ParamsBuilder(2);
    localParamsBuilder.params = localAdRequestLoader.requestParams;
    localComponentBuilder.paramsModule = new ParamsModule(localParamsBuilder);
    new HashSet();
    new HashSet();
    new HashSet();
    new HashSet();
    new HashSet();
    new HashSet();
    new HashSet();
    new HashSet();
    new HashSet();
    new HashSet();
    new HashSet();
    new HashSet();
    new HashSet();
    new HashSet();
    // Pipeline: load, then fail after the timeout read from the requestTimeoutMs flag in
    // milliseconds, then map the response, and turn any Exception into the value of
    // ExceptionLogFunction. Mapping and the handler run on the loader's executor.
    FluentResult localFluentResult = FluentResult.from(localComponentBuilder.build().load());
    LongFlag localLongFlag = FeatureFlags.requestTimeoutMs;
    return FutureUtils.catching(FutureUtils.transform((FluentResult)FutureUtils.withTimeout(localFluentResult, (Long)ConfigManager.instance.flags.get(localLongFlag), TimeUnit.MILLISECONDS, localAdRequestLoader.scheduler), ResponseMapper.INSTANCE, localAdRequestLoader.executor), Exception.class, ExceptionLogFunction.INSTANCE, localAdRequestLoader.executor);
  }
  
  public final Object apply(Object paramObject)
  {
    // Inserts the stored event record into the given database and always returns null.
    AdDatabase.insert((SQLiteDatabase)paramObject, (EventRecord)this.target);
    return null;
  }
  
  public final String[] getSupportedFeatures2()
  {
    return ((WebViewProviderFactoryBoundaryInterface)this.target).getSupportedFeatures();
  }
  
  public final void onEvent(EventInfo paramEventInfo)
  {
    ((LoadingIndicator)this.target).setVisible(false);
  }
  
  public final void onInitializeFailed(Throwable paramThrowable)
  {
    // Each failure is reported, pinged with the reason and the current attempt count, and logged,
    // whether or not a retry follows.
    AdServices.instance.exceptionReporter.report(paramThrowable, "SignalGeneratorImpl.initializeWebViewForSignalCollection");
    SignalGeneratorImpl localSignalGenerator = (SignalGeneratorImpl)this.target;
    SignalPinger.ping(localSignalGenerator.pingContext, localSignalGenerator.pingTarget, "", new Pair[] { new Pair("sgf_reason", paramThrowable.getMessage()), new Pair("", Integer.toString(((SignalGeneratorImpl)this.target).initAttempts.get())) });
    AdLog.error("Failed to initialize webview for loading SDKCore. ", paramThrowable);
    // Retry the initialization until the configured number of attempts is used up.
    if ((((Boolean)ConfigManager.instance.flags.get(FeatureFlags.webViewInitPingEnabled)).booleanValue()) && (!((SignalGeneratorImpl)this.target).webViewInitialized.get())) {
      // getAndIncrement compares the count before adding one; with a limit of 3, retries start at
      // counts 0, 1 and 2, giving three retries at most.
      if (((SignalGeneratorImpl)this.target).initAttempts.getAndIncrement() < ((Integer)ConfigManager.instance.flags.get(FeatureFlags.webViewInitMaxRetries)).intValue()) {
        ((SignalGeneratorImpl)this.target).initializeWebView();
      }
    }
  }
  
  public final void onInitialized(Object paramObject)
  {
    AdWebView localAdWebView = (AdWebView)paramObject;
    AdLog.info("Initialized webview successfully for SDKCore.");
    // Both the success ping and setting webViewInitialized happen only when the ping flag is on;
    // with it off, the initialized marker is not set here.
    if (((Boolean)ConfigManager.instance.flags.get(FeatureFlags.webViewInitPingEnabled)).booleanValue())
    {
      paramObject = (SignalGeneratorImpl)this.target;
      SignalPinger.ping(((SignalGeneratorImpl)paramObject).pingContext, ((SignalGeneratorImpl)paramObject).pingTarget, "", new Pair[] { new Pair("", Integer.toString(((SignalGeneratorImpl)this.target).initAttempts.get())) });
      ((SignalGeneratorImpl)this.target).webViewInitialized.set(true);
    }
  }

  public final void onReceivedError(boolean paramBoolean, int paramInt, String paramString1, String paramString2)
  {
    CancellableTask localCancellableTask = (CancellableTask)this.target;
    // When the flag is true the task completes with a null value; otherwise it fails with an
    // exception carrying the code, description and URL.
    if (paramBoolean)
    {
      localCancellableTask.set(null);
      return;
    }
    localCancellableTask.setException(new Exception("Ad Web View failed to load. Error code: " + paramInt + ", Description: " + paramString1 + ", Failing URL: " + paramString2));
  }

  public final Object provide()
  {
    // type 8 returns the stored instance as it is; every other type wraps the holder's current
    // value in a new WrappedValue on each call.
    switch (this.type) {
        case 8:
            return (ServiceInstance)this.target;
        default: {
            ValueHolder localValueHolder = (ValueHolder)this.target;
            return new WrappedValue(localValueHolder.value);
        }
    }
  }
  
  /**
   * Fixed at construction; along with target's runtime type it picks the branch in accept and
   * provide.
   */
  public final int type;
}

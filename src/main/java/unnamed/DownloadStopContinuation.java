/*
 * Handles the stop/start control of one download row. It reads the video's status and the shared
 * started-worker flag in AppConfigHelper. It then either posts an action to the running worker
 * over EventBus, or marks the task in the repository and enqueues the worker. Last, it launches a
 * follow-up coroutine that updates the row. The body never suspends and returns Unit.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;

import af.worker.DownloadVideoWorker;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Holds the clicked row's entity and the fragment; create copies both into each new instance.
 */
@DebugMetadata(c = "af.fragment.download.DownloadingTaskFragment$initView$1$stop$1", f = "DownloadingTaskFragment.kt", l = {}, m = "invokeSuspend")
public final class DownloadStopContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DownloadEntity item;

    public final DownloadingTaskFragment fragment;

    public DownloadStopContinuation(DownloadEntity downloadEntity, DownloadingTaskFragment downloadingTaskFragment, Continuation<? super DownloadStopContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.item = downloadEntity;
        this.fragment = downloadingTaskFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DownloadStopContinuation(this.item, this.fragment, (Continuation) continuation);
    }

    // Creates a fresh instance for the given continuation and runs its body at once with Unit as
    // the resumed value, then returns Unit whatever the body returned.
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ((DownloadStopContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final int position;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the value passed in carries a failure, so a failed resume never reaches
        // the download logic.
        ResultKt.throwOnFailure(obj);
        // Label for the follow-up toast: the title with the index name in square brackets, so
        // title "Show" and index name "03" give "Show[03]".
        final String developerInfo = this.item.getVideo().getTitle() + "[" + this.item.getVideo().getIndexName() + "]";
        BaseQuickAdapter baseAdapter2 = this.fragment.mAdapter;
        // A null adapter means the fragment's late-initialised adapter was never assigned; control
        // then falls to the exception at the end.
        if (baseAdapter2 != null) {
            // The position is taken now and handed to the follow-up coroutine, which indexes the
            // adapter data with it, so the row must still sit at that index when that coroutine
            // runs.
            position = baseAdapter2.getItemPosition(this.item);
            // Any status other than 0 and -1 takes this branch; status 4, the value the pause path
            // writes, comes here and ends with the row set back to -1.
            if (this.item.getVideo().getStatus() != 0 && this.item.getVideo().getStatus() != -1) {
                AppConfigHelper.INSTANCE.getMStartedDownloadWorker();
                Objects.requireNonNull(Timber.Forest);
                // With the worker already started, action 3 and the video key go to the worker
                // over EventBus, and the repository is not written.
                if (AppConfigHelper.INSTANCE.getMStartedDownloadWorker()) {
                    EventBus eventBusDefault = EventBus.getDefault();
                    String key = this.item.getVideo().getKey();
                    Intrinsics.checkNotNullExpressionValue(key, "item.video.key");
                    eventBusDefault.post(new DownloadActionEvent(3, key));
                } else {
                    String key2 = this.item.getVideo().getKey();
                    Intrinsics.checkNotNullExpressionValue(key2, "item.video.key");
                    // With no worker started, the task is marked -1 in the repository before the
                    // worker is enqueued.
                    VideoDataRepository.INSTANCE.updateMetaDownloadTaskStatus(key2, -1);
                    Context requireContext = this.fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    AppConfigHelper.INSTANCE.getMStartedDownloadWorker();
                    Objects.requireNonNull(Timber.Forest);
                    if (!AppConfigHelper.INSTANCE.getMStartedDownloadWorker()) {
                        // One-time request for the download worker, with linear backoff at the
                        // library's default delay and tagged with the same name used for the
                        // unique work.
                        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> requestBuilder = new OneTimeWorkRequest.Builder(DownloadVideoWorker.class);
                        BackoffPolicy backoffPolicy = BackoffPolicy.LINEAR;
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        WorkRequest.Builder backoffBuilder = (OneTimeWorkRequest.Builder) requestBuilder.setBackoffCriteria(backoffPolicy, WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, unit);
                        backoffBuilder.addTag("addVideoDownload");
                        OneTimeWorkRequest build = (OneTimeWorkRequest) backoffBuilder.build();
                        // With KEEP, if unique work named addVideoDownload is still pending or
                        // running, this request is dropped and the existing work continues.
                        WorkManager.getInstance(requireContext).enqueueUniqueWork("addVideoDownload", ExistingWorkPolicy.KEEP, build);
                        // Setting the flag sends later clicks to the EventBus paths instead of
                        // enqueueing again.
                        AppConfigHelper.INSTANCE.setMStartedDownloadWorker(true);
                    }
                }

                // The toast and row update run in a separate coroutine launched on the scope
                // returned for the fragment, carrying the label and position captured above.
                BuildersKt.launch(AppUtils2.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestartTaskContinuation(developerInfo, this.fragment, position, null));
            } else if (AppConfigHelper.INSTANCE.getMStartedDownloadWorker()) {
                AppConfigHelper.INSTANCE.getMStartedDownloadWorker();
                Objects.requireNonNull(Timber.Forest);
                EventBus eventBusDefault2 = EventBus.getDefault();
                String key3 = this.item.getVideo().getKey();
                Intrinsics.checkNotNullExpressionValue(key3, "item.video.key");
                eventBusDefault2.post(new DownloadActionEvent(2, key3));

                BuildersKt.launch(AppUtils2.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PauseTaskContinuation(developerInfo, this.fragment, position, null));
            } else {
                Objects.requireNonNull(Timber.Forest);
                String key4 = this.item.getVideo().getKey();
                Intrinsics.checkNotNullExpressionValue(key4, "item.video.key");
                VideoDataRepository.INSTANCE.updateMetaDownloadTaskStatus(key4, -1);
                Context requireContext2 = this.fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                AppConfigHelper.INSTANCE.getMStartedDownloadWorker();
                Objects.requireNonNull(Timber.Forest);
                if (!AppConfigHelper.INSTANCE.getMStartedDownloadWorker()) {
                    WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> requestBuilder2 = new OneTimeWorkRequest.Builder(DownloadVideoWorker.class);
                    BackoffPolicy backoffPolicy2 = BackoffPolicy.LINEAR;
                    TimeUnit unit2 = TimeUnit.MILLISECONDS;
                    WorkRequest.Builder backoffBuilder2 = (OneTimeWorkRequest.Builder) requestBuilder2.setBackoffCriteria(backoffPolicy2, WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, unit2);
                    backoffBuilder2.addTag("addVideoDownload");
                    OneTimeWorkRequest build2 = (OneTimeWorkRequest) backoffBuilder2.build();
                    WorkManager.getInstance(requireContext2).enqueueUniqueWork("addVideoDownload", ExistingWorkPolicy.KEEP, build2);
                    AppConfigHelper.INSTANCE.setMStartedDownloadWorker(true);
                }

                BuildersKt.launch(AppUtils2.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumeTaskContinuation(developerInfo, this.fragment, position, null));
            }
            return Unit.INSTANCE;
        }
        // Reached only when the adapter is null; this call throws, so the throw null after it
        // never runs.
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }
}

/*
 * Coroutine body that stores a playback position as a downloaded video's saved play duration in
 * VideoDataRepository. DownloadPlayActivity.savePlayPosition launches it on the IO dispatcher.
 * create copies the captured position and video into a fresh instance with the given completion,
 * and invoke builds one and runs invokeSuspend once.
 */
package app.search;

import java.util.Objects;

import timber.log.Timber;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import af.db.tables.DownloadVideo;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.Unit;
import unnamed.VideoDataRepository;

@DebugMetadata(
   c = "b.I$savePlayPosition$1",
   f = "I.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SavePlayPositionTask extends SuspendLambda implements Function2<Object, Object, Object> {
   // Value written as the play duration for $video's id.
   public final long $position;
   public final DownloadVideo $video;

   public SavePlayPositionTask(long $position, DownloadVideo $video, Continuation<? super SavePlayPositionTask> $completion) {
      super(2, (Continuation)$completion);
      this.$position = $position;
      this.$video = $video;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows any failure delivered as the resume value before the write happens.
      ResultKt.throwOnFailure($result);
      Objects.requireNonNull(Timber.Forest);
      VideoDataRepository repository = VideoDataRepository.INSTANCE;
      Number id = this.$video.getId();
      Intrinsics.checkNotNullExpressionValue(id, "video.id");
      // There is no suspension point, so the write finishes within this one call and Unit marks
      // completion; a null id fails the check above before any write.
      repository.updateDownloadPlayDuration(id.longValue(), this.$position);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)new SavePlayPositionTask(this.$position, this.$video, (Continuation)completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      SavePlayPositionTask task = (SavePlayPositionTask)(Object)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      task.invokeSuspend(unit);
      return unit;
   }
}

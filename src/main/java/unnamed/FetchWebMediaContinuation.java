/*
 * Holds the suspended state of Xmovie.fetchWebMedia, and invokeSuspend feeds a resumed result back
 * into that function with this object as its continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.gardenia.xsite.Xmovie", f = "Xmovie.kt", l = {234}, m = "fetchWebMedia")
public final class FetchWebMediaContinuation extends BaseContinuation {
    public /* synthetic */ Object result;
    public int label;
    public final /* synthetic */ Xmovie this$0;

    public FetchWebMediaContinuation(Xmovie xmovie, Continuation<? super FetchWebMediaContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = xmovie;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells fetchWebMedia that this call resumes an existing continuation
        // rather than starting a new one.
        this.label |= Integer.MIN_VALUE;
        return Xmovie.fetchWebMedia(this.this$0, null, this);
    }
}

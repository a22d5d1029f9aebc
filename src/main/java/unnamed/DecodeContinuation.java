/*
 * Continuation for EngineInterceptor.decode. Its public fields carry the values of that call
 * between suspensions, and invokeSuspend calls decode again with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "coil.intercept.EngineInterceptor", f = "EngineInterceptor.kt", l = {
        199
}, m = "decode")
public final class DecodeContinuation extends BaseContinuation {
    public EngineInterceptor owner;
    public Object data;
    public InputSource inputSource;
    public DecodeState stateSource;
    public ResultSource resultCallback;
    public ImageSourceResult imageSource;
    public DecodeOptions fetchOptions;
    public RequestSpec request;
    public Object result;
    public int resumeLabel;
    public final EngineInterceptor interceptorRef;
    public int flags;

    public DecodeContinuation(EngineInterceptor interceptor, Continuation<? super DecodeContinuation> continuation) {
        super((Continuation) continuation);
        this.interceptorRef = interceptor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Each resume stores the value in result and sets the top bit of flags before decode is
        // re-entered, with null for every argument except this continuation.
        this.flags |= Integer.MIN_VALUE;
        return EngineInterceptor.decode(this.interceptorRef, null, null, null, null, null, null, this);
    }
}

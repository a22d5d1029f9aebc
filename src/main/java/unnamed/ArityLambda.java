/*
 * Lambda base that stores the arity fixed at construction and reports it through getArity. Without
 * a completion continuation, toString renders through uw3.a.a; otherwise it defers to the
 * superclass.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

public abstract class ArityLambda extends r90 implements ah1<Object>{
    private final int arity;

    public ArityLambda(int arity) {
        // The one-argument form passes a null completion.
        this(arity, null);
    }
    public ArityLambda(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }
    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        if (getCompletion() == null) {
            // no completion: render as a lambda
            String toString = uw3.a.a(this);
            Intrinsics.checkNotNullExpressionValue(toString, "renderLambdaToString(this)");
            return toString;
        }
        // this is an continuation, so call super implementation
        return super.toString();
    }
}

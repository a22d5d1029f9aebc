/*
 * Abstract error callback typed as a Kotlin function from Throwable to Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ErrorHandler implements Function1<Throwable, Unit> {

    public abstract void onError(Throwable param); 
    
}

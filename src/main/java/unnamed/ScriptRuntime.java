/*
 * Sets up a scripting environment: an evaluator, a root scope with a child, a module table behind
 * require, a platform module and a counter set to zero. execute runs statements in turn.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ScriptRuntime {

    public final ScriptEvaluator eventRegistry;
    public final Scope rootScope;
    public final Scope childScope;
    public final ModuleRegistry callableRegistry;

    public ScriptRuntime() {
        eventRegistry = new ScriptEvaluator();
        rootScope = new Scope(null, eventRegistry);
        childScope = rootScope.createChild();
        callableRegistry = new ModuleRegistry();

        rootScope.define("require", new RequireFunction(callableRegistry));

        // A Callable is stored rather than a module, so PlatformModule is created only when that
        // Callable is invoked.
        registerCallable("internal.platform", PlatformModule::new);
        rootScope.define("runtime.counter",
                new NumberValue(Double.valueOf(0.0d)));
    }

    public final ScriptValue execute(Scope scope, Statement... statements) {
        ScriptValue result = ScriptValue.DEFAULT;
        for (Statement statement : statements) {
            // Each result replaces the previous one, so the last statement's value is returned;
            // with no statements the result is ScriptValue.DEFAULT.
            result = StatementConverter.convert(statement);
            ScopeValidator.validate(rootScope);
            if ((result instanceof DeferredValue) || (result instanceof CallValue)) {
                result = eventRegistry.evaluate(scope, result);
            }
        }
        return result;
    }

    public final void registerCallable(String name, Callable<? extends ScriptModule> callable) {
        callableRegistry.modules.put(name, callable);
    }
}

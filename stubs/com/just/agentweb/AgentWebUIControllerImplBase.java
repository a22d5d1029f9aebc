// Stand-in for the AgentWeb library (com.just.agentweb), which no registry serves: own code written from the app's callers, on android.webkit.WebView.
package com.just.agentweb;

/** The UI controller to extend; it keeps the default behaviour. */
public class AgentWebUIControllerImplBase extends AbsAgentWebUIController {
}

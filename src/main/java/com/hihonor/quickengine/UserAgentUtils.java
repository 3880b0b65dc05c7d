package com.hihonor.quickengine;

/**
 * The User-Agent that the engine's http requests send: the platform's agent, followed by the name
 * of the framework that made the request when there is one.
 */
public final class UserAgentUtils {
    private UserAgentUtils() {
    }

    public static String defaultUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    public static String userAgentOf(String frameworkName) {
        String agent = defaultUserAgent();
        if (frameworkName == null || frameworkName.isEmpty()) {
            return agent;
        }
        return agent.isEmpty() ? frameworkName : agent + " " + frameworkName;
    }
}

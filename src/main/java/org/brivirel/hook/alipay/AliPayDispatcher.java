package org.brivirel.hook.alipay;

/**
 * The dispatcher that the app registers for the Alipay hook at start. One shared instance is
 * handed out by {@link #getInstance()}; AppApplication also registers a fresh one.
 */
public class AliPayDispatcher {
    private static final AliPayDispatcher INSTANCE = new AliPayDispatcher();

    public AliPayDispatcher() {
    }

    /**
     * @return the shared dispatcher.
     */
    public static AliPayDispatcher getInstance() {
        return INSTANCE;
    }
}

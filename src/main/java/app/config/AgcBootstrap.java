/*
 * A static block reads ModuleHolder.instance, so that class is initialised whenever AgcBootstrap
 * is.
 */
package app.config;

import agccore.ModuleHolder;

public abstract class AgcBootstrap {

    public interface CompletionCallback {
        void onFinished();
    }

    static {
        Object obj = ModuleHolder.instance;
    }

}

/*
 * Lazily creates one process-wide AdsComponentImpl from the application Context and exposes the
 * consent manager and consent info that it provides. getInstance holds the class lock while it
 * checks and creates, so concurrent first calls build a single instance.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import java.util.Objects;

import holder.ValueHolder;

public abstract class AdsComponent  {
    public static AdsComponentImpl instance;

    public static AdsComponent getInstance(Context context) {
        AdsComponentImpl component;
        synchronized (AdsComponent.class) {
            if (instance == null) {
                ValueHolder valueHolder = new ValueHolder(0);
                // The cast requires getApplicationContext() to return an Application. The Context
                // passed in matters only on the first call.
                Application applicationContext = (Application) context.getApplicationContext();
                Objects.requireNonNull(applicationContext);
                valueHolder.value = applicationContext;
                instance = new AdsComponentImpl(applicationContext);
            }
            component = instance;
        }

        return component;
    }

    public abstract ConsentManager getConsentManager();

    public abstract ConsentInfo getConsentInfo();

}

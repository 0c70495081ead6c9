/*
 * Acts as both a component factory and a registrar; it builds its component by passing the given
 * AdHelper straight to AnalyticsConnectorRegistrar's component-building lambda.
 */
package app.analytics;

import app.container.AdHelper;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import app.components.ComponentFactory;
import app.registrar.ComponentRegistrar;

public final class AnalyticsComponentFactory implements ComponentFactory, ComponentRegistrar {
    @Override
    public Object create(AdHelper adHelper) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(adHelper);
    }
}

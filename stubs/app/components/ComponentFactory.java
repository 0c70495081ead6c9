// Stand-in for Firebase's component factory (com.google.firebase.components.ComponentFactory), named app.components.ComponentFactory by app/analytics/AnalyticsComponentFactory: makes a component from the container.
package app.components;

import app.container.AdHelper;

public interface ComponentFactory {
    Object create(AdHelper container);
}

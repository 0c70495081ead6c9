// Stand-in for Firebase's component registrar (com.google.firebase.components.ComponentRegistrar), named app.registrar.ComponentRegistrar by app/analytics/AnalyticsComponentFactory; the code calls none of its members.
package app.registrar;

public interface ComponentRegistrar {
}

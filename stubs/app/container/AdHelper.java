// Stand-in for Firebase's component container (com.google.firebase.components.ComponentContainer), named app.container.AdHelper by app/analytics/AnalyticsComponentFactory (not the ads helper common.AdHelper); the code calls none of its members.
package app.container;

public interface AdHelper {
}

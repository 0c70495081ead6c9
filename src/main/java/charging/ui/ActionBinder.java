/*
 * One method only, so any owning screen or small object can fill the panel's callback field.
 */
package charging.ui;

/**
 * The action a panel's result buttons run; the screen that owns the panel supplies it.
 */
public interface ActionBinder {
    void onRefresh();
}

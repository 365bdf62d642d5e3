/*
 * Declares a single callback that a view receives when a refresh succeeds.
 */
package myinterface;

public interface RefreshViewInterface {
    void refreshViewSuc();
}

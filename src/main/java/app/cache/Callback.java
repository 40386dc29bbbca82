/*
 * Declares a single callback that implementers use to receive change notifications.
 */
package app.cache;

public interface Callback {  
    public void notifyChanged();    
}

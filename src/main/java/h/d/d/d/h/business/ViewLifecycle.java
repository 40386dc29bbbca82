/*
 * Marks presenter methods that BusinessPresenter.attach invokes by reflection. Runtime retention
 * is what lets attach see the annotation, and when defaults to Always.
 */
package h.d.d.d.h.business;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewLifecycle {
    enum LifecycleEvent {
        ReCreated,
        ReAttached,
        Always
    }

    LifecycleEvent when() default LifecycleEvent.Always;
}

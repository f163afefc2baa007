/*
 * Stand-in for the application server's connector extension annotation that marks a Work as
 * long running (the container gives it a thread of its own instead of a pooled one).
 */
package weblogic.connector.extensions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LongRunning {
}

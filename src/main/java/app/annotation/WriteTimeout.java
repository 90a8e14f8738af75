/*
 * Runtime-retained write timeout, readable by reflection as an amount plus its TimeUnit.
 */
package app.annotation;

import java.util.concurrent.TimeUnit;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WriteTimeout {
    int timeout();

    TimeUnit unit();
}

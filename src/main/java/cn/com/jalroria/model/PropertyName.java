package cn.com.jalroria.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation to rename property in the {@link GraphObject}.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface PropertyName {
    /**
     * Sets the desired name of property in Graph JSON object.
     *
     * @return the name of property.
     */
    String value();
}

/*
 * Stand-in for the JSON mapping library's field annotation: the JSON key a field is read from,
 * where it differs from the field name.
 */
package json.mapper.core.conversion.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonField {

	String name();
}

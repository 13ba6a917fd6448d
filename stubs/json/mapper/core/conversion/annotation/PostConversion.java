/*
 * Stand-in for the JSON mapping library's conversion hook annotation: marks a static method
 * (T obj, org.json.JSONObject json) that runs after the fields of obj are filled from json, and
 * whose returned object takes the place of obj.
 */
package json.mapper.core.conversion.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PostConversion {
}

// Stands in for ActiveAndroid's @Column (com.michaelpardo:activeandroid, not served): marks a field stored in a
// column; a field of a Model type is stored as that row's id, with the given ON DELETE action.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

    enum ForeignKeyAction {
        SET_NULL, SET_DEFAULT, CASCADE, RESTRICT, NO_ACTION
    }

    String name() default "";

    ForeignKeyAction onDelete() default ForeignKeyAction.NO_ACTION;
}

// Stands in for ActiveAndroid's query.Select (com.michaelpardo:activeandroid, not served):
// new Select().from(Model.class).where(...).orderBy(...).execute()/executeSingle().
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {

    public Select() {
    }

    public <T extends Model> From<T> from(Class<T> table) {
        return new From<>(table, false);
    }
}

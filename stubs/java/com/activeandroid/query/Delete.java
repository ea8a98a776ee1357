// Stands in for ActiveAndroid's query.Delete (com.michaelpardo:activeandroid, not served):
// new Delete().from(Model.class).where(...).execute() removes the matching rows.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {

    public Delete() {
    }

    public <T extends Model> From<T> from(Class<T> table) {
        return new From<>(table, true);
    }
}

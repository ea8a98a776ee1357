/*
 * Holds the experiences a user can pick from, each with the tag ids that select it and a checked
 * flag.
 */
package com.belredex.allysian.data.api.models;

import java.util.List;

/**
 * The experiences (planets) a user can choose from, each selected by its tags.
 */
public class UserEnviromentResponse {

    public List<TagForPlanet> results;

    public static class TagForPlanet {
        public String title;
        public List<Integer> tag_ids;
        public boolean isChecked;

        /**
         * Equality uses only the title, so entries with the same title but different tag_ids or
         * isChecked count as equal; a null title equals only another null title.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof TagForPlanet)) return false;
            TagForPlanet that = (TagForPlanet) o;
            return title != null ? title.equals(that.title) : that.title == null;
        }

        @Override
        public int hashCode() {
            // A null title hashes to 0, which keeps hashCode in step with equals.
            return title != null ? title.hashCode() : 0;
        }
    }
}

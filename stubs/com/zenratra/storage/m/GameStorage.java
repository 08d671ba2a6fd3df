// Stand-in for the zenratra cloud save SDK's archive copy (stubs/): the values and when they were saved.
package com.zenratra.storage.m;

import java.util.Map;

public class GameStorage {
    private final Map<String, String> values;
    private final long savedAt;

    public GameStorage(Map<String, String> values, long savedAt) {
        this.values = values;
        this.savedAt = savedAt;
    }

    public Map<String, String> getValues() {
        return values;
    }

    public long getSavedAt() {
        return savedAt;
    }

    @Override
    public String toString() {
        return "GameStorage{values=" + values + ", savedAt=" + savedAt + "}";
    }
}

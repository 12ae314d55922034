package com.albenia.carbuddy.Modules.AboutCar.Mappers;

import java.util.List;

/**
 * Gson mapping of a car's owner's manual JSON, {"ownersManual": {"section": [...]}}.
 */
public class OwnersManualObject {
    private OwnersManual ownersManual;

    public OwnersManual getOwnersManual() {
        return ownersManual;
    }

    public static class OwnersManual {
        private List<Object> section;

        public List<Object> getSection() {
            return section;
        }
    }
}

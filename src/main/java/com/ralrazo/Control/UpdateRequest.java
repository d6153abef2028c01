package com.ralrazo.Control;

/**
 * One queued weather update of a city for WeatherUpdateThread.
 */
class UpdateRequest {
    final int cityId;
    final String cityCode;
    /** The update time the caller shows; a newer stored one is announced (state 5). */
    final String cacheTag;
    /** Fetch even when the stored weather is still fresh. */
    final boolean force;
    /** Locate the city again first when it is the located city. */
    final boolean relocate;

    UpdateRequest(int cityId, String cityCode, String cacheTag, boolean force) {
        this(cityId, cityCode, cacheTag, force, false);
    }

    UpdateRequest(int cityId, String cityCode, String cacheTag, boolean force, boolean relocate) {
        this.cityId = cityId;
        this.cityCode = cityCode;
        this.cacheTag = cacheTag;
        this.force = force;
        this.relocate = relocate;
    }
}

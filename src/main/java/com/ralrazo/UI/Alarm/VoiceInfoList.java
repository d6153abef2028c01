/*
 * Builds a list of VoiceInfo from a JSON array string, with one element per array entry, each
 * filled by fillFromJson.
 */
package com.ralrazo.UI.Alarm;

import java.util.ArrayList;

import com.ralrazo.CommData.JsonConvertible;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A list of VoiceInfo elements.
 */
@SuppressWarnings("unchecked")
public class VoiceInfoList extends ArrayList<VoiceInfo> implements JsonConvertible {
    /**
     * SetJsonString does not store its input here; only the setter and the copy constructor assign
     * this field.
     */
    private String jsonSource = "";

    public VoiceInfoList() {
        super();
    }

    public VoiceInfoList(VoiceInfoList other) {
        super(other);
        this.jsonSource = other.jsonSource;
    }

    @Override
    public boolean SetJsonString(String jsonSource) {
        boolean result = false;
        if (jsonSource != null) {
            // The list is cleared first, so a malformed array leaves it holding only the entries
            // read before the error, and the method returns false.
            this.clear();

            try {
                JSONArray array = new JSONArray(jsonSource);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject voiceObject;

                    voiceObject = array.getJSONObject(i);
                    VoiceInfo voice = new VoiceInfo();
                    // The result is ignored, so an entry missing id, downAct or star is still
                    // added with the fields set before the failure.
                    voice.fillFromJson(voiceObject);
                    this.add(voice);
                }
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    @Override
    public JSONObject ToJsonObject() {
        return null;
    }

    public String getJsonSource() {
        return jsonSource;
    }

    public void setJsonSource(String jsonSource) {
        this.jsonSource = jsonSource;
    }
}

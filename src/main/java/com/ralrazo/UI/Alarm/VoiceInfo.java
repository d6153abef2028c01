/*
 * Holds one downloadable voice package. Its catalogue fields are filled from a JSON object, its
 * file URL comes from a separate download response, and its display state (state, using,
 * installed) is set by the click handlers and the install thread. toString writes the fields back
 * as JSON under the same keys fillFromJson reads, adding fileUrl and leaving out hits.
 */
package com.ralrazo.UI.Alarm;

import com.nd.calendar.util.StringHelp;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceInfo {

    private int id;
    private String name = "";
    private String downAct = "";
    private int size;
    private float rating;
    private String fileUrl = "";
    /**
     * 0 shows the row's button as download and 1 as downloading; the click handlers switch between
     * the two.
     */
    private int state = 0;
    /**
     * When true, the row offers use or in-use instead of download. When installed is also false,
     * getView shows the update button too.
     */
    private boolean using = false;
    /**
     * Unlike the other strings this starts out null, and getIconUrl returns it unchanged.
     */
    private String iconUrl;
    private boolean installed;
    private int hits = 0;
    private int sex = 0;
    private String verName;

    public int getSex(){
        // Voice id 2 reports sex 1 whatever value was stored.
        if (id == 2)
            return 1;
        return sex;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    /**
     * Requires id, downAct and star; the other keys default when absent (optString gives empty
     * text, optInt gives 0). Fields are set in order, so a failure keeps what came before. For
     * example, an object without star still sets id, name and downAct, leaves rating and the later
     * fields untouched, and returns false.
     */
    public boolean fillFromJson(JSONObject obj) {
        boolean result = false;
        try {
            this.setId(obj.getInt("id"));
            this.setName(obj.optString("name"));
            this.setDownAct(obj.getString("downAct"));
            this.setRating((float) obj.getDouble("star"));
            this.setSize(obj.optInt("size"));
            this.setHits(obj.optInt("hits"));
            this.setVerName(obj.optString("verName"));
            this.setIconUrl(obj.optString("icon"));
            this.setSex(obj.optInt("sex"));
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public void setVerName(String verName) {
        this.verName = verName;
    }

    public void setUsing(boolean using) {
        this.using = using;
    }

    /**
     * Returns false and leaves fileUrl unchanged when the object has no fileUrl key.
     */
    public boolean fillFileFromJson(JSONObject obj) {
        boolean result = false;
        try {
            this.setFileUrl(obj.getString("fileUrl"));
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isInstalled() {
        return installed;
    }

    public String getVerName() {
        return verName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setDownAct(String downAct) {
        this.downAct = downAct;
    }

    public int getHits() {
        return hits;
    }

    /**
     * Returns true whenever StringHelp.getJSONObject returns without throwing, even when
     * fillFromJson then reports false, because that result is ignored. Only a null source or an
     * exception from the parse yields false.
     */
    public boolean parseJson(String source) {
        boolean result = false;
        if (source != null) {
            try {
                JSONObject json = StringHelp.getJSONObject(source);
                fillFromJson(json);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public int getId() {
        return id;
    }

    /**
     * Follows the same pattern as parseJson, so true here does not mean fileUrl was found.
     */
    public boolean parseFileJson(String source) {
        boolean result = false;
        if (source != null) {
            try {
                JSONObject json = StringHelp.getJSONObject(source);
                fillFileFromJson(json);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public String getDownAct() {
        return downAct;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public float getRating() {
        return rating;
    }

    public int getState() {
        return state;
    }

    public int getSize() {
        return size;
    }

    public boolean isUsing() {
        return using;
    }

    /**
     * Keys mirror those of fillFromJson, with rating written as star, so fillFromJson can read the
     * output back. hits is not written, so it comes back as 0.
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            try {
                json.put("id", id);
                json.put("name", name);
                json.put("downAct", downAct);
                json.put("size", size);
                json.put("star", rating);
                json.put("verName", verName);
                json.put("icon", iconUrl);
                json.put("sex", sex);
                json.put("fileUrl", fileUrl);
                json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return json.toString();
    }

}

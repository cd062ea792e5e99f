/*
 * Base for exported records: each subclass passes a type tag, and toJson serialises all fields,
 * this one included, through one shared Gson.
 */
package ru.fenrario.cptools.client.dto;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public abstract class Dto {

    private static final Gson GSON = new Gson();

    @SerializedName("type")
    public final String type;

    public Dto(String type) {
        this.type = type;
    }

    public final String toJson() {
        return GSON.toJson(this);
    }
}

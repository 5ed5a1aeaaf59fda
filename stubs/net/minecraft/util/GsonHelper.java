// Stand-in for net.minecraft.util.GsonHelper: members the mod calls, written from its calls.
package net.minecraft.util;

import com.google.gson.*;
import java.io.Reader;

/** Typed reads from JSON objects, with defaults or clear errors. */
public class GsonHelper {
    public static boolean m_13900_(JsonObject o, String key) { return o != null && o.has(key) && o.get(key).isJsonPrimitive() && o.get(key).getAsJsonPrimitive().isString(); }
    public static boolean isStringValue(JsonObject o, String key) { return m_13900_(o, key); }

    public static String m_13805_(JsonElement e, String name) {
        // The game's string read accepts any JSON primitive, so 5 or true becomes "5" or "true";
        // this stub accepts only JSON strings and throws on numbers and booleans, which also
        // affects every getAsString overload built on it.
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) return e.getAsString();
        // Error messages here print the element itself, where the game names only its kind, such
        // as an array or a number.
        throw new JsonSyntaxException("Expected " + name + " to be a string, was " + e);
    }
    public static String m_13906_(JsonObject o, String key) {
        if (!o.has(key)) throw new JsonSyntaxException("Missing " + key + ", expected to find a string");
        return m_13805_(o.get(key), key);
    }
    public static String getAsString(JsonObject o, String key) { return m_13906_(o, key); }
    public static String m_13851_(JsonObject o, String key, String def) { return o.has(key) ? m_13805_(o.get(key), key) : def; }
    public static String getAsString(JsonObject o, String key, String def) { return m_13851_(o, key, def); }

    public static float m_13888_(JsonElement e, String name) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) return e.getAsFloat();
        throw new JsonSyntaxException("Expected " + name + " to be a Float, was " + e);
    }
    public static float m_13915_(JsonObject o, String key) {
        if (!o.has(key)) throw new JsonSyntaxException("Missing " + key + ", expected to find a Float");
        return m_13888_(o.get(key), key);
    }
    public static float getAsFloat(JsonObject o, String key) { return m_13915_(o, key); }
    public static float m_13820_(JsonObject o, String key, float def) { return o.has(key) ? m_13888_(o.get(key), key) : def; }
    public static float getAsFloat(JsonObject o, String key, float def) { return m_13820_(o, key, def); }

    public static int m_13897_(JsonElement e, String name) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) return e.getAsInt();
        throw new JsonSyntaxException("Expected " + name + " to be a Int, was " + e);
    }
    public static int m_13927_(JsonObject o, String key) {
        if (!o.has(key)) throw new JsonSyntaxException("Missing " + key + ", expected to find a Int");
        return m_13897_(o.get(key), key);
    }
    public static int getAsInt(JsonObject o, String key) { return m_13927_(o, key); }
    public static int m_13824_(JsonObject o, String key, int def) { return o.has(key) ? m_13897_(o.get(key), key) : def; }
    public static int getAsInt(JsonObject o, String key, int def) { return m_13824_(o, key, def); }

    public static boolean m_13877_(JsonElement e, String name) {
        if (e.isJsonPrimitive()) return e.getAsBoolean();
        throw new JsonSyntaxException("Expected " + name + " to be a Boolean, was " + e);
    }
    public static boolean m_13912_(JsonObject o, String key) {
        if (!o.has(key)) throw new JsonSyntaxException("Missing " + key + ", expected to find a Boolean");
        return m_13877_(o.get(key), key);
    }
    public static boolean getAsBoolean(JsonObject o, String key) { return m_13912_(o, key); }
    public static boolean m_13855_(JsonObject o, String key, boolean def) { return o.has(key) ? m_13877_(o.get(key), key) : def; }
    public static boolean getAsBoolean(JsonObject o, String key, boolean def) { return m_13855_(o, key, def); }

    public static double m_144742_(JsonObject o, String key, double def) {
        if (!o.has(key)) return def;
        JsonElement e = o.get(key);
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) return e.getAsDouble();
        throw new JsonSyntaxException("Expected " + key + " to be a Double, was " + e);
    }
    public static double getAsDouble(JsonObject o, String key, double def) { return m_144742_(o, key, def); }

    public static JsonObject m_13918_(JsonElement e, String name) {
        if (e != null && e.isJsonObject()) return e.getAsJsonObject();
        throw new JsonSyntaxException("Expected " + name + " to be a JsonObject, was " + e);
    }
    public static JsonObject convertToJsonObject(JsonElement e, String name) { return m_13918_(e, name); }
    public static JsonObject m_13930_(JsonObject o, String key) {
        if (!o.has(key)) throw new JsonSyntaxException("Missing " + key + ", expected to find a JsonObject");
        return m_13918_(o.get(key), key);
    }
    public static JsonObject getAsJsonObject(JsonObject o, String key) { return m_13930_(o, key); }
    public static JsonObject m_13841_(JsonObject o, String key, JsonObject def) { return o.has(key) ? m_13918_(o.get(key), key) : def; }
    public static JsonObject getAsJsonObject(JsonObject o, String key, JsonObject def) { return m_13841_(o, key, def); }

    public static JsonArray m_13924_(JsonElement e, String name) {
        if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        throw new JsonSyntaxException("Expected " + name + " to be a JsonArray, was " + e);
    }
    public static JsonArray m_13933_(JsonObject o, String key) {
        if (!o.has(key)) throw new JsonSyntaxException("Missing " + key + ", expected to find a JsonArray");
        return m_13924_(o.get(key), key);
    }
    public static JsonArray getAsJsonArray(JsonObject o, String key) { return m_13933_(o, key); }
    public static JsonArray m_13832_(JsonObject o, String key, JsonArray def) { return o.has(key) ? m_13924_(o.get(key), key) : def; }
    public static JsonArray getAsJsonArray(JsonObject o, String key, JsonArray def) { return m_13832_(o, key, def); }

    public static <T> T m_263475_(Gson gson, Reader r, Class<T> type) { return gson.fromJson(r, type); }
    public static JsonObject m_13859_(Reader r) { return JsonParser.parseReader(r).getAsJsonObject(); }
    public static JsonObject parse(Reader r) { return m_13859_(r); }
    public static JsonObject m_13864_(String s) { return JsonParser.parseString(s).getAsJsonObject(); }
    public static JsonObject parse(String s) { return m_13864_(s); }
}

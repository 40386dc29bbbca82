/*
 * Gson helpers for reading values along a key path through nested JSON objects, converting JSON
 * text to and from typed objects and lists, and making small edits. All path lookups go through
 * getValue(JsonObject, ...). The typed getters check the kind of element found and return null on
 * a mismatch rather than throwing. The String overloads first parse with the one shared Gson
 * instance.
 */
package com.belmenex.dumrul.helpers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {
    /**
     * Default-configured Gson shared by every method; Gson instances are thread-safe, so
     * concurrent callers can use it.
     */
    private static final Gson gson = new GsonBuilder().create();



    /**
     * A key whose value is JSON null resolves to JsonNull, not Java null, so this returns true for
     * it.
     */
    public static boolean contains(JsonObject root, String... path){
        return getValue(root,path) != null;
    }


    // Follows the keys through nested objects; null if any step is missing or not an object.
    public static JsonElement getValue(JsonObject root, String ... keys) {
        if (root == null) {
            return null;
        }
        // Example: for {"a":{"b":1}} and keys a, b, the first pass finds a in root and the second
        // descends into it and returns 1. With keys a, b, c the third pass sees the primitive 1
        // and returns null. With no keys the loop never runs and null is returned, not root.
        JsonElement element = null;
        JsonObject objectOfElement = root;
        for (String key: keys) {
            if (element != null) {
                if (element.isJsonObject()) {
                    objectOfElement = element.getAsJsonObject();
                } else {
                    return null;
                }
            }
            if (objectOfElement.get(key) == null) {
                return null;
            }
            element = objectOfElement.get(key);
        }
        return element;
    }


    public static JsonElement getValue(String root, String ... keys) {
        if (root == null) {
            return null;
        }
        // Text that parses to something other than an object makes Gson throw JsonSyntaxException
        // rather than return null.
        JsonObject jsonObject = gson.fromJson(root,JsonObject.class);
        if (jsonObject == null) {
            return null;
        }
        return getValue(jsonObject, keys);
    }




    public static boolean contains(String root, String... path){
        return getValue(root,path) != null;
    }


    public static String getValueAsString(String root, String ... keys) {
        // A null string parses to null, and the JsonObject overload then returns null for it.
        return getValueAsString(gson.fromJson(root,JsonObject.class), keys);
    }

    public static String getValueAsString(JsonObject root, String ... keys) {
        JsonElement element = getValue(root, keys);
        if (element == null) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            // Numbers and booleans come back as their text, so 1 gives "1". JsonNull is not a
            // primitive and falls through to null.
            return element.getAsString();
        }
        return null;
    }

    public static JsonObject getValueAsJsonObject(String root, String ... keys) {
        return getValueAsJsonObject(gson.fromJson(root,JsonObject.class), keys);
    }

    public static JsonObject getValueAsJsonObject(JsonObject root, String ... keys) {
        JsonElement element = getValue(root, keys);
        if (element == null) {
            return null;
        }
        if (element.isJsonObject()) {
            return element.getAsJsonObject();
        }
        return null;
    }

    public static JsonArray getValueAsJsonArray(String root, String ... keys) {
        return getValueAsJsonArray(gson.fromJson(root,JsonObject.class), keys);
    }

    public static JsonArray getValueAsJsonArray(JsonObject root, String ... keys) {
        JsonElement element = getValue(root, keys);
        if (element == null) {
            return null;
        }
        if (element.isJsonArray()) {
            return element.getAsJsonArray();
        }
        return null;
    }


    public static <T> T convertJsonToObject(String element, Class<T> classOfT ){
        return gson.fromJson(element, classOfT);
    }

    public static <T> String convertArrayListToJson(List<T> list ){
        return gson.toJson(list);
    }


    /**
     * A failure on any one element discards the whole list and returns null rather than a partial
     * result. A null array also lands in the catch and returns null.
     */
    public static <T> List<T> convertJsonArrayToList(JsonArray element,Class<T> classOfT ){
        List<T> list = new ArrayList<>();

        try {
            for (JsonElement e:element) {
                T d = gson.fromJson(e,classOfT);
                list.add(d);
            }
            return list;
        }catch (Exception e){
            return null;
        }

    }


    public static <T> List<T> convertJsonArrayToList(String element,Class<T> classOfT ){
        List<T> list = new ArrayList<>();


        // Parsing sits outside the try, so malformed text throws to the caller. A null parse
        // result fails on iteration inside the try and returns null.
        JsonArray jsonArray = gson.fromJson(element,JsonArray.class);
        try {
            for (JsonElement e:jsonArray) {
                T d = gson.fromJson(e,classOfT);
                list.add(d);
            }
            return list;
        }catch (Exception e){
            return null;
        }

    }

    public static String addPropertyToJsonString(String jsonString,String key,String value){
        // The input must parse to an object; otherwise addProperty is called on null and throws.
        JsonObject jsonObject = gson.fromJson(jsonString,JsonObject.class);
        jsonObject.addProperty(key,value);
        return gson.toJson(jsonObject);
    }


    // Removes the nested property value inside the object stored under key.
    public static JsonObject removePropertyToJson(JsonObject jsonObject,String key,String value){

        if(jsonObject != null) {
            // The path check only succeeds if key holds an object containing value, so the
            // getAsJsonObject cast below cannot fail. A null object is returned unchanged.
            if(JsonUtil.contains(jsonObject,key,value)){
                jsonObject.getAsJsonObject(key).remove(value);
            }
        }
        return jsonObject;
    }


    public static String getStringValueFromArray(JsonArray jsonArray , int index){
        // The index must not be negative, since JsonArray.get throws for it. An index at or past
        // the end returns null.
        if(jsonArray.size() <= index){
            return null;
        }

        JsonElement element = jsonArray.get(index);
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        return null;
    }

    public static JsonObject getJsonObjectFromArray(JsonArray jsonArray , int index){
        if(jsonArray.size() <= index){
            return null;
        }

        JsonElement element = jsonArray.get(index);
        // A primitive or array at a valid index yields null rather than an exception.
        if (element.isJsonObject()) {
            return element.getAsJsonObject();
        }
        return null;
    }

}

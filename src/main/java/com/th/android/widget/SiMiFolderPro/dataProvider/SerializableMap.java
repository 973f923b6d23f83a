package com.th.android.widget.SiMiFolderPro.dataProvider;

import java.util.HashMap;

/**
 * Stores every value as a String so the map serializes through serializeMap and reads back typed.
 */
public class SerializableMap extends HashMap {
    /**
     * Put a int value in the mapping of the SerializeMap.
     *
     * @param key
     *            the key of the mapping.
     * @param value
     *            the value of the mapping.
     */
    public void putInt(String key, int value) {
        // Ints are stored as decimal text, for example 42 becomes "42".
        this.put(key, String.valueOf(value));
    }

    /**
     * Put a string value in the mapping of the SerializeMap.
     *
     * @param key
     *            the key of the mapping.
     * @param value
     *            the value of the mapping.
     */
    public void putString(String key, String value) {
        this.put(key, value);
    }

    public int getInt(String key, int defaultValue) {
        if (this.containsKey(key)) {
            // A non-String value put through the raw put method throws ClassCastException here.
            String value = (String)this.get(key);
            if (value != null) {
                // A non-numeric string under this key, such as one stored by putString, throws
                // NumberFormatException. A missing key or a null value returns the default.
                defaultValue = Integer.valueOf(value);
            }
        }

        return defaultValue;
    }

    public String getString(String key, String defaultValue) {
        if (this.containsKey(key)) {
            String value = (String)this.get(key);
            if (value != null) {
                defaultValue=value;
            }
        }

        return defaultValue;
    }
}

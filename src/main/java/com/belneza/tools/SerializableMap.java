/*
 * Holds one HashMap so it can travel wherever a Serializable is accepted. Serialization succeeds
 * only if every stored key and value is itself serializable.
 */
package com.belneza.tools;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 可序列化的 HashMap 包装，用于在 Bundle 中传递 map
 */
public class SerializableMap implements Serializable {

    private HashMap<String, Object> map;

    public HashMap<String, Object> getMap() {
        return map;
    }

    public void setMap(HashMap<String, Object> map) {
        this.map = map;
    }
}

/*
 * Reads one JSON value from the reader with Gson into an instance of the class given at
 * construction, and casts it to T without a check.
 */
package com.nordabex.tcltvmarket.model.parsers.json;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.nordabex.tcltvmarket.model.entity.AutoType;

/**
 * 类泛型解析器. 此类用于 普通网络请求的json 解析。
 *
 * @param <T>
 */
public class JsonObjectParser <T extends AutoType> extends AbstractParser<T>{
    
    private Class entityClass;
    
    public JsonObjectParser(Class cls) {
        this.entityClass = cls;
    }
    
    @Override
    public T parserInner(JsonReader reader) {
      
        return (T) new Gson().fromJson(reader,entityClass );
    }

}

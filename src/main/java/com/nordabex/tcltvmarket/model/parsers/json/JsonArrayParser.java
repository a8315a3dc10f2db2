/*
 * Parses a JSON array into a Group by passing each array element to the element parser given at
 * construction. Both parsers share the same streaming reader, so each element parser consumes one
 * element and the loop moves on to the next.
 */
package com.nordabex.tcltvmarket.model.parsers.json;

import com.google.gson.stream.JsonReader;
import com.nordabex.tcltvmarket.model.entity.AutoType;
import com.nordabex.tcltvmarket.model.entity.Group;

import java.io.IOException;

/**
 * 此类用于带数据的网络请求 json 对象。可处理对象是组的数据模式
 *
 */
public class JsonArrayParser extends AbstractParser<Group>{
    
    /** 组元素的解析器.*/
    private AbstractParser<? extends AutoType> elementParser;

    public JsonArrayParser(AbstractParser<? extends AutoType> elementParser) {

        this.elementParser = elementParser;
    }
    
    @Override
    public Group<AutoType> parserInner(JsonReader reader) {
        Group<AutoType> group = new Group<AutoType>();
        try {
            // An IOException is only printed, so the caller gets the elements added before it,
            // possibly an empty group.
            reader.beginArray();
            while(reader.hasNext()){
                group.add(elementParser.parserInner(reader));
            }
            reader.endArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
     
        return group;
    }
   

}

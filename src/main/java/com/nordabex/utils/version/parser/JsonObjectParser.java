/*
 * Turns a JSON stream into an object of the class given at construction, using Gson, as the inner
 * parse step of AbstractParser.
 */
package com.nordabex.utils.version.parser;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.nordabex.tcltvmarket.model.entity.AutoType;
import com.nordabex.tcltvmarket.model.parsers.json.AbstractParser;

public class JsonObjectParser<T extends AutoType> extends AbstractParser<T> {

	private Class clazz;

	public JsonObjectParser(Class clazz) {
		this.clazz = clazz;
	}

	@Override
	public T parserInner(JsonReader reader) {
		T obj = null;
		Gson gson = new Gson();
		obj = (T) gson.fromJson(reader, clazz);
		return obj;
	}

}

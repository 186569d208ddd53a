/*
 * Converts a Retrofit response body into T in two passes over one parsed tree. The whole stream
 * becomes a Gson tree, a top-level errorCode is checked, and only then is the tree bound through
 * the TypeAdapter. A code of 1001 or -1001 raises NeedLoginException, and any other nonzero code
 * raises RuntimeException. A code of 0, an absent code or a non-object body goes on to binding.
 */
package com.fendemex.data.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // Parsing once lets the error check and the binding share the tree, because the stream
            // cannot be read twice.
            JsonElement jsonElement = new JsonParser().parse(new JsonReader(value.charStream()));
            if (jsonElement instanceof JsonObject) {
                JsonElement errorCode = ((JsonObject) jsonElement).get("errorCode");
                JsonElement errorMessage = ((JsonObject) jsonElement).get("errorMessage");
                JsonElement message = ((JsonObject) jsonElement).get("message");

                if (errorCode instanceof JsonPrimitive) {
                    // A string code such as "1001" parses to 1001, but a non-numeric primitive
                    // such as "abc" throws NumberFormatException here.
                    int errorCodeValue = ((JsonPrimitive) errorCode).getAsInt();
                    if (errorCodeValue == 1001 || errorCodeValue == -1001) {
                        throw new NeedLoginException();
                    } else if (errorCodeValue != 0) {
                        // An errorMessage starting with "$" wins, with every "$" removed: "$x$y"
                        // becomes "xy". Otherwise message is used, else the fixed fallback. A missing
                        // or JSON null field is passed over.
                        if (errorMessage instanceof JsonPrimitive && errorMessage.getAsString().startsWith("$")) {
                            throw new RuntimeException(errorMessage.getAsString().replace("$", ""));
                        }
                        if (message instanceof JsonPrimitive) {
                            throw new RuntimeException(message.getAsString());
                        }
                        throw new RuntimeException("系统错误!");
                    }
                }
            }
            return adapter.fromJsonTree(jsonElement);
        } finally {
            // Closing in finally releases the connection on every path, including the thrown error
            // cases.
            value.close();
        }
    }
}

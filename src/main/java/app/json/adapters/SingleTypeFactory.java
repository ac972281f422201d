/*
 * Gson factory that returns its one adapter only when the requested raw type is exactly the stored
 * class, compared by identity; subclasses and every other type get null, so Gson falls through to
 * later factories.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class SingleTypeFactory implements TypeAdapterFactory {
    public final TypeAdapter<?> adapter;
    public final Class<?> type;

    public SingleTypeFactory (Class<?> type, TypeAdapter<?> adapter) {
        this.type = type;
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create (Gson gson, TypeToken<T> typeToken) {
        return typeToken.getRawType() == type ? (TypeAdapter<T>) adapter : null;
    }

    public String toString() {
        return "Factory[type=" + type.getName() + ",adapter=" + adapter + "]";
    }
}

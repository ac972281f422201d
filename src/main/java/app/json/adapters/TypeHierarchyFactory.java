/*
 * Gson factory that applies one untyped adapter to a whole class hierarchy. create accepts any
 * requested type assignable to baseType and wraps the adapter. The wrapper's write passes values
 * straight through, while its read checks that the decoded object is an instance of the specific
 * type Gson asked for.
 */
package app.json.adapters;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class TypeHierarchyFactory implements TypeAdapterFactory {
    public final Class<?> baseType;
    public final TypeAdapter adapter;

    public TypeHierarchyFactory (Class<?> baseType, TypeAdapter adapter) {
        this.baseType = baseType;
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <T2> TypeAdapter<T2> create (final Gson gson, TypeToken<T2> typeToken) {
        final Class<? super T2> rawType = typeToken.getRawType();
        // Types outside the hierarchy get null so Gson tries its next factory.
        if (!baseType.isAssignableFrom(rawType)) {
            return null;
        }

        return new TypeAdapter<T2>() {
            public T2 read(JsonReader in) throws IOException {
                T2 result = (T2) adapter.read(in);
                // Null passes unchecked. Example: baseType Number, requested Integer, and the
                // adapter returns a Double, so a JsonSyntaxException names both classes.
                if (result != null && !rawType.isInstance(result)) {
                    throw new JsonSyntaxException("Expected a " + ((Class<?>) rawType).getName() + " but was " + result.getClass().getName());
                } else {
                    return result;
                }
            }

            public void write(JsonWriter out, T2 value) throws IOException {
                adapter.write(out, value);
            }
        };
    }

    public String toString() {
        return "Factory[typeHierarchy=" + baseType.getName() + ",adapter=" + adapter + "]";
    }
}

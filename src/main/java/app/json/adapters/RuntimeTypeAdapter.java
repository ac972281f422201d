/*
 * Wraps a delegate adapter so that writing can use an adapter for the value's runtime class
 * instead of the declared type, while reading always goes straight to the delegate. write swaps in
 * value.getClass() when the declared type is Object, a type variable or any Class. It then asks
 * gson for that type's adapter, but keeps the delegate when the runtime adapter is Gson's
 * reflective one and the delegate is not.
 */
package app.json.adapters;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
    public final Gson gson;
    public final TypeAdapter<T> delegate;
    public final Type declaredType;

    public RuntimeTypeAdapter(Gson gson, TypeAdapter<T> delegate, Type declaredType) {
        this.gson = gson;
        this.delegate = delegate;
        this.declaredType = declaredType;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter chosen = delegate;
        Type runtimeType = declaredType;
        if (value != null) {
            if (runtimeType == Object.class || runtimeType instanceof TypeVariable || runtimeType instanceof Class) {
                runtimeType = value.getClass();
            }
        }
        // Example: declared Animal.class with a Dog value gives runtimeType Dog.class, so Dog's
        // adapter is fetched; a null value, a value of exactly Animal, or a parameterized declared
        // type such as List<String> keeps the delegate.
        if (runtimeType != declaredType) {
            TypeAdapter runtimeTypeAdapter = gson.getAdapter(TypeToken.get(runtimeType));
            // Prefer the declared adapter over a reflective one for the runtime type.
            if (runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter
                    && !(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                chosen = delegate;
            } else {
                chosen = runtimeTypeAdapter;
            }
        }
        chosen.write(out, value);
    }
}
